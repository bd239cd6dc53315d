package mpi.eudico.server.corpora.clomimpl.abstr;

import mpi.eudico.server.corpora.clom.TimeSlot;

/**
 * A time slot: a time in ms, or -1 when the slot is not time aligned, and its position in the
 * time order.
 */
public class TimeSlotImpl implements TimeSlot {
    private long time;
    private int index = -1;

    /** Creates a slot that is not time aligned. */
    public TimeSlotImpl() {
        this(-1);
    }

    public TimeSlotImpl(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isTimeAligned() {
        return time >= 0;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String toString() {
        return "ts" + index + "=" + time;
    }
}
