package mpi.eudico.client.tool.viewer;

import java.util.Observer;

/**
 * An observer that is notified of changes in a Selection.
 */
public interface SelectionListener extends Observer {
    /**
     * The selection changed.
     *
     * @param selection the changed selection
     */
    public void updateSelection(Selection selection);
}
