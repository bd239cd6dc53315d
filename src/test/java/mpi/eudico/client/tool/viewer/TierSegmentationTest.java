/*
 * Checks how TierSegmentation cuts a tier into segments: aligned tags, the gaps between them, and
 * unaligned tags placed between their aligned neighbours. It also checks that the layout stays the
 * same whatever duration is given.
 */
package mpi.eudico.client.tool.viewer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clomimpl.abstr.TagImpl;

class TierSegmentationTest {
    private final Tag a = new TagImpl(0, 1000, null);
    private final Tag b = new TagImpl(1500, 2000, null);
    /**
     * Times of -1 mark a tag as unaligned.
     */
    private final Tag u1 = new TagImpl(-1, -1, null);
    private final Tag u2 = new TagImpl(-1, -1, null);
    private final Tag c = new TagImpl(4000, 5000, null);
    private final Tag u3 = new TagImpl(-1, -1, null);
    private final Vector tags = new Vector(Arrays.asList(a, b, u1, u2, c, u3));

    @Test
    void gapsAndInterpolatedUnalignedTags() {
        TierSegmentation seg = new TierSegmentation(tags, 8000);
        // Gaps fill 1000-1500 between a and b and the time after u3; each unaligned tag keeps a
        // segment of its own.
        assertArrayEquals(new Tag[] {a, null, b, u1, u2, c, u3, null}, seg.getTagSegments());
        // u1 and u2 split the 2000-4000 span between b's end and c's begin evenly, 1000 ms each.
        assertEquals(2000, seg.getBeginTime(u1));
        assertEquals(3000, seg.getEndTime(u1));
        assertEquals(3000, seg.getBeginTime(u2));
        assertEquals(4000, seg.getEndTime(u2));
        // after the last aligned tag, the duration bounds the unaligned one
        assertEquals(8000, seg.getEndTime(u3));
        // 1200 ms falls in the gap 1000-1500, segment 1; 3500 ms falls in u2, segment 4; 9000 ms
        // is past the 8000 ms duration and gives -1.
        assertEquals(1, seg.getSegmentIndex(1200));
        assertEquals(4, seg.getSegmentIndex(3500));
        assertEquals(-1, seg.getSegmentIndex(9000));
    }

    @Test
    void layoutDoesNotDependOnTheDuration() {
        // EATGridViewer segments with 20000 ms, its controller with the media duration
        Tag[] media = new TierSegmentation(tags, 8000).getTagSegments();
        Tag[] fixed = new TierSegmentation(tags, 20000).getTagSegments();
        // At 3000 ms the duration ends before c does, yet the segments stay the same.
        Tag[] shorter = new TierSegmentation(tags, 3000).getTagSegments();
        assertArrayEquals(media, fixed);
        assertArrayEquals(media, shorter);
    }
}
