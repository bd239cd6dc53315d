package mpi.eudico.tool;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * An object that knows which tools can work on it.
 */
public interface ToolAdministrator extends Remote {
    boolean checkToolCondition(ToolCondition condition) throws RemoteException;

    Vector getAvailableTools() throws RemoteException;
}
