package mpi.eudico.server.corpora.clom;

import java.rmi.RemoteException;
import java.util.Vector;
import mpi.eudico.server.corpora.authorization.Identity;

/**
 * A corpus made of sub-corpora and sessions.
 */
public interface CompositeCorpus extends Corpus {
    Vector getCorpora(Identity identity) throws RemoteException;
}
