package mpi.eudico.client.tool.viewer.enhanced;

/**
 * Receives the events of a media clock.
 */
public interface ControllerListener {
    void controllerUpdate(ControllerEvent e);
}
