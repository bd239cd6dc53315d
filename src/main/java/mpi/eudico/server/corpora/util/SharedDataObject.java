package mpi.eudico.server.corpora.util;

import java.rmi.Remote;
import java.rmi.RemoteException;
import mpi.eudico.server.corpora.authorization.IdentityList;

/**
 * Data shared by several users: the identities that use it.
 */
public interface SharedDataObject extends Remote {
    IdentityList getIdentityList() throws RemoteException;
}
