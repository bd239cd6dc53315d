/*
 * Exercises the display tool through its Swing windows. open() loads the sample transcription,
 * builds a DisplayState on the event thread and runs it. showTimeLine() ticks timeline boxes in
 * its controller and presses OK, which opens or rebuilds the timeline frame. The helpers find
 * components by simple class name anywhere under a container, and timeLineFrame() picks the
 * displayable frame that holds a TierImage. Most checks run inside invokeAndWait so Swing state is
 * read on the event thread, and disposeWindows() clears every frame after each test.
 */
package mpi.eudico.client.tool.viewer;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.media.MediaTimeSetEvent;
import javax.media.Time;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clomimpl.abstr.TranscriptionImpl;
import mpi.eudico.server.corpora.clomimpl.dobes.EAF20TranscriptionStore;

/** The display tool on a sample .eaf (tiers "words": 0-800, 800-2100; "gloss": 0-1500). */
class DisplayStateTest {
    /**
     * Set by open() on the event thread; tests that never call open() leave it null.
     */
    private DisplayState displayState;

    @AfterEach
    void disposeWindows() throws Exception {
        // Frame.getFrames() also lists frames disposed earlier, so timeLineFrame() skips those by
        // checking isDisplayable().
        SwingUtilities.invokeAndWait(() -> {
            for (Frame frame : Frame.getFrames()) {
                frame.dispose();
            }
        });
    }

