package mpi.eudico.server.corpora.clomimpl.cgn;

import java.rmi.RemoteException;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clomimpl.abstr.TierUnsharedInfoImpl;
import mpi.eudico.server.corpora.util.NotImplementedException;

/**
 * A <code>TierUnsharedInfo</code> implementation for the CGN format.
 *
 */
public class CGNTierUnsharedInfo extends TierUnsharedInfoImpl {
    // no extra attributes included, only the super class ones
    
    /**
     * Constructor
     *
     * @param tier the <code>Tier</code> 
     *
     * @throws RemoteException when there is a rmi related problem
     */
    public CGNTierUnsharedInfo(Tier tier) throws RemoteException {
        super(tier);
    }

    public String getTranscriber(Identity identity)
        throws RemoteException, NotImplementedException, NoAccessException {
        // Returns the inherited field directly. The identity is not checked, so no
        // NoAccessException is raised here.
        return transcriber;
    }
    
    public String getQuality(Identity theIdentity)
        throws RemoteException, NotImplementedException, NoAccessException {
        // Like getTranscriber, this returns the inherited field without consulting the identity.
        return quality;
    }
}
