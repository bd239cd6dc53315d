/*
 * Checks both forms of TimeLineController over a VideoPlayer built without media and given a
 * duration in milliseconds. The plain form follows the player's state and sends one event after a
 * stop or a seek. The form given a TierSegmentation sends a segment index only when the media time
 * moves into a different segment.
 */
package mpi.eudico.client.tool.viewer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.media.Controller;
import javax.media.Time;

import org.junit.jupiter.api.Test;

import mpi.eudico.server.corpora.clomimpl.abstr.TagImpl;

/** The player without a sound device (JMF's clock) and the two kinds of TimeLineController. */
class TimeLineControllerTest {

    @Test
    void clockControllerReportsStartedWhilePlayingAndTicksAfterStopAndSeek() {
        // No media, and a duration of 5000 ms.
        VideoPlayer player = new VideoPlayer(null, 5000);
        TimeLineController clock = new TimeLineController(player);
        List<TimeLineEvent> events = new ArrayList<>();
        clock.addControllerListener(e -> events.add((TimeLineEvent) e));

        player.start();
        // TimeLineViewer seeks the player on a scroll only when the state is not Started
        assertEquals(Controller.Started, clock.getState());
        player.stop();
        assertNotEquals(Controller.Started, clock.getState());
        assertEquals(1, events.size(), "one event after the stop");
        // The plain controller's events carry segment -1.
        assertEquals(-1, events.get(0).getSegment());

        player.setMediaTime(new Time(9.0));
        assertEquals(2, events.size(), "one event after the seek");
        // A seek to 9 s is clamped to the 5 s duration.
        assertEquals(5.0, clock.getMediaTime().getSeconds(), 1e-9, "clamped to the duration");
        assertEquals(5.0, clock.getDuration().getSeconds(), 1e-9);
    }

    @Test
    void tierControllerSendsTheSegmentWhenTheTimeEntersAnother() {
        VideoPlayer player = new VideoPlayer(null, 3000);
        Vector tags = new Vector(Arrays.asList(new TagImpl(0, 1000, null), new TagImpl(1500, 2000, null)));
        // Segments are tag 0-1000, gap 1000-1500, tag 1500-2000, then the time left up to 3000.
        TimeLineController tier = new TimeLineController(player, new TierSegmentation(tags, 3000));
        List<Integer> segments = new ArrayList<>();
        tier.addControllerListener(e -> segments.add(((TimeLineEvent) e).getSegment()));

        // 0.5 s enters segment 0 and 0.7 s stays in it; 1.2 s enters the gap, segment 1; 1.7 s
        // enters the second tag, segment 2.
        player.setMediaTime(new Time(0.5));
        player.setMediaTime(new Time(0.7));
        player.setMediaTime(new Time(1.2));
        player.setMediaTime(new Time(1.7));
        assertEquals(Arrays.asList(0, 1, 2), segments, "tag, gap, tag; nothing within a segment");
    }
}
