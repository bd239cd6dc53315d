/*
 * Implements a corpus node as an RMI remote object that holds an ordered list of child nodes,
 * either sub-corpora or sessions. getCorpora filters the children down to those that are corpora,
 * while getChildren returns all of them. Both return copies, so callers cannot reorder the stored
 * list. Access needs only a non-null identity.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.IdentityList;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.CompositeCorpus;
import mpi.eudico.server.corpora.clom.Corpus;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.tool.ToolCondition;

/**
 * A corpus made of sub-corpora and sessions (its children, in order).
 */
public class CompositeCorpusImpl extends UnicastRemoteObject implements CompositeCorpus {
    private final String name;
    private final DataTreeNode parent;
    /**
     * Keeps the order of addition; CorpusDatabaseImpl adds sessions in sorted file-name order.
     */
    private final Vector children = new Vector();
    private final Vector metaData = new Vector();
    /**
     * Starts empty; getIdentityList returns this list itself, not a copy.
     */
    private final IdentityList identityList = new IdentityList();

    /**
     * The UnicastRemoteObject constructor exports the object for RMI, which is why this
     * constructor can throw RemoteException.
     */
    public CompositeCorpusImpl(String name, DataTreeNode parent) throws RemoteException {
        this.name = name;
        this.parent = parent;
    }

    /** Adds a sub-corpus or a session. */
    public void addChild(DataTreeNode child) {
        // There is no duplicate or null check, so adding the same child twice lists it twice.
        children.add(child);
    }

    /** The sub-corpora. */
    public Vector getCorpora(Identity identity) throws RemoteException {
        Vector result = new Vector();
        // Keeps only the children that implement Corpus, in child order, and ignores the identity.
        // For example, children [corpus A, session s, corpus B] give [A, B] when s does not
        // implement Corpus.
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) instanceof Corpus) {
                result.add(children.get(i));
            }
        }
        return result;
    }

    /** Sub-corpora and sessions. */
    public Vector getChildren(Identity id) throws RemoteException {
        // Returns a copy, so a caller that changes the result leaves this corpus unchanged.
        return new Vector(children);
    }

    public String getName() throws RemoteException {
        return name;
    }

    /**
     * @throws NoAccessException without an identity (not logged in at the corpus database)
     */
    public boolean hasAccess(Identity identity) throws RemoteException, NoAccessException {
        // Any non-null identity is accepted; a null identity throws instead of returning false.
        if (identity == null) {
            throw new NoAccessException("no identity for corpus " + name);
        }
        return true;
    }

    public void printStatistics() throws RemoteException {
        System.out.println("Corpus " + name + ": " + children.size() + " children");
    }

    public String getNodeName() throws RemoteException {
        return name;
    }

    public boolean isTreeViewableLeaf() throws RemoteException {
        return children.isEmpty();
    }

    public DataTreeNode getParent() throws RemoteException {
        return parent;
    }

    public void removeChild(DataTreeNode child) throws RemoteException {
        // Removes the first equal child, if there is one; a child that is not in the list is
        // ignored.
        children.remove(child);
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
