package mpi.eudico.server.corpora.authorization;

/**
 * Thrown when an identity may not see an object. Not a RemoteException: it reaches a remote
 * caller as itself.
 */
public class NoAccessException extends Exception {
    public NoAccessException() {
        super();
    }

    public NoAccessException(String message) {
        super(message);
    }
}
