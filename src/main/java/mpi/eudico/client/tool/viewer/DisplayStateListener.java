package mpi.eudico.client.tool.viewer;

import java.util.Observer;

/**
 * An observer that is notified of changes in a DisplayState.
 */
public interface DisplayStateListener extends Observer {
    /**
     * Change the display state.
     *
     * @param displayState the new display state.
     * @see mpi.eudico.client.tool.viewer.DisplayState
     */
    public void updateDisplayState(DisplayState displayState);
}
