package mpi.eudico.server.corpora.editable;

/**
 * Watches over the edits of a locked <code>Editable</code>.
 */
public interface EditMonitor {
}
