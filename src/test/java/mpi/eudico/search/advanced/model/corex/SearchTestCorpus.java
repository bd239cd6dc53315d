package mpi.eudico.search.advanced.model.corex;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import mpi.bc.BCApp;
import mpi.bc.Browser;
import mpi.bc.CorpusStructureFactory;

/**
 * A corpus root in a temporary folder with the two sample .sea files (COREX6 layout), set as the
 * browser's corpus; the scripts go to the same folder.
 */
public class SearchTestCorpus {

    public static void make(Path root) throws Exception {
        Path sea = root.resolve("search/sea/comp-a/nl");
        Files.createDirectories(sea);
        copy("/cgn/fn000001.sea", sea.resolve("fn000001.sea"));
        copy("/search/fn000002.sea", sea.resolve("fn000002.sea"));
        BCApp.scriptDir = root.resolve("scripts").toString();
        Browser.corex6 = true;
        Browser.defCorpusStructure = CorpusStructureFactory.get("", "CGN", root.toString(), null);
    }

    private static void copy(String resource, Path to) throws Exception {
        try (InputStream in = SearchTestCorpus.class.getResourceAsStream(resource)) {
            Files.copy(in, to);
        }
    }
}
