/*
 * A ControllerEvent that carries nothing beyond its source.
 */
package mpi.eudico.client.tool.viewer.enhanced;

/**
 * Playback stopped.
 */
public class StopEvent extends ControllerEvent {
    public StopEvent(Object source) {
        super(source);
    }
}
