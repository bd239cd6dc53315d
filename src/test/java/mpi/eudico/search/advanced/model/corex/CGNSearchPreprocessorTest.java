/*
 * Runs CGNSearchPreprocessor.main on .pri files laid out in a temporary corpus root, and compares
 * the .sea files it writes with the sample resource. The corpus root and the layout are passed as
 * system properties; run() sets them and clearProperties() removes them after each test. pri()
 * copies the sample fn000001.pri under a new name and replaces that name inside the text too, so
 * the expected output is the sample .sea with the same replacement. All text is read and written
 * as ISO-8859-1.
 */
package mpi.eudico.search.advanced.model.corex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import mpi.bc.BCApp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CGNSearchPreprocessorTest {
    static {
        // CorexPrefs, loaded with the prosody values, keeps its files in the test cache
        BCApp.cacheDir = new File("target/test-cache").getAbsolutePath();
    }

    @TempDir
    Path root;

    private static String resource(String name) throws IOException {
        return new String(CGNSearchPreprocessorTest.class.getResourceAsStream("/cgn/" + name).readAllBytes(),
            StandardCharsets.ISO_8859_1);
    }

    private Path pri(String dir, String name) throws IOException {
        Path p = Files.createDirectories(root.resolve(dir)).resolve(name + ".pri");
        Files.writeString(p, resource("fn000001.pri").replace("fn000001", name), StandardCharsets.ISO_8859_1);
        return p;
    }

    private void run(boolean corex6, String... args) {
        System.setProperty("Browser.corpusRoot", root.toString());
        // true selects the layout annot/pri/<component>/<language>, with output under search/sea.
        // false selects annot/<component>/pri, with sea written beside it.
        System.setProperty("Browser.corex6", String.valueOf(corex6));
        CGNSearchPreprocessor.main(args);
    }

    private String read(String path) throws IOException {
        return Files.readString(root.resolve(path), StandardCharsets.ISO_8859_1);
    }

    @AfterEach
    void clearProperties() {
        System.clearProperty("Browser.corpusRoot");
        System.clearProperty("Browser.corex6");
    }

    @Test
    void corex6CorpusAndSingleFileGiveTheSampleSearchFiles() throws IOException {
        // Output goes below root/search, which this test creates before running.
        Files.createDirectories(root.resolve("search"));
        pri("annot/pri/comp-a/nl", "fn000001");
        // With no file argument after the first one, the whole annotation tree is processed.
        // releaseDirs.txt then lists each file with its component/language path.
        run(true, "x");
        assertEquals(resource("fn000001.sea"), read("search/sea/comp-a/nl/fn000001.sea"));
        assertEquals("fn000001\tcomp-a/nl\n", read("search/sea/releaseDirs.txt"));

        // a file argument, given by a path that is not canonical, appends to releaseDirs.txt
        pri("annot/pri/comp-b/vl", "fn000002");
        run(true, "x", root.resolve("annot/../annot/pri/comp-b/vl/fn000002.pri").toString());
        assertEquals(resource("fn000001.sea").replace("fn000001", "fn000002"),
            read("search/sea/comp-b/vl/fn000002.sea"));
        // The file keeps the first run's line and adds fn000002 with comp-b/vl, because
        // "annot/../" resolved to the real component path.
        assertEquals("fn000001\tcomp-a/nl\nfn000002\tcomp-b/vl\n", read("search/sea/releaseDirs.txt"));
    }

    @Test
    void oldLayoutWritesBesideThePriDirectory() throws IOException {
        pri("annot/comp-a/pri", "fn000001");
        // a plain file beside the component directories is passed over
        Files.writeString(root.resolve("annot/notes.txt"), "x");
        run(false, "x");
        // In this layout the .sea is written to a sea folder next to pri, inside the same
        // component folder.
        assertEquals(resource("fn000001.sea"), read("annot/comp-a/sea/fn000001.sea"));
    }
}
