package mpi.eudico.server.corpora.authorization;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Hands out identities (log in) and takes them back (log out).
 */
public interface IdentityManager extends Remote {
    Identity getIdentity(String source, String key) throws RemoteException;

    void removeIdentity(Identity identity) throws RemoteException;
}
