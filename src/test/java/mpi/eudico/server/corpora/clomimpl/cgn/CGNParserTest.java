/*
 * Tests the parser of .pri tier files and the prosody values it builds. Each test writes its input
 * or constructs a value, reads it back through CGNParser.Instance() or the value classes, and
 * checks the parts, types and times that come out. getTagsFor returns an array of Vectors: the
 * first holds, for each tag kept, a Vector of CGNTuple, and the second holds the tag names in the
 * same order.
 */
package mpi.eudico.server.corpora.clomimpl.cgn;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import mpi.bc.BCApp;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CGNParserTest {
    static {
        // CorexPrefs, loaded with the prosody values, keeps its files in the test cache
        BCApp.cacheDir = new File("target/test-cache").getAbsolutePath();
    }

    @TempDir
    Path tmp;

    /**
     * Writes each string as one line of a file with that name in the temporary folder and returns
     * the file's path; a file already there is replaced.
     */
    private String write(String name, String... lines) throws IOException {
        Path p = tmp.resolve(name);
        Files.write(p, java.util.Arrays.asList(lines));
        return p.toString();
    }

    @Test
    void absentSidesAndBoundariesGetTheValuesTheValueClassesNeed() throws IOException {
        // One tag from 0 to 500 ms with one word: the W record gives the times, the word, the
        // phonetic form dAt, an empty left side and the right side SHARE-P(t). The P1 record gives
        // a left boundary STRONG and a right boundary _.
        String f = write("a.pri", "TIER\tS1", "TAG\ta.1\t0\t500",
            "W\t0\t500\tdat\t_\t_\t_\t_\t_\t_\tdAt\t_\tSHARE-P(t)",
            "P1\tdat\t0\t0\t0\t0\t0.0\t0.5\tSTRONG\t_");
        // The first tag's Vector of tuples is taken, and its first tuple is the only word.
        CGNTuple t = (CGNTuple) ((Vector) CGNParser.Instance().getTagsFor("S1", f)[0].get(0)).get(0);
        // an absent left side is SEP, so the right side still splits
        assertArrayEquals(new String[] {"dA", "t"},
            ((CGNPhoneticTupleValue) t.element[CGNTuple.PHO]).getSubstrings());
        // boundaries are lower case, "_" is none
        CGNProsodyTupleValue p = (CGNProsodyTupleValue) t.element[CGNTuple.PR1];
        assertEquals("strong", p.getLeft());
        assertEquals("none", p.getRight());
        // No part-of-speech value is built for this record, so the slot stays null.
        assertNull(t.element[CGNTuple.POS]);
    }

    @Test
    void badRecordsAndEmptyTagsAreSkippedAndMissingFilesGiveNothing() throws IOException {
        // Only b.2 comes back of the three tags: b.1 has no record before the next TAG line, the
        // first W record has the end time x, which is not a number, and b.x is left out as well.
        String f = write("b.pri", "TIER\tS1", "TAG\tb.1\t0\t100", "TAG\tb.2\t0\t500",
            "W\t0\tx\tja\t_\t_\t_\t_\t_\t_\t_\t_\t_", "P1\tja\t0\t0\t0\t0\t0.0\t0.5\tnone\tnone",
            "W\t0\t500\tja\t_\t_\t_\t_\t_\t_\t_\t_\t_", "P1\tja\t0\t0\t0\t0\t0.0\t0.5\tnone\thigh",
            "TAG\tb.x\t600\t700", "W\t600\t700\tnee\t_\t_\t_\t_\t_\t_\t_\t_\t_");
        Vector[] tags = CGNParser.Instance().getTagsFor("S1", f);
        assertEquals(1, tags[0].size());
        assertEquals("b.2", tags[1].get(0));
        CGNTuple t = (CGNTuple) ((Vector) tags[0].get(0)).get(0);
        assertEquals(500, t.endTime);
        // The kept tuple has no prosody value, although a P1 line follows its W record.
        assertNull(t.element[CGNTuple.PR1]);
        // A tier name that no TIER line gives still yields an array, with an empty first Vector.
        assertEquals(0, CGNParser.Instance().getTagsFor("S2", f)[0].size());

        String missing = tmp.resolve("none.pri").toString();
        // For a path with no file, the parser returns an empty tier list and a null media file
        // instead of throwing.
        assertTrue(CGNParser.Instance().getTierNames(missing).isEmpty());
        assertNull(CGNParser.Instance().getMediaFile(missing));
    }

    @Test
    void prosodyValuesSplitAndRoundTheirTimes() {
        // The arguments are the marked word, four integers, the begin and end times in seconds,
        // and then the left and right boundaries.
        CGNProsodyTupleValue ja = new CGNProsodyTupleValue("^ja^", 1, 0, 0, 0, 0.0f, 0.4f, "strong", "weak");
        // With the symbols off, the ^ marks do not appear in the parts: ^ja^ gives ja of type
        // prom, and the weak right boundary adds the part | of type weak.
        ja.setShowProsodicSymbols(false);
        assertArrayEquals(new String[] {"ja", "|"}, ja.getSubstrings());
        assertArrayEquals(new String[] {"prom", "weak"}, ja.getSubstringTypes());
        // In kl%o%pt the span between the % marks becomes a part of type length and the rest keeps
        // a null type. The strong right boundary adds ||, and the left boundary none adds no part.
        CGNProsodyTupleValue klopt = new CGNProsodyTupleValue("kl%o%pt", 0, 1, 0, 0, 0.9f, 2.3f, "none", "strong");
        klopt.setShowProsodicSymbols(false);
        assertArrayEquals(new String[] {"kl", "o", "pt", "||"}, klopt.getSubstrings());
        assertArrayEquals(new String[] {null, "length", null, "strong"}, klopt.getSubstringTypes());
        // seconds round to ms
        assertEquals(900, klopt.tbeg);
        assertEquals(2300, klopt.tend);
    }
}
