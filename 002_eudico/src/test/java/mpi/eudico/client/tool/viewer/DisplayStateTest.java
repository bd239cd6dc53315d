package mpi.eudico.client.tool.viewer;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clomimpl.abstr.TranscriptionImpl;
import mpi.eudico.server.corpora.clomimpl.dobes.EAF20TranscriptionStore;

/** The display tool on a sample .eaf (tiers "words": 0-800, 800-2100; "gloss": 0-1500). */
class DisplayStateTest {
    private DisplayState displayState;

    @AfterEach
    void disposeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Frame frame : Frame.getFrames()) {
                frame.dispose();
            }
        });
    }

    @Test
    void tickedTierShowsOnTheTimelineAndATagClickSelectsItsTimes() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        String file = new File(getClass().getResource("/corpora/stories/pond.eaf").toURI()).getPath();
        TranscriptionImpl t = new TranscriptionImpl("pond", null, file, new EAF20TranscriptionStore());
        SwingUtilities.invokeAndWait(() -> {
            displayState = new DisplayState(t, new Identity("test", ""));
            displayState.execute();
            DisplayStateController controller = displayState.getDisplayControl();
            assertTrue(controller.isVisible());
            assertTrue(displayState.getTranscriptionVideoWindow().isVisible());
            assertNull(timeLineFrame(), "no timeline before a tier is ticked");
            controller.checkBoxes[0][Constants.TIMELINE_VIEW].setSelected(true);
            button(controller, "OK").doClick();
        });
        Tier words = (Tier) t.getTiers(null).get(0);
        assertTrue(displayState.isVisible(words, Constants.TIMELINE_VIEW));

        SwingUtilities.invokeAndWait(() -> {
            JFrame timeLine = timeLineFrame();
            assertNotNull(timeLine);
            assertTrue(timeLine.isVisible());
            List<Component> tags = byClass(timeLine, "TimeLineTag");
            assertEquals(2, tags.size(), "the two tags of the ticked tier only");

            Component second = tags.get(1);
            Container image = second.getParent();
            Rectangle r = second.getBounds();
            MouseEvent click = new MouseEvent(image, MouseEvent.MOUSE_CLICKED, 0,
                InputEvent.BUTTON1_DOWN_MASK, r.x + r.width / 2, r.y + r.height / 2, 1, false,
                MouseEvent.BUTTON1);
            for (java.awt.event.MouseListener l : image.getMouseListeners()) {
                l.mouseClicked(click);
            }
            assertEquals(800, displayState.getSelection().getBeginTime());
            assertEquals(2100, displayState.getSelection().getEndTime());

            displayState.terminate();
            assertFalse(timeLine.isVisible());
        });
    }

    private static JFrame timeLineFrame() {
        for (Frame frame : Frame.getFrames()) {
            if (frame.isDisplayable() && !byClass(frame, "TierImage").isEmpty()) {
                return (JFrame) frame;
            }
        }
        return null;
    }

    private static AbstractButton button(Container c, String text) {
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
            if (simpleName == null || k.getClass().getSimpleName().equals(simpleName)) {
                found.add(k);
            }
            if (k instanceof Container) {
                found.addAll(byClass((Container) k, simpleName));
            }
        }
        return found;
    }
}
