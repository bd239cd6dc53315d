package mpi.eudico.server.corpora.util;

/**
 * Listens to the edits of an <code>ACMEditableDocument</code>.
 */
public interface ACMEditListener {
    void ACMEdited(ACMEditEvent e);
}
