/*
 * Declares a corpus as a remote tree node that also carries metadata and tools. Its own members
 * give a name, an access check for one identity and a statistics printout.
 */
package mpi.eudico.server.corpora.clom;

import java.rmi.RemoteException;
import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.server.corpora.util.SharedDataObject;
import mpi.eudico.tool.ToolAdministrator;
import mpi.eudico.util.TreeViewable;

/**
 * A corpus.
 */
public interface Corpus extends TreeViewable, DataTreeNode, SharedDataObject, MetaDataContainer, ToolAdministrator {
    String getName() throws RemoteException;

    /**
     * In CompositeCorpusImpl, a null identity throws NoAccessException and any other identity gets
     * true.
     */
    boolean hasAccess(Identity identity) throws RemoteException, NoAccessException;

    void printStatistics() throws RemoteException;
}
