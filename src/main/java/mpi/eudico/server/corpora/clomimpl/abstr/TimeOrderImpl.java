package mpi.eudico.server.corpora.clomimpl.abstr;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import mpi.eudico.server.corpora.clom.TimeOrder;
import mpi.eudico.server.corpora.clom.TimeSlot;
import mpi.eudico.server.corpora.util.ACMEditEvent;

/**
 * The time slots of a transcription in time order. Time-aligned slots are kept sorted by time;
 * a slot without a time keeps the place it was inserted at. Each slot's index is its position.
 * Slots that come back from a remote caller as copies are found again by their index.
 */
public class TimeOrderImpl extends UnicastRemoteObject implements TimeOrder {
    private final Vector slots = new Vector();
    private final TranscriptionImpl transcription;

    /**
     * @param transcription the transcription the slots belong to; told of time changes and asked
     * which slots are in use (may be null)
     */
    public TimeOrderImpl(TranscriptionImpl transcription) throws RemoteException {
        this.transcription = transcription;
    }

    /** Works remotely too: the enumeration is a serializable copy. */
    public Enumeration elements() throws RemoteException {
        return new SlotEnumeration(new Vector(slots));
    }

    /** Places the slot after the slots with an earlier or equal time. */
    public synchronized void insertTimeSlot(TimeSlot slot) throws RemoteException {
        int at = slots.size();
        if (slot.isTimeAligned()) {
            for (int i = 0; i < slots.size(); i++) {
                TimeSlot s = (TimeSlot) slots.get(i);
                if (s.isTimeAligned() && s.getTime() > slot.getTime()) {
                    at = i;
                    break;
                }
            }
        }
        slots.add(at, slot);
        reindex();
    }

    /** Places slot right after previous, or right before next when previous is null. */
    public synchronized void insertTimeSlot(TimeSlot slot, TimeSlot previous, TimeSlot next) throws RemoteException {
        int at;
        if (previous != null) {
            at = find(previous) + 1;
        } else if (next != null) {
            at = find(next);
        } else {
            at = slots.size();
        }
        if (at < 0) {
            throw new IllegalArgumentException("time slot not in this time order");
        }
        slots.add(at, slot);
        reindex();
    }

    public boolean isBefore(TimeSlot slot, TimeSlot other) throws RemoteException {
        return find(slot) < find(other);
    }

    /** Sets the slot's time and moves it to its place for that time. */
    public synchronized void modifyTimeSlot(TimeSlot timeSlot, long time) throws RemoteException {
        int i = find(timeSlot);
        if (i < 0) {
            return;
        }
        TimeSlot slot = (TimeSlot) slots.remove(i);
        slot.setTime(time);
        timeSlot.setTime(time);
        insertTimeSlot(slot);
        changed();
    }

    public void printTimeOrder() throws RemoteException {
        System.out.println(slots);
    }

    /**
     * The slot's time if it has one; otherwise a time between the nearest time-aligned slots
     * before and after it, in proportion to its position between them.
     */
    public synchronized long proposeTimeFor(TimeSlot slot) throws RemoteException {
        if (slot.isTimeAligned()) {
            return slot.getTime();
        }
        int k = find(slot);
        int prev = -1;
        long prevTime = 0;
        for (int i = k - 1; i >= 0; i--) {
            TimeSlot s = (TimeSlot) slots.get(i);
            if (s.isTimeAligned()) {
                prev = i;
                prevTime = s.getTime();
                break;
            }
        }
        for (int i = k + 1; i < slots.size(); i++) {
            TimeSlot s = (TimeSlot) slots.get(i);
            if (s.isTimeAligned()) {
                return prevTime + (s.getTime() - prevTime) * (k - prev) / (i - prev);
            }
        }
        return prevTime;
    }

    /** Drops the slots that no tag of the transcription uses. */
    public synchronized void pruneTimeSlots() throws RemoteException {
        if (transcription == null) {
            return;
        }
        for (int i = slots.size() - 1; i >= 0; i--) {
            if (transcription.getAnnotationsUsingTimeSlot((TimeSlot) slots.get(i)).isEmpty()) {
                slots.remove(i);
            }
        }
        reindex();
    }

