package mpi.eudico.server.corpora.editable;

import java.rmi.RemoteException;

/**
 * Thrown when an editable object is changed or unlocked without having been locked. A remote
 * caller gets it as the detail of a <code>java.rmi.ServerException</code>.
 */
public class NotLockedException extends RemoteException {
    public NotLockedException() {
        super();
    }

    public NotLockedException(String message) {
        super(message);
    }
}
