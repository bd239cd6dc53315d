package mpi.eudico.server.corpora.clomimpl.cgn;

import java.rmi.RemoteException;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.Transcription;
import mpi.eudico.server.corpora.clomimpl.abstr.TierImpl;
import mpi.eudico.server.corpora.util.DataTreeNode;

/**
 * An implementation of a <code>Tier</code> for the CGN format
 *
 */
public class CGNTier extends TierImpl {
    /**
     * Constructor, creates a new <code>CGNTier</code> with the specified name,
     * a parent and a specified identity. Creates a CGN specific
     * <code>TierSharedInfo</code> and <code>TierUnsharedInfo</code>.
     *
     * @param name the name of the <code>Tier</code>
     * @param parent the parent this tier belongs to
     * @param identity the <code>Identity</code>
     * @throws RemoteException when there are rmi related problems
     */
    public CGNTier(String name, DataTreeNode parent, Identity identity)
           throws RemoteException {
        super(name, parent, identity);

        // Replaces the info objects set up by the superclass with CGN ones. The tier name becomes
        // the participant.
        sharedInfo = new CGNTierSharedInfo(name, this, identity);
        unsharedInfo = new CGNTierUnsharedInfo(this);
    }

    /** 
     * Lazily loads the tags: if the tag list is empty the parent
     * transcription is asked to load the tags. Returns a copy of the tag list.
     */
    public Vector getTags(Identity identity)
          throws RemoteException, NoAccessException {
        // An empty list makes the parent transcription load the tags, so a tier with no tags asks
        // again on every call. The parent must be a Transcription.
        if (tagList.size() == 0) {
            ((Transcription) parent).loadTags(identity);
        }
        // Returns a copy, so callers cannot change tagList through it.
        return new Vector(tagList);
    }
}
