/*
 * Declares a recording session as a remote tree node under a corpus. Its language resources, such
 * as transcriptions, are listed for one identity, and it also gives a name, an owner and a
 * statistics printout.
 */
package mpi.eudico.server.corpora.clom;

import java.rmi.RemoteException;
import java.util.Vector;
import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.server.corpora.util.SharedDataObject;
import mpi.eudico.tool.ToolAdministrator;
import mpi.eudico.util.TreeViewable;

/**
 * A recording session: its language resources (transcriptions).
 */
public interface Session extends TreeViewable, DataTreeNode, SharedDataObject, MetaDataContainer, ToolAdministrator {
    Vector getLanguageResources(Identity identity) throws RemoteException;

    /**
     * Tests whether the identity has any resources here without fetching the vector.
     */
    boolean hasLanguageResources(Identity identity) throws RemoteException;

    String getName() throws RemoteException;

    String getOwner() throws RemoteException;

    void printStatistics() throws RemoteException;
}
