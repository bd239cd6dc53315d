/*
 * Serializable and not Remote, so a remote caller gets a copy. Each getter takes the caller's
 * identity, and the code group can be refused with NoAccessException.
 */
package mpi.eudico.server.corpora.clom;

import java.io.Serializable;
import java.rmi.RemoteException;
import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;

/**
 * Information about a tier shared by all its users.
 */
public interface TierSharedInfo extends Serializable {
    String getParticipant(Identity identity) throws RemoteException;

    CodeGroup getCodeGroup(Identity identity) throws RemoteException, NoAccessException;
}
