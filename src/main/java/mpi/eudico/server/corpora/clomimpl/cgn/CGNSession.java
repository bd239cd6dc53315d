package mpi.eudico.server.corpora.clomimpl.cgn;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clomimpl.abstr.SessionImpl;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.tool.ToolCondition;

/**
 * Specialization of <code>SessionImpl</code> for the CGN.
 *
 */
public class CGNSession extends SessionImpl {
    /**
     * Static, so shared by all sessions and keyed by name. A later session with the same name
     * replaces the earlier one. Hashtable throws NullPointerException for a null name.
     */
    static Hashtable sessionsHash = new Hashtable();
    /**
     * Constructor
     *
     * @param name the name of the session
     * @param parent the corpus this session belongs to
     *
     * @throws RemoteException when there is a problem caused by the rmi mechanism
     */
    public CGNSession(String name, DataTreeNode parent) throws RemoteException {
        super(name, parent);
        // The session is registered once the superclass constructor returns.
        logSession(name, this);
    }
    
    /**
     * Overridden to return null.
     *
     * @param identity the user or identity
     *
     * @return null
     *
     * @throws RemoteException in case of an rmi related problem
     */
    public Vector getTranscriptions(Identity identity) throws RemoteException {
        // Callers get null, not an empty Vector, and must check for it.
        return null;
    }
    
    /**
     * Always true
     *
     * @param identity is not used in this case
     *
     * @return true
     *
     * @throws RemoteException in the case of an rmi related problem
     */
    public boolean hasAccess(Identity identity) throws RemoteException {
        return true;
    }

    /**
     * Always true
     *
     * @param condition the ToolCondition
     * @return true
     * @throws RemoteException when there are rmi problems
     */
    public boolean checkToolCondition(ToolCondition condition) throws RemoteException {
        return true;
    }

    /**
     * Returns the first <code>CGNTranscription</code> in the list of transcriptions.
     *
     * @return the <code>CGNTranscription</code>
     */
    public CGNTranscription getCGNTranscription() {
        // Expects at least one transcription, with the first being a CGNTranscription.
        return (CGNTranscription) transcriptions.get(0);
    }
    
    /**
     * Adds the name/session pair to a <code>Hashtable</code>.
     *
     * @param f name
     * @param s session
     */
    public static void logSession(String f, CGNSession s) {
        sessionsHash.put(f, s);
    }

    /**
     * Finds a session using its name.
     *
     * @param f session name
     *
     * @return  the session
     */
    public static CGNSession findSession(String f) {
        // Returns null when no session was logged under this name.
        return (CGNSession) sessionsHash.get(f);
    }
    
}
