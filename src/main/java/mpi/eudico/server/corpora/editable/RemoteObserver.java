/*
 * One remote callback, update, through which an observed object passes itself and an argument;
 * each call may fail with RemoteException.
 */
package mpi.eudico.server.corpora.editable;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Observes a <code>RemoteObservable</code>.
 */
public interface RemoteObserver extends Remote {
    void update(RemoteObservable o, Object arg) throws RemoteException;
}
