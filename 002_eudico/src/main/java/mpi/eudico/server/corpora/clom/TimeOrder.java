package mpi.eudico.server.corpora.clom;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The ordered time slots of a transcription.
 */
public interface TimeOrder extends Remote {
    java.util.Enumeration elements() throws RemoteException;

    void insertTimeSlot(TimeSlot slot) throws RemoteException;

    void insertTimeSlot(TimeSlot slot, TimeSlot after, TimeSlot before) throws RemoteException;

    boolean isBefore(TimeSlot first, TimeSlot second) throws RemoteException;

    void modifyTimeSlot(TimeSlot slot, long newTime) throws RemoteException;

    void printTimeOrder() throws RemoteException;

    long proposeTimeFor(TimeSlot slot) throws RemoteException;

    void pruneTimeSlots() throws RemoteException;

    void removeTimeSlot(TimeSlot slot) throws RemoteException;

    void shift(long fromTime, long shift, TimeSlot fromSlot, Vector fixedSlots) throws RemoteException;

    void shiftAll(long shift) throws IllegalArgumentException, RemoteException;

    int size() throws RemoteException;
}
