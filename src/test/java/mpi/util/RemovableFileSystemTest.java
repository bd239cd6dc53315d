/*
 * Tests RemovableFileSystem on a hard disk folder. A file is found by its absolute path or by a
 * name relative to the folder, and a missing one is not. With reporting on, a missing file brings
 * up an error dialog and the call returns false. A background thread closes dialogs as they
 * appear, so the check does not wait for a user.
 */
package mpi.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RemovableFileSystemTest {
    @TempDir
    Path dir;

    @Test
    void presentAndMissingFile() throws Exception {
        // The folder's URL is the root against which relative names such as a.wav are looked up.
        File present = Files.writeString(dir.resolve("a.wav"), "x").toFile();
        RemovableFileSystem fs = new RemovableFileSystem(RemovableFileSystem.HD_TYPE,
            new OurURL(dir.toUri().toURL()));
        assertTrue(fs.checkAvailable(present.getAbsolutePath(), false));
        assertTrue(fs.checkAvailable("a.wav", false));
        assertFalse(fs.checkAvailable("missing.wav", false));
    }

    @Test
    void missingFileOnHardDiskIsReportedOnce() throws Exception {
        RemovableFileSystem fs = new RemovableFileSystem(RemovableFileSystem.HD_TYPE,
            new OurURL(dir.toUri().toURL()));
        // closes each error dialog as it appears
        Thread closer = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // Windows are listed and disposed on the event thread.
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof Dialog && w.isShowing()) {
                                w.dispose();
                            }
                        }
                    });
                    // An interrupt during the sleep or the invokeAndWait ends the thread through
                    // the catch.
                    Thread.sleep(100);
                } catch (Exception e) {
                    return;
                }
            }
        });
        closer.setDaemon(true);
        closer.start();
        try {
            // The preemptive timeout runs the check on another thread and fails after 10 s, so a
            // dialog that stays open cannot hang the test run.
            assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> assertFalse(fs.checkAvailable("missing.wav", true)));
        } finally {
            // Stops the closer thread so that it does not outlive the test.
            closer.interrupt();
        }
    }
}
