/*
 * Checks prosody interval computation on the sample transcription fn000001, and how a tag panel
 * reports prosody time segments. The static block sets the cache folder before any code under test
 * runs. The first test merges the tags of the first two tiers into one array and asks
 * ProsodyHandling for per-tier interval maps for tracks 1 and 2. It then queries those maps by
 * time and by tier. The second test hands the first tag to a CGNTagPanel, selects 0 to 1600 and
 * reads the playing prosody segment for two tuple indices.
 */
package mpi.eudico.client.tool.viewer.corex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import mpi.eudico.client.tool.viewer.enhanced.Selection;
import mpi.eudico.search.advanced.model.corex.CGNType;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTranscription;

class ProsodyHandlingTest {
    static {
        // A static initializer is used rather than a setup method, because the cache folder must
        // be set before the class under test is first loaded.
        TestCache.use();
    }

    @Test
    void unitIntervalsOfTheSample() throws Exception {
        File pri = new File(getClass().getResource("/cgn/fn000001.pri").toURI());
        CGNTranscription t = new CGNTranscription("fn000001", null, pri.getPath());
        Vector tiers = t.getTiers(null);
        Tier n1 = (Tier) tiers.get(0);
        Tier n2 = (Tier) tiers.get(1);
        // The tags are copied into a new Vector, so appending the second tier's tags changes only
        // this copy.
        Vector tags = new Vector(n1.getTags(null));
        tags.addAll(n2.getTags(null));
        Tag[] ordered = (Tag[]) tags.toArray(new Tag[0]);

        // PR1: "ja" opens a unit (left strong) that "klopt" closes (right strong); "nee" alone
        HashMap pr1 = ProsodyHandling.getProsodyIntervals(ordered, 1);
        // The map is keyed by Tier, and each value is a List of long[] {begin, end} pairs.
        assertEquals(1, ((List) pr1.get(n1)).size());
        assertArrayEquals(new long[] {0, 1500}, (long[]) ((List) pr1.get(n1)).get(0));
        assertArrayEquals(new long[] {1700, 2500}, (long[]) ((List) pr1.get(n2)).get(0));
        // PR2: only "nee" (auto boundaries) carries the track
        HashMap pr2 = ProsodyHandling.getProsodyIntervals(ordered, 2);
        assertEquals(0, ((List) pr2.get(n1)).size());
        assertArrayEquals(new long[] {1700, 2500}, (long[]) ((List) pr2.get(n2)).get(0));

        // The time-based overload collects every interval in the map that contains the time. 1000
        // lies inside {0, 1500}, while 1600 falls in the gap before n2's unit at 1700, so that
        // result is empty.
        assertArrayEquals(new long[][] {{0, 1500}}, ProsodyHandling.getProsodyIntervals(1000, pr1));
        assertEquals(0, ProsodyHandling.getProsodyIntervals(1600, pr1).length);
        // 1499 is still inside n1's unit, so the whole unit {0, 1500} comes back.
        assertArrayEquals(new long[] {0, 1500},
            ProsodyHandling.getProsodyIntervalForTier(n1, 1499, pr1));
        // n2's only unit starts at 1700, so no unit covers 1000 and the result is the zero-length
        // interval {1000, 1000}.
        assertArrayEquals(new long[] {1000, 1000},
            ProsodyHandling.getProsodyIntervalForTier(n2, 1000, pr1));
    }

    @Test
    void prosodySegmentOfHighlightedTuplesWithoutAUnit() throws Exception {
        File pri = new File(getClass().getResource("/cgn/fn000001.pri").toURI());
        CGNTranscription t = new CGNTranscription("fn000001", null, pri.getPath());
        // This is the first tag of the first tier. It is drawn with the graphics of a 1×1 image,
        // so no window is needed.
        Tag tag = (Tag) ((Tier) t.getTiers(null).get(0)).getTags(null).get(0);
        CGNTagPanel p = new CGNTagPanel(CGNType.getType().getTierNames());
        p.setTag(tag, new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics());
        p.setPlaying(true);
        Selection all = new Selection();
        all.setSelection(0, 1600);
        p.setSelection(all);
        // "." has no PR1 unit and no word has a PR2 unit
        assertEquals(0, p.getPlayingTimeSegmentBegin(CGNTagPanel.TIME_SYNC_PROSODY, 0));
        assertEquals(1500, p.getPlayingTimeSegmentEnd(CGNTagPanel.TIME_SYNC_PROSODY, 0));
        // -1 marks a tuple for which no prosodic segment is found.
        assertEquals(-1, p.getPlayingTimeSegmentBegin(CGNTagPanel.TIME_SYNC_PROSODY, 1));
        assertEquals(-1, p.getPlayingTimeSegmentEnd(CGNTagPanel.TIME_SYNC_PROSODY, 1));
    }
}
