package mpi.eudico.server.corpora.clomimpl.abstr;

import java.rmi.RemoteException;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.CodeGroup;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.TierSharedInfo;

/**
 * The information about a tier that all its users share: the participant and the code group
 * of its tags. Travels as a copy.
 */
public class TierSharedInfoImpl implements TierSharedInfo {
    protected String participant;
    protected CodeGroup codeGroup;
    protected Tier tier;

    public TierSharedInfoImpl(String participant, CodeGroup codeGroup, Tier tier, Identity identity)
        throws RemoteException {
        this.participant = participant;
        this.codeGroup = codeGroup;
        this.tier = tier;
    }

    public String getParticipant(Identity identity) throws RemoteException {
        return participant;
    }

    public CodeGroup getCodeGroup(Identity identity) throws RemoteException, NoAccessException {
        return codeGroup;
    }
}
