package mpi.eudico.client.tool.viewer;

import javax.media.Controller;
import javax.media.ControllerEvent;

/**
 * Sent by a TimeLineController while the media time moves. For a tier's controller the segment is
 * the index into that tier's TierSegmentation.getTagSegments(); it is negative when no segment is
 * current (and always -1 from the clock controller).
 */
public class TimeLineEvent extends ControllerEvent {
    private final int segment;

    public TimeLineEvent(Controller source, int segment) {
        super(source);
        this.segment = segment;
    }

    public int getSegment() {
        return segment;
    }
}
