/*
 * Holds one user's view of a tier: transcriber and quality start null and, being protected, are
 * set only from this package or subclasses. Both getters ignore the identity and just return the
 * field, never throwing the declared NotImplementedException or NoAccessException.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

import java.rmi.RemoteException;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.TierUnsharedInfo;
import mpi.eudico.server.corpora.util.NotImplementedException;

/**
 * The information about a tier of one user: transcriber and quality (null when unknown).
 * Travels as a copy.
 */
public class TierUnsharedInfoImpl implements TierUnsharedInfo {
    protected String transcriber;
    protected String quality;
    protected Tier tier;

    public TierUnsharedInfoImpl(Tier tier) throws RemoteException {
        this.tier = tier;
    }

    public String getTranscriber(Identity identity)
        throws RemoteException, NotImplementedException, NoAccessException {
        return transcriber;
    }

    public String getQuality(Identity identity)
        throws RemoteException, NotImplementedException, NoAccessException {
        return quality;
    }
}
