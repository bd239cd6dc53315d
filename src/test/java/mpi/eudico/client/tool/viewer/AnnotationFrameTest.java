/*
 * Drives the annotation GUI on the event dispatch thread. It covers the new transcription dialog
 * with and without an author, the annotation frame that dialog opens, and the grid viewer on a
 * tier of the bundled pond.eaf corpus. Each test is skipped without a display, and every window is
 * disposed afterwards. Because of that, windows found by scanning Window.getWindows or
 * Frame.getFrames belong to the current test. Helpers find buttons and other components by walking
 * the container tree.
 */
package mpi.eudico.client.tool.viewer;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.media.Time;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clomimpl.abstr.TranscriptionImpl;
import mpi.eudico.server.corpora.clomimpl.dobes.EAF20TranscriptionStore;

/** The new transcription dialog, the annotation frame and its grid viewer. */
class AnnotationFrameTest {

    @BeforeEach
    void needsDisplay() {
        // An assumption, not an assertion: on a headless machine the tests are reported as
        // skipped.
        assumeFalse(GraphicsEnvironment.isHeadless());
    }

    @AfterEach
    void disposeWindows() throws Exception {
        // Disposing on the event thread after each test keeps the window scans of the next test
        // from finding leftover frames or dialogs.
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }

    @Test
    void dialogOkWithoutAuthorShowsTheErrorAndOpensNoFrame() throws Exception {
        // A one-element array lets the lambda hand the dialog out of the event thread.
        MATNewTranscriptionDialog[] dialog = new MATNewTranscriptionDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new MATNewTranscriptionDialog("");
            dialog[0].mediafileTextField.setText("/tmp/a.wav");
        });
        // the error box is modal: press OK later and close the box from here
        SwingUtilities.invokeLater(() -> button(dialog[0], "OK").doClick());
        // Polls up to 100 times, 50 ms apart, about 5 seconds in all, for a showing JDialog; the
        // last one found wins. The test thread is not the event thread, so it can wait while the
        // modal box blocks there.
        JDialog error = null;
        for (int i = 0; i < 100 && error == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    error = (JDialog) w;
                }
            }
        }
        assertNotNull(error, "an error box");
        JOptionPane pane = (JOptionPane) byClass(error, JOptionPane.class).get(0);
        // The message must match the error text exactly.
        assertEquals("Please specify an author.", pane.getMessage());
        JDialog shown = error;
        // Disposing the box ends its modal loop, so the pending OK click can return.
        SwingUtilities.invokeAndWait(shown::dispose);
        SwingUtilities.invokeAndWait(() -> {
            // After a refused OK the dialog stays open and no annotation frame exists.
            assertTrue(dialog[0].isVisible());
            assertNull(annotationFrame());
        });
    }

    @Test
    void dialogOkOpensTheFrameOnANewTranscription() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MATNewTranscriptionDialog dialog = new MATNewTranscriptionDialog("");
            dialog.authorTextField.setText("anna");
            // The media path need not exist; the frame is expected to open anyway and keep the
            // path as given.
            dialog.mediafileTextField.setText("/tmp/nothing-here.wav");
            // doClick on the event thread runs the OK handler at once, so the dialog is already
            // hidden on the next line.
            button(dialog, "OK").doClick();
            assertFalse(dialog.isVisible());
        });
        // A second invokeAndWait lets anything the OK handler queued run before the frame is
        // looked up.
        SwingUtilities.invokeAndWait(() -> {
            EudicoAnnotationFrame frame = annotationFrame();
            assertNotNull(frame);
            assertTrue(frame.isVisible());
            try {
                assertEquals("anna", frame.getTranscription().getAuthor());
                assertEquals("/tmp/nothing-here.wav",
                    frame.getTranscription().getMediaObject().getMediaURL());
                // null is passed as the identity; a new transcription must have no tiers.
                assertTrue(frame.getTranscription().getTiers(null).isEmpty());
            } catch (java.rmi.RemoteException e) {
                fail(e);
            }
        });
    }

    @Test
    void gridViewerListsTheTierAndMarksTheSegmentPlaying() throws Exception {
        // Resolves the test resource to a file path, since the transcription is built from a path
        // string.
        String file = new File(getClass().getResource("/corpora/stories/pond.eaf").toURI()).getPath();
        TranscriptionImpl t = new TranscriptionImpl("pond", null, file, new EAF20TranscriptionStore());
        EudicoAnnotationFrame[] frame = new EudicoAnnotationFrame[1];
        TagTable[] table = new TagTable[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                frame[0] = new EudicoAnnotationFrame(t, new Identity("test", ""));
            } catch (java.rmi.RemoteException e) {
                fail(e);
            }
            frame[0].setVisible(true);
            ((JMenuItem) frame[0].getJMenuBar().getMenu(0).getItem(0)).doClick();
            // The first item of the first menu is expected to open the grid viewer; the last
            // visible one found is used.
            EATGridViewer viewer = null;
            for (Frame f : Frame.getFrames()) {
                if (f instanceof EATGridViewer && f.isVisible()) {
                    viewer = (EATGridViewer) f;
                }
            }
            assertNotNull(viewer, "the grid viewer");
            table[0] = (TagTable) byClass(viewer, TagTable.class).get(0);
            // tier "words": kwaak 0-800, kwaak kwaak 800-2100
            assertEquals(2, table[0].getRowCount());
            // Column 3 holds the tag's value, and row 1 is the second tag.
            assertEquals("kwaak kwaak", table[0].getValueAt(1, 3));

            // the player's time enters the second tag, then the first
            frame[0].getVideoPlayer().setMediaTime(new Time(1.0));
            // Column 0 marks the row whose span holds the player's time: 1.0 s is 1000 ms, which
            // lies in 800-2100, so row 1 is marked.
            assertEquals(Boolean.FALSE, table[0].getValueAt(0, 0));
            assertEquals(Boolean.TRUE, table[0].getValueAt(1, 0));
            frame[0].getVideoPlayer().setMediaTime(new Time(0.3));
            // 0.3 s is 300 ms, which lies in 0-800, so the mark moves to row 0.
            assertEquals(Boolean.TRUE, table[0].getValueAt(0, 0));
            assertEquals(Boolean.FALSE, table[0].getValueAt(1, 0));
        });
    }

    @Test
    void gridViewerOpensWhenTheTierListCannotBeRead() throws Exception {
        String file = new File(getClass().getResource("/corpora/stories/pond.eaf").toURI()).getPath();
        TranscriptionImpl t = new TranscriptionImpl("pond", null, file, new EAF20TranscriptionStore());
        // A transcription whose getTiers always fails with RemoteException, as when the server
        // cannot be reached.
        TranscriptionImpl unreachable = new TranscriptionImpl("pond", null) {
            public Vector getTiers(Identity id) throws RemoteException {
                throw new RemoteException("server gone");
            }
        };
        SwingUtilities.invokeAndWait(() -> {
            try {
                Identity id = new Identity("test", "");
                EudicoAnnotationFrame frame = new EudicoAnnotationFrame(t, id);
                Tier tier = (Tier) t.getTiers(id).get(0);
                Selection selection = new Selection();
                // The viewer gets the failing transcription but the tier from the readable one; it
                // must still show and list the tier's two tags.
                EATGridViewer viewer = new EATGridViewer(frame, unreachable, tier, selection,
                    new Cursor(selection), frame.getVideoPlayer(), id);
                viewer.initialize(tier, frame.getVideoPlayer());
                assertTrue(viewer.isVisible());
                assertEquals(2, ((TagTable) byClass(viewer, TagTable.class).get(0)).getRowCount());
            } catch (RemoteException e) {
                fail(e);
            }
        });
    }

    private static EudicoAnnotationFrame annotationFrame() {
        for (Frame f : Frame.getFrames()) {
            // isDisplayable rather than isVisible: a hidden frame still counts, but a disposed one
            // does not.
            if (f instanceof EudicoAnnotationFrame && f.isDisplayable()) {
                return (EudicoAnnotationFrame) f;
            }
        }
        return null;
    }

    private static AbstractButton button(Container c, String text) {
        for (Component k : byClass(c, AbstractButton.class)) {
            if (text.equals(((AbstractButton) k).getText())) {
                return (AbstractButton) k;
            }
        }
        // Fails the test when no button has exactly this text.
        throw new AssertionError("no button " + text);
    }

    /**
     * Depth-first search of the whole subtree in component order; a match that is itself a
     * container is searched too.
     */
    private static List<Component> byClass(Container c, Class<?> type) {
        List<Component> found = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) {
                found.add(k);
            }
            if (k instanceof Container) {
                found.addAll(byClass((Container) k, type));
            }
        }
        return found;
    }
}
