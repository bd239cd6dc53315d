/*
 * Runs queries through CGNSearchEngine and CGNStatisticsEngine against the two-file sample corpus,
 * which is built once in a static temporary folder, and checks Query2Script's translation.
 * Searches finish asynchronously: the Tool stub counts down a latch when a search stops, and
 * search() waits on that latch before reading the result. Each hit is reduced to a string of file
 * name, tag number, utterance ID and hit word numbers. The strings are sorted, so assertions do
 * not depend on the order in which files are searched.
 */
package mpi.eudico.search.advanced.model.corex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mpi.bc.BCNodeId;
import mpi.bc.Browser;
import mpi.bc.CorpusList;
import mpi.eudico.search.advanced.model.FileSubsetSpecifier;
import mpi.eudico.search.advanced.model.SearchTool;
import mpi.eudico.search.advanced.query.model.AnchorConstraint;
import mpi.eudico.search.advanced.query.model.DependentConstraint;
import mpi.eudico.search.advanced.query.model.Query;
import mpi.eudico.search.advanced.query.model.RestrictedAnchorConstraint;
import mpi.eudico.search.advanced.result.model.corex.CGNMultipleMatch;

class CGNSearchEngineTest {
    @TempDir
    static Path root;

    @BeforeAll
    static void corpus() throws Exception {
        SearchTestCorpus.make(root);
    }

    /** Waits for the end of the search, like the window. */
    static class Tool implements SearchTool, FileSubsetSpecifier {
        /**
         * Released by searchStopped. Waiters give up after 30 seconds instead of hanging.
         */
        final CountDownLatch done = new CountDownLatch(1);

        public void searchStarted() {
        }

        public void searchStopped() {
            done.countDown();
        }

        /**
         * Returns the search files under the corpus node with the empty id in the current corpus
         * structure.
         */
        public List getSelectedFiles() {
            Vector v = new Vector();
            v.add(new BCNodeId(""));
            return Browser.getCurrentCorpusStructure().getSearchFilesFromCorpora(new CorpusList(v));
        }
    }

    /**
     * Runs q to the end and returns one sorted line per match, e.g. "fn000002.sea 0 fn000002.1 3":
     * file, tag number, utterance ID and comma-separated hit word numbers.
     */
    private static List<String> search(Query q) throws Exception {
        Tool tool = new Tool();
        new CGNSearchEngine(tool, tool, null).execute(q);
        // The result is read only after the latch is released; a timeout fails the test.
        assertTrue(tool.done.await(30, TimeUnit.SECONDS));
        List<String> hits = new ArrayList<>();
        for (int i = 0; i < q.getResult().getMatchCount(); i++) {
            CGNMultipleMatch m = (CGNMultipleMatch) q.getResult().getMatch(i);
            // Only the part after the last slash is kept, so assertions do not depend on the
            // temporary folder path.
            String file = m.getFileName().substring(m.getFileName().lastIndexOf('/') + 1);
            StringBuilder nrs = new StringBuilder();
            for (int n : m.getHitWordNrs()) {
                nrs.append(nrs.length() > 0 ? "," : "").append(n);
            }
            hits.add(file + " " + m.getTagNr() + " " + m.getUtteranceID() + " " + nrs);
        }
        Collections.sort(hits);
        return hits;
    }

    @Test
    void oneConstraintFindsTheWordInEveryFile() throws Exception {
        // Upper-case "JA" still finds the lower-case "ja" in both files.
        assertEquals(List.of("fn000001.sea 0 fn000001.1 0", "fn000002.sea 0 fn000002.1 3"),
                     search(new Query(new AnchorConstraint("ORT", "JA"))));
    }

    @Test
    void dependentInAWordWindow() throws Exception {
        Query q = new Query(new AnchorConstraint("ORT", "*"));
        // A POS value matching N(*) must sit exactly one word after each anchor. Both word numbers
        // of a hit are listed, anchor first.
        q.addDependentConstraint(new DependentConstraint("POS", "N(*)", 1, 1, "words"));
        assertEquals(List.of("fn000002.sea 0 fn000002.1 0,1", "fn000002.sea 1 fn000002.2 0,1"),
                     search(q));
    }

