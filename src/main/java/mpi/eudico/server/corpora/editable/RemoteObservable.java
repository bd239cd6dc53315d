package mpi.eudico.server.corpora.editable;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * An object whose observers may live in other virtual machines.
 */
public interface RemoteObservable extends Remote {
    void addObserver(RemoteObserver obs) throws RemoteException;

    void removeObserver(RemoteObserver obs) throws RemoteException;

    void notifyObservers() throws RemoteException;

    void notifyObservers(Object send) throws RemoteException;
}
