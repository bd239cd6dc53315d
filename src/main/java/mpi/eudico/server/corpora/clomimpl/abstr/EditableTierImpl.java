/*
 * Adds single-editor locking and change notification to the base tier. An editor calls
 * setLocked(true, ...) with its EditIdentity, then setEditableDataValue with a Vector of tags,
 * then setLocked(false, ...) with the same identity, and each step checks the stored owner. A
 * successful data change goes through modified and handleModification. These call update on each
 * RemoteObserver, then pass the same source, event type and argument up to the parent when the
 * parent is an ACMEditableObject, such as a transcription. Lock state is read and written only
 * inside code synchronized on the tier.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

import java.rmi.RemoteException;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.editable.EditIdentity;
import mpi.eudico.server.corpora.editable.EditMonitor;
import mpi.eudico.server.corpora.editable.Editable;
import mpi.eudico.server.corpora.editable.LockedException;
import mpi.eudico.server.corpora.editable.NotLockedException;
import mpi.eudico.server.corpora.editable.RemoteObservable;
import mpi.eudico.server.corpora.editable.RemoteObserver;
import mpi.eudico.server.corpora.util.ACMEditEvent;
import mpi.eudico.server.corpora.util.ACMEditableObject;
import mpi.eudico.server.corpora.util.DataTreeNode;

/**
 * A tier that one editor at a time can change: the editor locks it with an
 * <code>EditIdentity</code>, replaces its tags (the editable data value, a Vector of tags) and
 * unlocks it. Observers, also remote ones, hear of each change.
 */
public class EditableTierImpl extends TierImpl implements Tier, ACMEditableObject, Editable, RemoteObservable {
    /**
     * Set and cleared together by setLocked, so owner and editMonitor describe the current lock
     * holder and are null after an unlock.
     */
    private boolean locked;
    private EditIdentity owner;
    private EditMonitor editMonitor;
    /**
     * Holds each observer once, by equals, in the order added; adding and removing rely on the
     * Vector's own locking, not on the tier's monitor.
     */
    private final Vector observers = new Vector();

    public EditableTierImpl(String name, DataTreeNode parent, Identity identity) throws RemoteException {
        super(name, parent, identity);
    }

    public synchronized void setLocked(boolean b, EditIdentity id, EditMonitor monitor)
        throws RemoteException, LockedException, NotLockedException {
        if (b) {
            // The owner asking again keeps the lock and swaps in the new monitor; e.g. A locks, A
            // locks again: fine; B then locks: LockedException.
            if (locked && !owner.equals(id)) {
                throw new LockedException("tier " + name + " is locked by " + owner);
            }
            locked = true;
            owner = id;
            editMonitor = monitor;
        } else {
            if (!locked) {
                throw new NotLockedException("tier " + name + " is not locked");
            }
            if (!owner.equals(id)) {
                throw new LockedException("tier " + name + " is locked by " + owner);
            }
            locked = false;
            owner = null;
            editMonitor = null;
        }
    }

    public synchronized boolean isLocked() throws RemoteException {
        return locked;
    }

    public synchronized EditIdentity getOwnerIdentity() throws RemoteException {
        return owner;
    }

    /** The tier's tags. */
    public Object getEditableDataValue() throws RemoteException {
        return new Vector(tagList);
    }

    /** Replaces the tier's tags by the given Vector of tags; only the editor that locked it may. */
    public void setEditableDataValue(Object obj, EditIdentity id)
        throws RemoteException, LockedException, NotLockedException {
        synchronized (this) {
            if (!locked) {
                throw new NotLockedException("tier " + name + " is not locked");
            }
            if (!owner.equals(id)) {
                throw new LockedException("tier " + name + " is locked by " + owner);
            }
            // obj must be a Vector, or the cast fails before anything changes; the tier keeps its
            // own copy, while observers and the parent get obj itself.
            tagList = new Vector((Vector) obj);
        }
        // Called after leaving the synchronized block, so observer and parent calls, which may be
        // remote, run without the tier's monitor held.
        modified(ACMEditEvent.CHANGE_ANNOTATIONS, obj);
    }

    public void modified(int eventType, Object arg) throws RemoteException {
        handleModification(this, eventType, arg);
    }

    /** Tells the observers, then the parent transcription. */
    public void handleModification(ACMEditableObject source, int eventType, Object arg) throws RemoteException {
        notifyObservers(arg);
        if (parent instanceof ACMEditableObject) {
            ((ACMEditableObject) parent).handleModification(source, eventType, arg);
        }
    }

    public void addObserver(RemoteObserver obs) throws RemoteException {
        if (!observers.contains(obs)) {
            observers.add(obs);
        }
    }

    public void removeObserver(RemoteObserver obs) throws RemoteException {
        observers.remove(obs);
    }

    public void notifyObservers() throws RemoteException {
        notifyObservers(null);
    }

    /** An observer that cannot be reached any more is dropped. */
    public void notifyObservers(Object send) throws RemoteException {
        // Looping over a copy lets an unreachable observer be removed from the field without
        // shifting the loop's positions; any exception other than RemoteException ends the loop
        // and propagates.
        Vector copy = new Vector(observers);
        for (int i = 0; i < copy.size(); i++) {
            RemoteObserver o = (RemoteObserver) copy.get(i);
            try {
                o.update(this, send);
            } catch (RemoteException e) {
                observers.remove(o);
            }
        }
    }
}
