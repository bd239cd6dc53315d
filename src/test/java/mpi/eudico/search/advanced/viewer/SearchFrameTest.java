/*
 * Drives SearchFrame on the Swing event thread against the sample corpus. The tests type a pattern
 * or pick a track and vocabulary item, press search, restrict or statistics, then read the matches
 * and the status. Every access to a component goes through invokeAndWait. waitForSearch treats the
 * search button becoming enabled again as the end of the search. Each test disposes the frame in a
 * finally block, so a failed assertion leaves no window open.
 */
package mpi.eudico.search.advanced.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mpi.eudico.search.advanced.model.corex.SearchTestCorpus;

class SearchFrameTest {
    @TempDir
    Path root;

    private static void waitForSearch(SearchFrame f) throws Exception {
        // Polls every 100 ms for at most 30 seconds. The flag is read on the event thread and
        // passed out through a one-element array, because a lambda can only capture effectively
        // final locals.
        long end = System.currentTimeMillis() + 30000;
        boolean[] idle = new boolean[1];
        do {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> idle[0] = f.searchButton.isEnabled());
        } while (!idle[0] && System.currentTimeMillis() < end);
        assertTrue(idle[0]);
    }

    @Test
    void searchAWordThenNarrowTheResultToTheWindow() throws Exception {
        SearchTestCorpus.make(root);
        // The frame is created inside invokeAndWait and handed out through this array.
        SearchFrame[] frame = new SearchFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new SearchFrame();
            frame[0].anchorRow.pattern.setText("de");
            frame[0].searchButton.doClick();
        });
        SearchFrame f = frame[0];
        try {
            waitForSearch(f);
            assertEquals("Corex Search", f.getTitle());
            assertEquals(1, f.matches.size());
            // "vrouw" occurs twice in fn000002, but only once right after "de"
            SwingUtilities.invokeAndWait(() -> {
                f.dependentRow.pattern.setText("vrouw");
                f.restrictButton.doClick();
            });
            waitForSearch(f);
            assertEquals(1, f.matches.size());
            // The match text begins with file, utterance ID and time span 0.000-1.500, separated
            // by two spaces.
            assertTrue(f.matches.get(0).toString().startsWith("fn000002  fn000002.1  0.000-1.500"));
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    @Test
    void partOfSpeechFromTheVocabularyBox() throws Exception {
        SearchTestCorpus.make(root);
        SearchFrame[] frame = new SearchFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new SearchFrame();
            frame[0].anchorRow.track.setSelectedItem("POS");
            frame[0].anchorRow.vocabularyBox.setSelectedItem("N(*)");
            frame[0].searchButton.doClick();
        });
        SearchFrame f = frame[0];
        try {
            waitForSearch(f);
            // "vrouw" in both utterances of fn000002
            assertEquals(2, f.matches.size());
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }

    @Test
    void statisticsCountsTheHitsPerComponent() throws Exception {
        SearchTestCorpus.make(root);
        // Moving fn000002 into a second component splits the counts: comp-a keeps fn000001 and
        // comp-b gets fn000002.
        Path b = Files.createDirectories(root.resolve("search/sea/comp-b/nl"));
        Files.move(root.resolve("search/sea/comp-a/nl/fn000002.sea"), b.resolve("fn000002.sea"));
        SearchFrame[] frame = new SearchFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new SearchFrame();
            // *e* matches any word that contains an e.
            frame[0].anchorRow.pattern.setText("*e*");
            frame[0].statisticsButton.doClick();
        });
        SearchFrame f = frame[0];
        try {
            waitForSearch(f);
            // "nee" in fn000001; "de", "zegt" and "een" in fn000002
            assertEquals("<html>comp-a: 1 hits<br>comp-b: 3 hits<br>total: 4 hits</html>",
                         f.status.getText());
        } finally {
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }
}
