package mpi.eudico.server.corpora.util;

/**
 * Thrown when the duration of a media object cannot be found.
 */
public class DurationUnknownException extends Exception {
    public DurationUnknownException() {
        super();
    }

    public DurationUnknownException(String message) {
        super(message);
    }
}
