package mpi.eudico.server.corpora.clomimpl.abstr;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.CorpusDatabase;
import mpi.eudico.server.corpora.clom.ToolDatabase;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.tool.ToolCondition;

/**
 * The top of the corpus tree: its corpora, and the identities of the users logged in
 * (one per source and key).
 */
public class CorpusDatabaseImpl extends UnicastRemoteObject implements CorpusDatabase {
    private final String name;
    private final Vector corpora = new Vector();
    private final Hashtable identities = new Hashtable();
    private final Vector metaData = new Vector();
    private ToolDatabase toolDatabase;

    public CorpusDatabaseImpl(String name) throws RemoteException {
        this.name = name;
    }

    public void addCorpus(DataTreeNode corpus) {
        corpora.add(corpus);
    }

    /** Logs in: the identity for this source and key, the same one on each call. */
    public Identity getIdentity(String source, String key) throws RemoteException {
        Identity id = new Identity(source, key);
        synchronized (identities) {
            Identity known = (Identity) identities.get(id);
            if (known == null) {
                identities.put(id, id);
                known = id;
            }
            return known;
        }
    }

    /** Logs out. */
    public void removeIdentity(Identity identity) throws RemoteException {
        identities.remove(identity);
    }

    public Vector getCorpora(Identity identity) throws RemoteException {
        return new Vector(corpora);
    }

    public Vector getChildren(Identity id) throws RemoteException {
        return getCorpora(id);
    }

    /** No tools are registered: null. */
    public ToolDatabase getToolDatabase() throws RemoteException {
        return toolDatabase;
    }

    public void collectGarbage() throws RemoteException {
        System.gc();
    }

    public void printStatistics() throws RemoteException {
        System.out.println("Corpus database " + name + ": " + corpora.size() + " corpora, "
            + identities.size() + " identities");
    }

    public String getNodeName() throws RemoteException {
        return name;
    }

    public boolean isTreeViewableLeaf() throws RemoteException {
        return corpora.isEmpty();
    }

    public DataTreeNode getParent() throws RemoteException {
        return null;
    }

    public void removeChild(DataTreeNode child) throws RemoteException {
        corpora.remove(child);
    }

    public Vector getMetaData(Identity identity) throws RemoteException {
        return new Vector(metaData);
    }

    public boolean hasMetaData(Identity identity) throws RemoteException {
        return !metaData.isEmpty();
    }

    public Vector getAvailableTools() throws RemoteException {
        return new Vector();
    }

    public boolean checkToolCondition(ToolCondition condition) throws RemoteException {
        return true;
    }

    public String toString() {
        return name;
    }
}
