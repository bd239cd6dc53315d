/*
 * Serializable tier data for one user, such as transcriber and quality, read by identity. A getter
 * may refuse access, or throw NotImplementedException when an implementation does not provide that
 * item.
 */
package mpi.eudico.server.corpora.clom;

import java.io.Serializable;
import java.rmi.RemoteException;
import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.util.NotImplementedException;

/**
 * Information about a tier that belongs to one user.
 */
public interface TierUnsharedInfo extends Serializable {
    String getTranscriber(Identity identity)
        throws RemoteException, NotImplementedException, NoAccessException;

    String getQuality(Identity identity)
        throws RemoteException, NotImplementedException, NoAccessException;
}
