package mpi.eudico.server.corpora.clom;

import java.rmi.Remote;
import java.rmi.RemoteException;
import mpi.eudico.server.corpora.authorization.Identity;

/**
 * A resource of language data kept in a file. <code>getContentStream</code> works only for local calls.
 */
public interface LanguageResource extends Remote {
    java.io.InputStream getContentStream(Identity forObject) throws RemoteException;

    String getContentType(Identity forObject) throws RemoteException;

    String getFullPath() throws RemoteException;
}
