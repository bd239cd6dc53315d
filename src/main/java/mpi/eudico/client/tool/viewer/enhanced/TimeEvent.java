package mpi.eudico.client.tool.viewer.enhanced;

/**
 * The media time was set or moved on while playing.
 */
public class TimeEvent extends ControllerEvent {
    public TimeEvent(Object source) {
        super(source);
    }
}
