package mpi.eudico.server.corpora.clomimpl.abstr;

import java.util.Vector;

import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;

/**
 * A tag: values on a tier between a begin and an end time in ms (-1 when not time aligned).
 */
public class TagImpl implements Tag {
    protected long beginTime;
    protected long endTime;
    protected Tier tier;
    protected int index;
    protected Vector values = new Vector();

    public TagImpl(long beginTime, long endTime, Tier tier) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.tier = tier;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** True when both times are known. */
    public boolean isTimeAligned() {
        return getBeginTime() >= 0 && getEndTime() >= 0;
    }

    public Tier getTier() {
        return tier;
    }

    public Vector getValues() {
        return values;
    }

    public void addValue(Object v) {
        values.add(v);
    }

    public int getIndex() {
        return index;
    }

    /** True when this tag comes later in its tier: by begin time, or by index if not aligned. */
    public boolean isAfter(Tag t) {
        if (isTimeAligned() && t.isTimeAligned()) {
            return getBeginTime() > t.getBeginTime();
        }
        return getIndex() > t.getIndex();
    }

    public String toString() {
        return getBeginTime() + "-" + getEndTime() + " " + values;
    }
}
