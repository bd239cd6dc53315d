package mpi.eudico.server.corpora.editable;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Data that one editor at a time may change, after locking it.
 */
public interface Editable extends Remote {
    Object getEditableDataValue() throws RemoteException;

    EditIdentity getOwnerIdentity() throws RemoteException;

    boolean isLocked() throws RemoteException;

    void setEditableDataValue(Object obj, EditIdentity id) throws RemoteException, LockedException, NotLockedException;

    void setLocked(boolean b, EditIdentity id, EditMonitor editMonitor) throws RemoteException, LockedException, NotLockedException;
}
