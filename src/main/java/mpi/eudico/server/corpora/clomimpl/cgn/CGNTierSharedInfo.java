package mpi.eudico.server.corpora.clomimpl.cgn;

import java.rmi.RemoteException;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.CodeGroup;
import mpi.eudico.server.corpora.clom.CodeType;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clomimpl.abstr.TierSharedInfoImpl;

/**
 * A <code>TierSharedInfo</code> implementation for the CGN format.
 *
 */
public class CGNTierSharedInfo extends TierSharedInfoImpl {
    /**
     * Holds the tier name, which serves as the participant name.
     */
    private String participantNameKey;
    
    /**
     * Constructor
     *
     * @param name the participant
     * @param tier the <code>Tier</code> connected with this <code>TierSharedInfo</code>
     * @param identity the identity
     *
     * @throws RemoteException when there is a rmi related problem
     */
    public CGNTierSharedInfo(String name, Tier tier, Identity identity)
           throws RemoteException {
        super(name, null, tier, identity);
        participantNameKey = name;
    }
    
    /**
     * Returns the participant name.
     *
     * @param identity the identity (not really used)
     *
     * @return the participant name
     *
     * @throws RemoteException when there is a rmi realted problem
     */
    public String getParticipant(Identity identity) throws RemoteException {
        // The identity is not consulted.
        return participantNameKey;
    }
    
    /**
     * Returns an instance of a <code>CGNCodeGroup</code> containing a
     * tuple code group with tracks for ORT, POS, LEM etc.
     *
     * @param identity the identity
     *
     * @return a codegroup with parts for the ORT, POS etc.
     *
     * @throws RemoteException in the case of rmi related problems
     * @throws NoAccessException if there is no access for this user
     */
    public CodeGroup getCodeGroup(Identity identity)
               throws RemoteException, NoAccessException {
        // Built lazily on the first call. An exception is only printed. If it occurs before
        // codeGroup is assigned, the field stays null and the next call tries again. If it occurs
        // after, the group stays partly filled.
        if (codeGroup == null) {
            try {
                CGNCodeGroup tupleCodeGroup = new CGNCodeGroup("CGNTuple", null, identity, true);
                
                CodeType ort = new CGNCodeType("ort", null, identity);
                CodeType pos = new CGNCodeType("pos", null, identity);
                CodeType lem = new CGNCodeType("lem", null, identity);
                CodeType marked = new CGNCodeType("marked", null, identity);
                CodeType phonetics = new CGNCodeType("phonetics", null, identity);
                CodeType pros1 = new CGNCodeType("prosody 1", null, identity);
                CodeType pros2 = new CGNCodeType("prossody 2", null, identity);
                CodeType pros3 = new CGNCodeType("prossody 3", null, identity);
                CodeType pros4 = new CGNCodeType("prossody 4", null, identity);
                
                // The three-letter keys name the tracks of the tuple group. The CodeType names are
                // separate labels.
                tupleCodeGroup.addTrack("ORT", ort);
                tupleCodeGroup.addTrack("POS", pos);
                tupleCodeGroup.addTrack("LEM", lem);
                tupleCodeGroup.addTrack("MAR", marked);
                tupleCodeGroup.addTrack("PHO", phonetics);
                
                tupleCodeGroup.addTrack("PR1", pros1);
                tupleCodeGroup.addTrack("PR2", pros2);
                tupleCodeGroup.addTrack("PR3", pros3);
                tupleCodeGroup.addTrack("PR4", pros4);
                
                // The outer group holds a single track, "CGNTuple", which wraps the nine tuple
                // tracks.
                codeGroup = new CGNCodeGroup();
                codeGroup.addTrack("CGNTuple", tupleCodeGroup);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return codeGroup;
    }
}
