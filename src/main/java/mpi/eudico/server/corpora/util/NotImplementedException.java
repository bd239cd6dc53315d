package mpi.eudico.server.corpora.util;

/**
 * Thrown by an operation that a kind of data does not support.
 */
public class NotImplementedException extends Exception {
    public NotImplementedException() {
        super();
    }

    public NotImplementedException(String message) {
        super(message);
    }
}
