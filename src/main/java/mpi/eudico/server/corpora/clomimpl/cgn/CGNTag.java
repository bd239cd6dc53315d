package mpi.eudico.server.corpora.clomimpl.cgn;

import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clomimpl.abstr.TagImpl;

/**
 * Specialization of <code>TagImpl</code> with some constructor arguments that
 * are CGN specific.
 *
 */
public class CGNTag extends TagImpl {
    final private String ID;

    /**
     * Constructor
     *
     * @param beginTime the begin time (if time-aligned)
     * @param endTime the end timeof the tag (if time-aligned)
     * @param tier the <code>Tier</code> the tag should appear in
     * @param index the index in it's tier's <code>Vector</code>
     * @param tagID the <code>String</code> that identifies the tag
     */
    public CGNTag(long beginTime, long endTime, Tier tier, int index, String tagID) {
        super(beginTime, endTime, tier);
        // The tier position comes from the caller and is stored after the superclass constructor
        // runs.
        this.index = index;
        ID = tagID;
    }

    /**
     * isAfter returns true if both tags are time-aligned and the begintime of
     * this tag is larger than the begintime of the parameter tag.
     */
    public boolean isAfter(Tag tag) {
        // Tags that are not both time-aligned are never after each other. Equal begin times give
        // false, so the order is strict. End times are ignored.
        if (isTimeAligned() && tag.isTimeAligned()) {
            if (beginTime > tag.getBeginTime()) {
                return true;
            }
            // if the begin times are equal return false
            return false;
        }
        return false;
    }
}
