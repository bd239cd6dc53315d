package mpi.eudico.server.corpora.util;

import java.rmi.RemoteException;

/**
 * An editable object that tells its listeners of every edit.
 */
public interface ACMEditableDocument extends ACMEditableObject {
    void addACMEditListener(ACMEditListener newListener) throws RemoteException;

    void removeACMEditListener(ACMEditListener oldListener) throws RemoteException;

    void notifyListeners(ACMEditableObject source, int eventType, Object arg) throws RemoteException;
}
