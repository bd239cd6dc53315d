/*
 * Checks that a word index read from LEM.idx narrows a file list to files with enough occurrences
 * of a query's patterns, and that a file unknown to the index stops the filtering. Each index line
 * holds a pattern, a file and a count, separated by tabs. The steps run in order: derive the
 * minimum occurrence count from the query, find the tracks that have an index file, load that
 * index, and then filter the list in place.
 */
package mpi.eudico.search.advanced.model.corex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mpi.eudico.search.advanced.query.model.AnchorConstraint;
import mpi.eudico.search.advanced.query.model.DependentConstraint;
import mpi.eudico.search.advanced.query.model.Query;

class CGNIndexFilterTest {
    @TempDir
    Path dir;

    @Test
    void dropsFilesWithTooFewOccurrencesAndRefusesAnOutdatedIndex() throws Exception {
        // LEM only: the loaded index stays for the whole run, and the other search tests use no LEM
        Files.writeString(dir.resolve("LEM.idx"), "vrouw\tfn000001\t1\nVrouw\tfn000002\t1\n"
                          + "vrouw\tfn000002\t1\nja\tfn000001\t1\n");
        // The index folder is given as a file: URL ending in a slash.
        String indexDir = "file:" + dir + "/";
        Query q = new Query(new AnchorConstraint("LEM", "vrouw"));
        q.addDependentConstraint(new DependentConstraint("LEM", "VROUW", 1, 5, "words"));
        q.addDependentConstraint(new DependentConstraint("ORT", "*", 0, 0, "words"));
        assertEquals(2, CGNIndexFilter.getMinimumOfPatternOcurrences(q));
        // Only LEM has an index file in the folder, so only LEM is returned, although the query
        // also uses ORT.
        Set tracks = CGNIndexFilter.checkForIndexFiles(indexDir, q);
        assertEquals(Set.of("LEM"), tracks);
        CGNIndexFilter.readIndexedTracks(indexDir, tracks);

        List files = new ArrayList(List.of("file:/c/fn000001.sea", "file:/c/fn000002.sea"));
        // fn000001 has one "vrouw" line and fn000002 has two (one of them capitalised). Only
        // fn000002 reaches the minimum of 2, so fn000001 is removed from the list.
        assertTrue(CGNIndexFilter.retainIndexedFiles(q, files));
        assertEquals(List.of("file:/c/fn000002.sea"), files);

        List unknown = new ArrayList(List.of("file:/c/fn000002.sea", "file:/c/fn000003.sea"));
        // fn000003 has no index entry, so the call returns false and the list keeps both files.
        assertFalse(CGNIndexFilter.retainIndexedFiles(q, unknown));
        assertEquals(2, unknown.size());
    }
}
