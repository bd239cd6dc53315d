/*
 * Declares remote access to an object's metadata, fetched as a vector for an identity. hasMetaData
 * tests for any metadata without fetching it.
 */
package mpi.eudico.server.corpora.clom;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;
import mpi.eudico.server.corpora.authorization.Identity;

/**
 * An object that carries metadata.
 */
public interface MetaDataContainer extends Remote {
    Vector getMetaData(Identity identity) throws RemoteException;

    boolean hasMetaData(Identity identity) throws RemoteException;
}
