package mpi.eudico.server.corpora.util;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * An object of the corpus model that reports its edits: <code>modified</code> on the object that
 * changed, <code>handleModification</code> on the object that handles it.
 */
public interface ACMEditableObject extends Remote {
    void modified(int eventType, Object arg) throws RemoteException;

    void handleModification(ACMEditableObject source, int eventType, Object arg) throws RemoteException;
}
