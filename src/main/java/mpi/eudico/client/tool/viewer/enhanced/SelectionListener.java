package mpi.eudico.client.tool.viewer.enhanced;

/**
 * Notified when a Selection changes.
 */
public interface SelectionListener {
    void updateSelection();
}
