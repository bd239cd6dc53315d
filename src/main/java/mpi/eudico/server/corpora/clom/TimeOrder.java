/*
 * Declares the remote, ordered list of time slots that annotations point to. AnnotationWrapperTag
 * reads its begin and end times from its slots, so changing a slot's time here moves every such
 * tag that uses it.
 */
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

    void insertTimeSlot(TimeSlot slot, TimeSlot previous, TimeSlot next) throws RemoteException;

    boolean isBefore(TimeSlot slot, TimeSlot other) throws RemoteException;

    void modifyTimeSlot(TimeSlot timeSlot, long time) throws RemoteException;

    void printTimeOrder() throws RemoteException;

    long proposeTimeFor(TimeSlot slot) throws RemoteException;

    void pruneTimeSlots() throws RemoteException;

    void removeTimeSlot(TimeSlot slot) throws RemoteException;

    void shift(long fromTime, long delta, TimeSlot fromSlot, Vector fixed) throws RemoteException;

    /**
     * Declares IllegalArgumentException, so a delta can be refused instead of applied.
     */
    void shiftAll(long delta) throws IllegalArgumentException, RemoteException;

    int size() throws RemoteException;
}
