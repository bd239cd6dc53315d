/*
 * Loads a sample .pri file from the test resources as a CGNTranscription and checks what it
 * derives from the file: the session link, release path, tracks, media file, tiers, tags and the
 * code group of the tuple slots. samplePri copies the resource under annot/pri/comp-a/nl in the
 * temporary folder, because the release string and the media path are read off that location, as
 * the first test shows.
 */
package mpi.eudico.server.corpora.clomimpl.cgn;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Vector;

import mpi.bc.BCApp;
import mpi.eudico.server.corpora.clom.CodeGroup;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CGNTranscriptionTest {
    static {
        // CorexPrefs, loaded with the prosody values, keeps its files in the test cache
        BCApp.cacheDir = new File("target/test-cache").getAbsolutePath();
    }

    @TempDir
    Path tmp;

    /**
     * Creates the folders if they are missing and copies the resource in. Files.copy throws if the
     * target already exists, so each test calls this once.
     */
    private String samplePri() throws Exception {
        Path p = Files.createDirectories(tmp.resolve("annot/pri/comp-a/nl")).resolve("fn000001.pri");
        try (InputStream in = getClass().getResourceAsStream("/cgn/fn000001.pri")) {
            Files.copy(in, p);
        }
        return p.toString();
    }

    @Test
    void samplePriLoadsAsTranscriptionOfItsSession() throws Exception {
        // The session is made first, so that findSession by the same name afterwards returns a
        // session holding the new transcription.
        CGNSession session = new CGNSession("fn000001", null);
        CGNTranscription t = new CGNTranscription("fn000001", session, samplePri());
        assertSame(t, CGNSession.findSession("fn000001").getCGNTranscription());
        // The release string plus the name gives the path below annot/pri without the .pri ending.
        assertEquals("comp-a/nl/fn000001", t.getReleaseString() + t.getName());
        assertTrue(t.tagFileExists());
        assertTrue(t.containsTrack("PR1") && t.containsTrack("PR2") && t.containsTrack("NID"));
        assertFalse(t.containsTrack("PR3"));
        // The media file sits next to the .pri file, with the same name and a .wav ending.
        assertEquals(new File(tmp.toFile(), "annot/pri/comp-a/nl/fn000001.wav").getPath(), t.getMediaFile());
        assertEquals(2500, t.getMediaObject().getDuration());

        Vector tiers = t.getTiers(null);
        Tier first = (Tier) tiers.get(0);
        assertEquals("N01001", first.getName());
        assertEquals("N01002", ((Tier) tiers.get(1)).getTierSharedInfo().getParticipant(null));
        Vector tags = t.getTagsForTiers(tiers, null);
        assertEquals(2, tags.size());
        Tag tag = (Tag) tags.get(0);
        // The three values are compared as a list: the L suffixes match the long times and the
        // index is an int, so a value of a different boxed type would fail the equality.
        assertEquals(Arrays.asList(0L, 1600L, 0), Arrays.asList(tag.getBeginTime(), tag.getEndTime(), tag.getIndex()));
        assertSame(first, tag.getTier());
        // A tag's first value is the Vector of its word tuples, whose printed form lists the words
        // in order, the full stop included.
        assertEquals("[ja, dat, klopt, .]", tag.getValues().elementAt(0).toString());
        assertEquals(1700, ((Tag) tags.get(1)).getBeginTime());
        // The third tuple is klopt, and its begin time is already in ms.
        CGNTuple klopt = (CGNTuple) ((Vector) tag.getValues().elementAt(0)).get(2);
        assertEquals(900, klopt.beginTime);
        assertEquals("n9", ((CGNLemmaTupleValue) klopt.element[CGNTuple.LEM]).getNlidReference());

        // loading again adds nothing
        t.loadTags(null);
        assertEquals(1, first.getTags(null).size());
    }

    @Test
    void codeGroupTracksFollowTheTupleSlots() throws Exception {
        // The transcription is built here with a null session.
        CGNTranscription t = new CGNTranscription("fn000001", null, samplePri());
        Tier tier = (Tier) t.getTiers(null).get(0);
        CodeGroup outer = tier.getTierSharedInfo().getCodeGroup(null);
        // The tier's code group has the single track CGNTuple, whose own tracks are the tuple
        // slots in slot order. Their count must equal NR_OF_ELEMENTS, so a slot added to CGNTuple
        // without a track fails here.
        assertEquals(Arrays.asList("CGNTuple"), outer.getTrackNames());
        CGNCodeGroup tuple = (CGNCodeGroup) outer.getTrack("CGNTuple");
        assertTrue(tuple.isTuple());
        assertEquals(Arrays.asList("ORT", "POS", "LEM", "MAR", "PHO", "PR1", "PR2", "PR3", "PR4"),
            tuple.getTrackNames());
        assertEquals(CGNTuple.NR_OF_ELEMENTS, tuple.getTrackNames().size());
    }
}
