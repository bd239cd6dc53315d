package mpi.eudico.server.corpora.util;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A node in the corpus tree: it knows its parent and can drop a child.
 */
public interface DataTreeNode extends Remote {
    DataTreeNode getParent() throws RemoteException;

    void removeChild(DataTreeNode child) throws RemoteException;
}
