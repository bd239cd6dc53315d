package mpi.eudico.util;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;

/**
 * Interface for classes which can be displayed on a treeView. TreeDataNode
 * and Corpus implement TreeViewable and offcourse CorpusNode (extends DataNode).
 */
public interface TreeViewable extends Remote {
    /**
     * Each method declares RemoteException, as RMI requires, since the implementation may live
     * remotely.
     */
    public String getNodeName() throws RemoteException;

    public boolean isTreeViewableLeaf() throws RemoteException;

    public Vector getChildren(Identity id) throws RemoteException;
}