    public synchronized void removeTimeSlot(TimeSlot slot) throws RemoteException {
        int i = find(slot);
        if (i >= 0) {
            slots.remove(i);
            reindex();
        }
    }

    /**
     * Moves by delta ms every time-aligned slot at or after time fromTime, from slot fromSlot on
     * (all when fromSlot is null), except the slots in fixed (may be null).
     *
     * @throws IllegalArgumentException if a time would become negative; then nothing is moved
     */
    public synchronized void shift(long fromTime, long delta, TimeSlot fromSlot, Vector fixed) throws RemoteException {
        int from = fromSlot == null ? 0 : Math.max(find(fromSlot), 0);
        Vector moving = new Vector();
        for (int i = from; i < slots.size(); i++) {
            TimeSlot s = (TimeSlot) slots.get(i);
            if (s.isTimeAligned() && s.getTime() >= fromTime && !isFixed(s, fixed)) {
                if (s.getTime() + delta < 0) {
                    throw new IllegalArgumentException("shift gives a negative time: " + s);
                }
                moving.add(s);
            }
        }
        for (int i = 0; i < moving.size(); i++) {
            TimeSlot s = (TimeSlot) moving.get(i);
            s.setTime(s.getTime() + delta);
        }
        resort();
        changed();
    }

    /**
     * Moves every time-aligned slot by delta ms.
     *
     * @throws IllegalArgumentException if a time would become negative; then nothing is moved
     */
    public synchronized void shiftAll(long delta) throws IllegalArgumentException, RemoteException {
        for (int i = 0; i < slots.size(); i++) {
            TimeSlot s = (TimeSlot) slots.get(i);
            if (s.isTimeAligned() && s.getTime() + delta < 0) {
                throw new IllegalArgumentException("shift gives a negative time: " + s);
            }
        }
        for (int i = 0; i < slots.size(); i++) {
            TimeSlot s = (TimeSlot) slots.get(i);
            if (s.isTimeAligned()) {
                s.setTime(s.getTime() + delta);
            }
        }
        changed();
    }

    public int size() throws RemoteException {
        return slots.size();
    }

    /** The position of the slot; a copy from a remote caller is found by its index and time. */
    private int find(TimeSlot slot) {
        int i = slots.indexOf(slot);
        if (i < 0 && slot != null) {
            int k = slot.getIndex();
            if (k >= 0 && k < slots.size() && ((TimeSlot) slots.get(k)).getTime() == slot.getTime()) {
                i = k;
            }
        }
        return i;
    }

    private static boolean isFixed(TimeSlot s, Vector fixed) {
        if (fixed == null) {
            return false;
        }
        for (int i = 0; i < fixed.size(); i++) {
            TimeSlot f = (TimeSlot) fixed.get(i);
            if (f == s || f.getIndex() == s.getIndex()) {
                return true;
            }
        }
        return false;
    }

    /** Sorts the time-aligned slots by time within the places they hold; the others stay. */
    private void resort() {
        Vector aligned = new Vector();
        Vector places = new Vector();
        for (int i = 0; i < slots.size(); i++) {
            TimeSlot s = (TimeSlot) slots.get(i);
            if (s.isTimeAligned()) {
                aligned.add(s);
                places.add(Integer.valueOf(i));
            }
        }
        aligned.sort((a, b) -> Long.compare(((TimeSlot) a).getTime(), ((TimeSlot) b).getTime()));
        for (int i = 0; i < aligned.size(); i++) {
            slots.set(((Integer) places.get(i)).intValue(), aligned.get(i));
        }
        reindex();
    }

    private void reindex() {
        for (int i = 0; i < slots.size(); i++) {
            ((TimeSlot) slots.get(i)).setIndex(i);
        }
    }

    private void changed() throws RemoteException {
        if (transcription != null) {
            transcription.modified(ACMEditEvent.CHANGE_TIMESLOTS, this);
        }
    }

    /** An enumeration that can be sent to a remote caller. */
    private static class SlotEnumeration implements Enumeration, Serializable {
        private final Vector items;
        private int next;

        SlotEnumeration(Vector items) {
            this.items = items;
        }

        public boolean hasMoreElements() {
            return next < items.size();
        }

        public Object nextElement() {
            if (next >= items.size()) {
                throw new NoSuchElementException();
            }
            return items.get(next++);
        }
    }
}
