package mpi.eudico.server.corpora.util;

import java.rmi.Remote;
import java.rmi.RemoteException;
import mpi.eudico.server.corpora.authorization.Identity;

/**
 * Data whose access depends on the user's identity.
 */
public interface ProtectedObject extends Remote {
    boolean hasAccess(Identity id) throws RemoteException;
}
