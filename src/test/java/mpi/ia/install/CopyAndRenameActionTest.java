/*
 * Tests the installer action that copies the jars listed in IM_EXT from IM_EXT_DIR into an
 * extension folder and renames older versions of the same jar to .oldjar. proxy makes a source
 * folder with nl.mpi.foo12.jar and other.jar and an extension folder with versions 10 and 11, and
 * sets the variables the action reads. log reads back the names the action logged, which in these
 * tests are the jars it copied.
 */
package mpi.ia.install;

import static org.junit.jupiter.api.Assertions.*;

import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CopyAndRenameActionTest {
    @TempDir
    Path tmp;

    private InstallerProxy proxy(String imExt) throws IOException {
        Path src = Files.createDirectories(tmp.resolve("src"));
        Path ext = Files.createDirectories(tmp.resolve("ext"));
        Files.writeString(src.resolve("nl.mpi.foo12.jar"), "new");
        Files.writeString(src.resolve("other.jar"), "other");
        Files.writeString(ext.resolve("nl.mpi.foo11.jar"), "old");
        Files.writeString(ext.resolve("nl.mpi.foo10.jar"), "older");
        InstallerProxy ip = new InstallerProxy();
        // With the OS name Linux, the action takes its target folder from LINUX_EXT_DIR, which
        // points to the ext folder here.
        ip.setVariable("prop.os.name", "Linux");
        ip.setVariable("IM_EXT_DIR", src.toString());
        ip.setVariable("LINUX_EXT_DIR", ext.toString());
        // IM_EXT lists the file names to copy, separated by semicolons.
        ip.setVariable("IM_EXT", imExt);
        return ip;
    }

    private static List<String> log(InstallerProxy ip) throws IOException {
        // The log bytes are read as a run of writeUTF strings, each trimmed before comparing.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(ip.getLogBytes()));
        List<String> names = new ArrayList<>();
        while (in.available() > 0) {
            names.add(in.readUTF().trim());
        }
        return names;
    }

    private String[] extFiles() {
        // File.list returns names in no set order, so they are sorted before comparing.
        String[] names = tmp.resolve("ext").toFile().list();
        java.util.Arrays.sort(names);
        return names;
    }

    @Test
    void copiesJarsAndRenamesOlderVersions() throws Exception {
        InstallerProxy ip = proxy("nl.mpi.foo12.jar;other.jar");
        new CopyAndRenameAction().install(ip);
        // foo10 and foo11 share the stem nl.mpi.foo with foo12 and have lower numbers, so both are
        // renamed; other.jar has no older version and is only copied.
        assertArrayEquals(new String[] {"nl.mpi.foo10.oldjar", "nl.mpi.foo11.oldjar", "nl.mpi.foo12.jar", "other.jar"},
                extFiles());
        assertEquals("new", Files.readString(tmp.resolve("ext/nl.mpi.foo12.jar")));
        assertEquals(List.of("nl.mpi.foo12.jar", "other.jar"), log(ip));
    }

    @Test
    void missingSourceEndsNonfatalAfterCopyingTheRest() throws Exception {
        InstallerProxy ip = proxy("missing.jar;other.jar");
        // missing.jar cannot be copied, yet other.jar is still copied and logged before the
        // exception ends the install.
        NonfatalInstallException e = assertThrows(NonfatalInstallException.class,
                () -> new CopyAndRenameAction().install(ip));
        assertEquals("Copy error occurred!", e.getMessage());
        assertEquals(List.of("other.jar"), log(ip));
    }

    @Test
    void shortNamesAndUnparsableVersionsAreSkipped() throws Exception {
        InstallerProxy ip = proxy("nl.mpi.foo12.jar");
        // nl.mpi.foo1 is too short to hold the stem and a version, so it is left alone.
        Files.writeString(tmp.resolve("ext/nl.mpi.foo1"), "short");
        new CopyAndRenameAction().install(ip);
        assertTrue(new File(tmp.resolve("ext").toFile(), "nl.mpi.foo1").exists());
        assertEquals(List.of("nl.mpi.foo12.jar"), log(ip));

        // fooab has no numeric version, and the file foo-1.jar stays as it is.
        Files.writeString(tmp.resolve("src/nl.mpi.fooab.jar"), "bad");
        Files.writeString(tmp.resolve("ext/nl.mpi.foo-1.jar"), "neg");
        ip.setVariable("IM_EXT", "nl.mpi.fooab.jar");
        new CopyAndRenameAction().install(ip);
        assertTrue(tmp.resolve("ext/nl.mpi.foo-1.jar").toFile().exists());
    }

    @Test
    void emptySourceFolderIsNonfatal() {
        // With no variables set there is no source folder, and the action reports this as
        // nonfatal.
        InstallerProxy ip = new InstallerProxy();
        assertThrows(NonfatalInstallException.class, () -> new CopyAndRenameAction().install(ip));
    }
}
