package mpi.eudico.server.corpora.editable;

import java.rmi.RemoteException;

/**
 * Thrown when an editable object is locked by another editor. A remote caller gets it as the
 * detail of a <code>java.rmi.ServerException</code>.
 */
public class LockedException extends RemoteException {
    public LockedException() {
        super();
    }

    public LockedException(String message) {
        super(message);
    }
}