    @Test
    void tickedTierShowsOnTheTimelineAndATagClickSelectsItsTimes() throws Exception {
        TranscriptionImpl t = open();
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(displayState.getDisplayControl().isVisible());
            assertTrue(displayState.getTranscriptionVideoWindow().isVisible());
            // No frame holds a TierImage yet, so the helper returns null.
            assertNull(timeLineFrame(), "no timeline before a tier is ticked");
        });
        showTimeLine(0);
        // Index 0 matches checkbox row 0, ticked just above.
        Tier words = (Tier) t.getTiers(null).get(0);
        assertTrue(displayState.isVisible(words, Constants.TIMELINE_VIEW));

        SwingUtilities.invokeAndWait(() -> {
            JFrame timeLine = timeLineFrame();
            assertNotNull(timeLine);
            assertTrue(timeLine.isVisible());
            List<Component> tags = byClass(timeLine, "TimeLineTag");
            // The ticked tier's tags are 0-800 and 800-2100 ms; the other tier shows none.
            assertEquals(2, tags.size(), "the two tags of the ticked tier only");

            // A single click on the second tag selects exactly its span, 800 to 2100 ms.
            click(tags.get(1), 1);
            assertEquals(800, displayState.getSelection().getBeginTime());
            assertEquals(2100, displayState.getSelection().getEndTime());

            displayState.terminate();
            assertFalse(timeLine.isVisible());
        });
    }

    @Test
    void theMediaTimeLineStaysAtTheCentreWhileTheTapeScrolls() throws Exception {
        open();
        showTimeLine(0);
        Robot robot = new Robot();
        robot.waitForIdle();
        // Seeks to 1.5 s; the check below expects the red line at the pane's centre after the
        // seek.
        SwingUtilities.invokeAndWait(() -> displayState.getVideoPlayer().setMediaTime(new Time(1.5)));
        // The sleep and the second waitForIdle give the seek's repaints time to reach the screen
        // before it is captured.
        Thread.sleep(300);
        robot.waitForIdle();
        JComponent[] pane = new JComponent[1];
        SwingUtilities.invokeAndWait(() -> pane[0] = (JComponent) byClass(timeLineFrame(), "EudicoScrollPane").get(0));
        // a row of the upper time scale: red only where the line is drawn
        Point p = pane[0].getLocationOnScreen();
        // One pixel high, two pixels below the pane's top edge, across the pane's full width.
        BufferedImage row = robot.createScreenCapture(new Rectangle(p.x, p.y + 2, pane[0].getWidth(), 1));
        List<Integer> red = new ArrayList<>();
        for (int x = 0; x < row.getWidth(); x++) {
            // Masking off the alpha byte compares only the colour channels, so only pure red
            // counts.
            if ((row.getRGB(x, 0) & 0xFFFFFF) == 0xFF0000) {
                red.add(x);
            }
        }
        // Exactly one red column, at the integer half of the width: a 601 px pane expects [300].
        assertEquals(List.of(pane[0].getWidth() / 2), red);
    }

    @Test
    void aDoubleClickMakesOnlyThatTagTheCursor() throws Exception {
        open();
        // Ticking tiers 0 and 1 together gives 3 tags, two from the first tier and one from the
        // second.
        showTimeLine(0, 1);
        SwingUtilities.invokeAndWait(() -> {
            List<Component> tags = byClass(timeLineFrame(), "TimeLineTag");
            assertEquals(3, tags.size());
            // A single click first, then a double click on the same tag.
            click(tags.get(0), 1);
            click(tags.get(0), 2);
            List<Component> blue = new ArrayList<>();
            for (Component tag : tags) {
                // Each tag is painted into its own image, so the check reads its drawn colour, not
                // the screen.
                BufferedImage image = new BufferedImage(tag.getWidth(), tag.getHeight(), BufferedImage.TYPE_INT_RGB);
                tag.paint(image.getGraphics());
                // Pixel (1, 0), on the tag's top edge, is read as its cursor colour; pure blue
                // marks the cursor.
                if ((image.getRGB(1, 0) & 0xFFFFFF) == 0x0000FF) {
                    blue.add(tag);
                }
            }
            assertEquals(List.of(tags.get(0)), blue);
        });
    }

    @Test
    void aViewportChangeSetsTheMediaTimeOnceAlsoWhenTheWholeTapeShows() throws Exception {
        open();
        // Three OK presses: tier 0, then tier 1 added, then nothing newly ticked; each rebuilds
        // the timeline.
        showTimeLine(0);
        showTimeLine(1);
        showTimeLine();
        // A one-element array lets the lambda count into it.
        int[] seeks = {0};
        SwingUtilities.invokeAndWait(() -> {
            // Only MediaTimeSetEvents are counted; any other controller event adds 0.
            displayState.getVideoPlayer().addControllerListener(e -> seeks[0] += e instanceof MediaTimeSetEvent ? 1 : 0);
            viewport().setViewPosition(new Point(100, 0));
            assertEquals(1, seeks[0], "one seek for one scroll after three rebuilds");
            // short media on a wide window: the whole tape fits, the centre line is past its end
            timeLineFrame().setSize(3000, timeLineFrame().getHeight());
        });
        // Waits for the resize to be laid out before the scroll bar is read.
        new Robot().waitForIdle();
        SwingUtilities.invokeAndWait(() -> {
            JViewport viewport = viewport();
            JScrollBar bar = ((JScrollPane) viewport.getParent()).getHorizontalScrollBar();
            // A maximum equal to the visible amount means the whole tape fits in the view.
            assertEquals(bar.getMaximum(), bar.getVisibleAmount(), "nothing to scroll");
            // The listeners are called directly, so the viewport handler runs although nothing can
            // scroll.
            for (ChangeListener l : viewport.getChangeListeners()) {
                l.stateChanged(new ChangeEvent(viewport));
            }
            // The expected 2.1 s equals the latest tag end in the sample, 2100 ms.
            assertEquals(2.1, displayState.getVideoPlayer().getMediaTime().getSeconds(), 0.001);
        });
    }

    /**
     * Viewport of the first EudicoScrollPane in the timeline frame; get(0) throws if there is
     * none.
     */
    private static JViewport viewport() {
        return ((JScrollPane) byClass(timeLineFrame(), "EudicoScrollPane").get(0)).getViewport();
    }

    @Test
    void aFileThatCannotBeReadEndsTheStartWithAMessage() throws Exception {
        // Each main class runs in its own JVM with the test's class path and a file name that does
        // not exist.
        for (Class<?> start : new Class<?>[] {DisplayState.class, EudicoAnnotationFrame.class}) {
            // redirectErrorStream merges standard error into the output, so the message matches on
            // whichever stream it is written.
            Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), start.getName(), "missing.eaf")
                .redirectErrorStream(true).start();
            try {
                // waitFor returns false after 30 s, which fails the check instead of hanging the
                // test.
                assertTrue(process.waitFor(30, TimeUnit.SECONDS), start + " ends");
                assertEquals(1, process.exitValue());
                assertEquals("Cannot read missing.eaf", new String(process.getInputStream().readAllBytes()).trim());
            } finally {
                // Kills the process if a check failed while it was still running; it has no effect
                // once the process has ended.
                process.destroyForcibly();
            }
        }
    }

    /** Opens the display tool on the sample .eaf. */
    private TranscriptionImpl open() throws Exception {
        // Without a display the test is skipped, not failed.
        assumeFalse(GraphicsEnvironment.isHeadless());
        // toURI turns the class-path resource URL into a file path and decodes escaped characters.
        String file = new File(getClass().getResource("/corpora/stories/pond.eaf").toURI()).getPath();
        TranscriptionImpl t = new TranscriptionImpl("pond", null, file, new EAF20TranscriptionStore());
        SwingUtilities.invokeAndWait(() -> {
            displayState = new DisplayState(t, new Identity("test", ""));
            // Construction and execute() both run on the event thread before any check reads the
            // windows.
            displayState.execute();
        });
        return t;
    }

    /** Ticks the tiers for the timeline and presses OK. */
    private void showTimeLine(int... tiers) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DisplayStateController controller = displayState.getDisplayControl();
            for (int tier : tiers) {
                // checkBoxes is indexed first by tier row, then by view column.
                controller.checkBoxes[tier][Constants.TIMELINE_VIEW].setSelected(true);
            }
            // OK applies the ticks; when no tier is given, OK is pressed with nothing newly
            // ticked.
            button(controller, "OK").doClick();
        });
    }

    /** Clicks a tag of the timeline as its image's mouse listeners see it. */
    private static void click(Component tag, int count) {
        // The tag's parent receives the click, because the tag's bounds are already in the
        // parent's coordinates.
        Container image = tag.getParent();
        Rectangle r = tag.getBounds();
        MouseEvent click = new MouseEvent(image, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_DOWN_MASK,
            r.x + r.width / 2, r.y + r.height / 2, count, false, MouseEvent.BUTTON1);
        // The listeners are called directly on the current thread, so the selection changes before
        // click() returns.
        for (java.awt.event.MouseListener l : image.getMouseListeners()) {
            l.mouseClicked(click);
        }
    }

    private static JFrame timeLineFrame() {
        // Returns the first displayable frame that holds a TierImage, or null.
        for (Frame frame : Frame.getFrames()) {
            if (frame.isDisplayable() && !byClass(frame, "TierImage").isEmpty()) {
                return (JFrame) frame;
            }
        }
        return null;
    }

    private static AbstractButton button(Container c, String text) {
        // Takes the first match in depth-first order and throws AssertionError when no button has
        // that text.
        for (Component k : byClass(c, null)) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) {
                return (AbstractButton) k;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** All components below c, or those of the simple class name. */
    private static List<Component> byClass(Container c, String simpleName) {
        List<Component> found = new ArrayList<>();
        for (Component k : c.getComponents()) {
            // Matches on the simple name only, so a class of that name from any package counts;
            // null matches every component.
            if (simpleName == null || k.getClass().getSimpleName().equals(simpleName)) {
                found.add(k);
            }
            // Each parent is listed before its children, so the result keeps the tree's
            // depth-first order.
            if (k instanceof Container) {
                found.addAll(byClass((Container) k, simpleName));
            }
        }
        return found;
    }
}
