/*
 * Declares the root of the corpus tree, which is also the identity manager. The identity it hands
 * out from getIdentity is the kind that getCorpora and the other per-user calls take.
 */
package mpi.eudico.server.corpora.clom;

import java.rmi.RemoteException;
import java.util.Vector;
import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.IdentityManager;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.tool.ToolAdministrator;
import mpi.eudico.util.TreeViewable;

/**
 * The top of the corpus tree: its corpora and the identities of its users.
 */
public interface CorpusDatabase extends TreeViewable, DataTreeNode, MetaDataContainer, ToolAdministrator, IdentityManager {
    void collectGarbage() throws RemoteException;

    Vector getCorpora(Identity identity) throws RemoteException;

    /**
     * CorpusDatabaseImpl returns null here.
     */
    ToolDatabase getToolDatabase() throws RemoteException;

    void printStatistics() throws RemoteException;
}
