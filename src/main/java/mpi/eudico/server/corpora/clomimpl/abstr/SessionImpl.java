/*
 * A node of the data tree, exported for remote calls, that holds a session's transcriptions, which
 * serve both as its language resources and as its tree children. Each getter that takes an
 * Identity ignores it and returns a fresh Vector copy, so callers cannot change the stored lists
 * through the result. hasAccess and checkToolCondition accept everything.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.IdentityList;
import mpi.eudico.server.corpora.clom.Session;
import mpi.eudico.server.corpora.clom.Transcription;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.tool.ToolCondition;

/**
 * A recording session of a corpus: its transcriptions (language resources) and metadata.
 */
public class SessionImpl extends UnicastRemoteObject implements Session {
    /**
     * Protected so subclasses can fill it directly; addTranscription appends without checking for
     * null or duplicates, and removeChild takes out the first equal entry, doing nothing when
     * there is none.
     */
    protected Vector transcriptions = new Vector();
    private final String name;
    private final DataTreeNode parent;
    private String owner;
    private final Vector metaData = new Vector();
    private final IdentityList identityList = new IdentityList();

    /**
     * The UnicastRemoteObject constructor exports the session for remote calls, which is why it
     * can throw RemoteException.
     */
    public SessionImpl(String name, DataTreeNode parent) throws RemoteException {
        this.name = name;
        this.parent = parent;
    }

    public void addTranscription(Transcription t) {
        transcriptions.add(t);
    }

    public Vector getTranscriptions(Identity identity) throws RemoteException {
        return new Vector(transcriptions);
    }

    public Vector getLanguageResources(Identity identity) throws RemoteException {
        return new Vector(transcriptions);
    }

    /**
     * True once any transcription was added, whether or not that transcription has loaded its
     * content.
     */
    public boolean hasLanguageResources(Identity identity) throws RemoteException {
        return !transcriptions.isEmpty();
    }

    public boolean hasAccess(Identity identity) throws RemoteException {
        return true;
    }

    public String getName() throws RemoteException {
        return name;
    }

    public String getOwner() throws RemoteException {
        return owner;
    }

    public void printStatistics() throws RemoteException {
        System.out.println("Session " + name + ": " + transcriptions.size() + " transcriptions");
    }

    public String getNodeName() throws RemoteException {
        return name;
    }

    public boolean isTreeViewableLeaf() throws RemoteException {
        return false;
    }

    /** The transcriptions. */
    public Vector getChildren(Identity id) throws RemoteException {
        // Delegating keeps tree views and resource lists on the same transcriptions in the same
        // order.
        return getLanguageResources(id);
    }

    public DataTreeNode getParent() throws RemoteException {
        return parent;
    }

    public void removeChild(DataTreeNode child) throws RemoteException {
        transcriptions.remove(child);
    }

    public IdentityList getIdentityList() throws RemoteException {
        return identityList;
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