    @Test
    void searchInResultKeepsOnlyHitsInTheWindowOfEarlierHits() throws Exception {
        Query first = new Query(new AnchorConstraint("ORT", "ja"));
        search(first);
        // "vrouw" two words before an earlier "ja", in the same utterance
        Query words = new Query(new RestrictedAnchorConstraint(first.getResult()));
        words.addDependentConstraint(new DependentConstraint("ORT", "vrouw", -2, -2, "words"));
        // In fn000002.1 "ja" is word 3, so word 1 is the only position checked, and it holds
        // "vrouw".
        assertEquals(List.of("fn000002.sea 0 fn000002.1 1"), search(words));
        // "vrouw" in the utterance after one with an earlier "ja"
        Query next = new Query(new RestrictedAnchorConstraint(first.getResult()));
        // The unit here is annotation units, so distance 1 means the next utterance, fn000002.2,
        // where "vrouw" is word 1.
        next.addDependentConstraint(new DependentConstraint("ORT", "vrouw", 1, 1, "annotation units"));
        assertEquals(List.of("fn000002.sea 1 fn000002.2 1"), search(next));
    }

    @Test
    void prosodicBoundaryAttribute() throws Exception {
        AnchorConstraint a = new AnchorConstraint("PR1", "");
        // An empty pattern with only the rightb attribute constrains just the boundary. Two words
        // in fn000001 qualify.
        a.getAttributes().put("rightb", "strong");
        assertEquals(List.of("fn000001.sea 0 fn000001.1 2", "fn000001.sea 1 fn000001.2 0"),
                     search(new Query(a)));
    }

    @Test
    void aQueryThePerlScriptRejectsStillEndsTheSearch() throws Exception {
        AnchorConstraint a = new AnchorConstraint("ORT", "ja");
        // leftb on this ORT constraint makes the script reject the query. searchStopped must still
        // be called, or the latch wait would time out.
        a.getAttributes().put("leftb", "strong");
        assertEquals(List.of(), search(new Query(a)));
    }

    @Test
    void statisticsReportsEachHitThenFinal() throws Exception {
        Tool tool = new Tool();
        // States may be added from the engine's thread, hence the synchronized list.
        List<String> states = Collections.synchronizedList(new ArrayList<>());
        CGNStatisticsEngine engine = new CGNStatisticsEngine(
                (id, state) -> states.add(id + state), tool, tool, null);
        // The id 7 given to execute is passed back with each state, which is why every entry
        // starts with 7.
        engine.execute(new Query(new AnchorConstraint("ORT", "vrouw")), new BCNodeId("comp-a"), 7);
        assertTrue(tool.done.await(30, TimeUnit.SECONDS));
        // Two "vrouw" hits give two intermediate reports before the final one.
        assertEquals(List.of("7INTERMEDIATE", "7INTERMEDIATE", "7FINAL"), states);
        assertEquals(2, engine.getNumberOfMatches());
    }

    @Test
    void query2ScriptEscapesWildcardsAndWritesAttributes() {
        Query q = new Query(new AnchorConstraint("POS", "N(*)"));
        DependentConstraint d = new DependentConstraint("PR1", null, -2, 3, "prosodic unit 1");
        d.getAttributes().put("leftb", "strong");
        d.getAttributes().put("nprom", ">0");
        q.addDependentConstraint(d);
        // Each constraint becomes a tab-separated C line with these fields: number, track, i for
        // the anchor or c for a dependent, the window bounds, a unit code (w for words, p1 for
        // prosodic unit 1), the pattern as a regular expression, and the attributes joined by ';'.
        // In the pattern, parentheses are escaped and * becomes .*, so N(*) turns into N\(.*\). A
        // null pattern becomes .*.
        assertEquals("QUERY\n"
                     + "C\t1\tPOS\ti\t0\t0\tw\tN\\(.*\\)\t\n"
                     + "C\t2\tPR1\tc\t-2\t3\tp1\t.*\tleftb=strong;nprom=>0\n"
                     + "END", Query2Script.translate(q));
    }
}
