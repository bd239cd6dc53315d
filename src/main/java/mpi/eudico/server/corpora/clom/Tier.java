/*
 * Declares a tier of one transcription as a shared tree node that holds tags on a time scale. Its
 * data is split into TierSharedInfo, common to all users, and TierUnsharedInfo, kept for one user.
 */
package mpi.eudico.server.corpora.clom;

import java.rmi.RemoteException;
import java.util.Vector;
import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.server.corpora.util.SharedDataObject;

/**
 * A tier: a named row of tags of one transcription.
 */
public interface Tier extends DataTreeNode, SharedDataObject {
    void addTag(Tag t) throws RemoteException;

    String getName() throws RemoteException;

    /**
     * Throws NoAccessException when the identity may not see the tags.
     */
    Vector getTags(Identity identity) throws RemoteException, NoAccessException;

    TierSharedInfo getTierSharedInfo() throws RemoteException;

    TierUnsharedInfo getTierUnsharedInfo() throws RemoteException;

    double getTimeScale() throws RemoteException;
}
