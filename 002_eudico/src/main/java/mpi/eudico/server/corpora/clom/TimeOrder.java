package mpi.eudico.server.corpora.clom;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The ordered time slots of a transcription.
 */
public interface TimeOrder extends Remote {
    java.util.Enumeration elements() throws RemoteException;

    void insertTimeSlot(TimeSlot p1) throws RemoteException;

    void insertTimeSlot(TimeSlot p1, TimeSlot p2, TimeSlot p3) throws RemoteException;

    boolean isBefore(TimeSlot p1, TimeSlot p2) throws RemoteException;

    void modifyTimeSlot(TimeSlot p1, long p2) throws RemoteException;

    void printTimeOrder() throws RemoteException;

    long proposeTimeFor(TimeSlot p1) throws RemoteException;

    void pruneTimeSlots() throws RemoteException;

    void removeTimeSlot(TimeSlot p1) throws RemoteException;

    void shift(long p1, long p2, TimeSlot p3, Vector p4) throws RemoteException;

    void shiftAll(long p1) throws IllegalArgumentException, RemoteException;

    int size() throws RemoteException;
}
