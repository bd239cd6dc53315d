package mpi.eudico.client.tool.viewer;

import java.util.IdentityHashMap;
import java.util.Vector;

import mpi.eudico.server.corpora.clom.Tag;

/**
 * A tier's time line cut into consecutive segments in time order: a tag segment holds the Tag, a
 * gap segment is null. Tags that are not time aligned get times spread evenly between their
 * aligned neighbours (after the last aligned tag: up to the media duration). The layout of the
 * segments depends on the aligned tags only; the duration sets the length of the trailing gap, which
 * is always the last segment.
 */
public class TierSegmentation {
    private final Tag[] segments;
    private final long[] begins;
    private final long[] ends;
    private final IdentityHashMap indexOfTag = new IdentityHashMap();

    /**
     * @param tags the tier's tags in time order (null entries are skipped)
     * @param durationMs the media duration in ms
     */
    public TierSegmentation(Vector tags, long durationMs) {
        Vector segs = new Vector();
        Vector times = new Vector();
        long prevEnd = 0;
        int n = tags.size();
        int i = 0;
        while (i < n) {
            Tag tag = (Tag) tags.elementAt(i);
            if (tag == null) {
                i++;
            } else if (isAligned(tag)) {
                long begin = Math.max(tag.getBeginTime(), prevEnd);
                long end = Math.max(tag.getEndTime(), begin);
                if (begin > prevEnd) {
                    add(segs, times, null, prevEnd, begin);
                }
                add(segs, times, tag, begin, end);
                prevEnd = end;
                i++;
            } else {
                // A run of unaligned tags shares the time up to the next aligned tag.
                int j = i;
                int count = 0;
                while (j < n && (tags.elementAt(j) == null || !isAligned((Tag) tags.elementAt(j)))) {
                    if (tags.elementAt(j) != null) {
                        count++;
                    }
                    j++;
                }
                long limit = j < n ? ((Tag) tags.elementAt(j)).getBeginTime() : durationMs;
                limit = Math.max(limit, prevEnd);
                int k = 0;
                for (int m = i; m < j; m++) {
                    if (tags.elementAt(m) != null) {
                        long begin = prevEnd + (limit - prevEnd) * k / count;
                        long end = prevEnd + (limit - prevEnd) * (k + 1) / count;
                        add(segs, times, (Tag) tags.elementAt(m), begin, end);
                        k++;
                    }
                }
                prevEnd = limit;
                i = j;
            }
        }
        add(segs, times, null, prevEnd, Math.max(durationMs, prevEnd));

        segments = new Tag[segs.size()];
        segs.copyInto(segments);
        begins = new long[segments.length];
        ends = new long[segments.length];
        for (int s = 0; s < segments.length; s++) {
            long[] bounds = (long[]) times.elementAt(s);
            begins[s] = bounds[0];
            ends[s] = bounds[1];
            if (segments[s] != null) {
                indexOfTag.put(segments[s], Integer.valueOf(s));
            }
        }
    }

    private static boolean isAligned(Tag tag) {
        return tag.isTimeAligned() && tag.getEndTime() > 0;
    }

    private static void add(Vector segs, Vector times, Tag tag, long begin, long end) {
        segs.add(tag);
        times.add(new long[] {begin, end});
    }

    /** The segments; null for a gap. */
    public Tag[] getTagSegments() {
        return segments;
    }

    /** The begin of the tag's segment in ms. */
    public long getBeginTime(Tag tag) {
        Integer index = (Integer) indexOfTag.get(tag);
        return index == null ? tag.getBeginTime() : begins[index.intValue()];
    }

    /** The end of the tag's segment in ms. */
    public long getEndTime(Tag tag) {
        Integer index = (Integer) indexOfTag.get(tag);
        return index == null ? tag.getEndTime() : ends[index.intValue()];
    }

    /**
     * The index of the segment at a media time.
     *
     * @param timeMs the media time in ms
     * @return the index, or -1 outside all segments
     */
    public int getSegmentIndex(long timeMs) {
        int lo = 0;
        int hi = begins.length - 1;
        int found = -1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (begins[mid] <= timeMs) {
                found = mid;
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        return found >= 0 && timeMs < ends[found] ? found : -1;
    }
}
