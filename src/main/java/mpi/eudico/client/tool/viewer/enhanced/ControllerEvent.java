package mpi.eudico.client.tool.viewer.enhanced;

import java.util.EventObject;

/**
 * An event from a media clock (player or time controller).
 */
public class ControllerEvent extends EventObject {
    public ControllerEvent(Object source) {
        super(source);
    }
}
