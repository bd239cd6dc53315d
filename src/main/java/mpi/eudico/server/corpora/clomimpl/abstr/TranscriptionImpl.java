/*
 * Holds one transcription's tiers, linguistic types and media descriptors, plus its own
 * TimeOrderImpl, and is exported for remote calls. Most content getters first call ensureLoaded,
 * which lets the store fill the object once and then marks it unchanged; name, owner, path, main
 * media file, meta time and locator manager are read without loading. The setters for name,
 * author, media and types, and tier and type adds and removes, call modified. Edits of
 * EditableTierImpl tiers whose parent is this transcription, and time order shifts, arrive through
 * handleModification too, which sets the changed flag and sends a new ACMEditEvent to each
 * listener. Tiers and types passed in, possibly as remote copies, are matched to the stored ones
 * by name.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.IdentityList;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.MediaObject;
import mpi.eudico.server.corpora.clom.MetaTime;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.TimeOrder;
import mpi.eudico.server.corpora.clom.TimeSlot;
import mpi.eudico.server.corpora.clom.Transcription;
import mpi.eudico.server.corpora.clom.TranscriptionStore;
import mpi.eudico.server.corpora.clomimpl.type.LinguisticType;
import mpi.eudico.server.corpora.location.LocatorManager;
import mpi.eudico.server.corpora.util.ACMEditEvent;
import mpi.eudico.server.corpora.util.ACMEditListener;
import mpi.eudico.server.corpora.util.ACMEditableObject;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.tool.ToolCondition;

/**
 * A transcription: tiers of tags on one time order, linguistic types, media descriptors and a
 * main media file, an author, and listeners that hear of every edit.
 * <p>
 * A transcription made for a file (<code>getFullPath()</code>) with a
 * <code>TranscriptionStore</code> is filled by that store the first time its content is asked
 * for (tiers, tags, types, media, time order).
 */
public class TranscriptionImpl extends UnicastRemoteObject implements Transcription {
    /**
     * Read by getName and getNodeName without loading, so a tree view can list the transcription
     * without reading its file.
     */
    private String name;
    private String author;
    private String owner;
    private final DataTreeNode parent;
    private final String fullPath;
    /** Fills this transcription on first use; null for none. */
    protected TranscriptionStore store;
    /**
     * Set to true before the store runs, inside the monitor, so a getter the store calls during
     * loading finds it set and returns at once instead of starting the load again.
     */
    private boolean loaded;
    private Vector mediaDescriptors = new Vector();
    private String mainMediaFile;
    private MetaTime metaTime;
    private LocatorManager locatorManager;
    private Vector linguisticTypes = new Vector();
    private final Vector tiers = new Vector();
    private final TimeOrder timeOrder;
    private final Vector listeners = new Vector();
    private final IdentityList identityList = new IdentityList();
    /**
     * Set by every modified call and by setChanged; cleared by setUnchanged and after a successful
     * load.
     */
    private boolean changed;
    /**
     * Only stored and returned here; changeLinguisticType does not consult it.
     */
    private int timeChangePropagationMode;

    /** A new, empty transcription. */
    public TranscriptionImpl(String name, DataTreeNode parent) throws RemoteException {
        this(name, parent, null, null);
    }

    /**
     * A transcription of a file, which the store loads on first use.
     *
     * @param fullPath the file
     * @param store loads it; null for none
     */
    public TranscriptionImpl(String name, DataTreeNode parent, String fullPath, TranscriptionStore store)
        throws RemoteException {
        this.name = name;
        this.parent = parent;
        this.fullPath = fullPath;
        this.store = store;
        // The time order calls back into this object: shifts report CHANGE_TIMESLOTS through
        // modified, and pruning asks getAnnotationsUsingTimeSlot.
        timeOrder = new TimeOrderImpl(this);
    }

    /** Lets the store fill this transcription, once. */
    protected void ensureLoaded(Identity id) throws RemoteException {
        TranscriptionStore s;
        synchronized (this) {
            // Without a store there is nothing to load; loaded stays false, so a store set later
            // by a subclass still gets its turn.
            if (loaded || store == null) {
                return;
            }
            loaded = true;
            s = store;
        }
        // The store runs outside the monitor, so the monitor is not held while it reads.
        try {
            s.loadTranscription(this, id);
            // Any modified calls made during the load set changed; clearing it afterwards makes a
            // freshly loaded transcription count as unchanged.
            changed = false;
        } catch (RemoteException e) {
            // Resetting the flag on failure lets the next getter try the load again.
            loaded = false;
            throw e;
        } catch (RuntimeException e) {
            loaded = false;
            throw e;
        }
    }

    // --- name, author, media

    public String getName() throws RemoteException {
        return name;
    }

    public void setName(String newName) throws RemoteException {
        name = newName;
        modified(ACMEditEvent.CHANGE_TRANSCRIPTION, newName);
    }

    public String getAuthor() throws RemoteException {
        ensureLoaded(null);
        return author;
    }

    public void setAuthor(String newAuthor) throws RemoteException {
        author = newAuthor;
        modified(ACMEditEvent.CHANGE_TRANSCRIPTION, newAuthor);
    }

    public String getOwner() throws RemoteException {
        return owner;
    }

    /** The media descriptors: <code>MediaObject</code>s, the main media first. */
    public Vector getMediaDescriptors() throws RemoteException {
        ensureLoaded(null);
        return new Vector(mediaDescriptors);
    }

    public void setMediaDescriptors(Vector newMdv) throws RemoteException {
        mediaDescriptors = new Vector(newMdv);
        modified(ACMEditEvent.CHANGE_TRANSCRIPTION, newMdv);
    }

    public String getMainMediaFile() {
        return mainMediaFile;
    }

    public void setMainMediaFile(String aMediaFileURL) throws RemoteException {
        mainMediaFile = aMediaFileURL;
        modified(ACMEditEvent.CHANGE_TRANSCRIPTION, aMediaFileURL);
    }

    /**
     * The main media: the main media file, else the first media descriptor. Its duration falls
     * back to the latest time of the transcription.
     */
    public MediaObject getMediaObject() throws RemoteException {
        ensureLoaded(null);
        String url = mainMediaFile;
        String mime = null;
        if (!mediaDescriptors.isEmpty()) {
            MediaObject first = (MediaObject) mediaDescriptors.get(0);
            // Example: with no main media file and descriptors [a.wav of type T], the result is
            // a.wav with type T. With main file b.wav, it is b.wav and the type stays null,
            // because the first descriptor names another file.
            if (url == null || url.equals(first.getMediaURL())) {
                url = first.getMediaURL();
                mime = first.getMimeType();
            }
        }
        // The latest time is worked out on every call and passed as the fallback duration, which
        // is used only when the file's own length cannot be read.
        return new MediaObjectImpl(url, mime, getLatestTime());
    }

    public MetaTime getMetaTime() throws RemoteException {
        return metaTime;
    }

    public LocatorManager getLocatorManager() throws RemoteException {
        return locatorManager;
    }

    // --- LanguageResource

    public String getFullPath() throws RemoteException {
        return fullPath;
    }

    public String getContentType(Identity forObject) throws RemoteException {
        if (fullPath == null) {
            return null;
        }
        // Compared in lower case, so "x.EAF" gives text/xml; any other path gives text/plain.
        return fullPath.toLowerCase().endsWith(".eaf") ? "text/xml" : "text/plain";
    }

    /** The file's content; for local callers only (a stream does not travel). */
    public InputStream getContentStream(Identity forObject) throws RemoteException {
        try {
            // The caller must close the stream; with no file path the constructor throws
            // NullPointerException, which is not turned into RemoteException.
            return new FileInputStream(fullPath);
        } catch (IOException e) {
            throw new RemoteException("cannot read " + fullPath, e);
        }
    }

    /** The tiers. */
    public Object getConcreteData() throws RemoteException {
        return getTiers(null);
    }

    // --- tiers and tags

    public void addTier(Tier newT) throws RemoteException {
        // Does not load first and does not check for duplicates; the tier's parent is not set
        // here.
        tiers.add(newT);
        modified(ACMEditEvent.ADD_TIER, newT);
    }

    public void removeTier(Tier t) throws RemoteException {
        // A remote copy is matched by name; with no match nothing is removed and no event is sent.
        Tier own = findTier(t);
        if (own != null) {
            tiers.remove(own);
            modified(ACMEditEvent.REMOVE_TIER, own);
        }
    }

    public Vector getTiers(Identity id) throws RemoteException {
        ensureLoaded(id);
        return new Vector(tiers);
    }

    /** The tier with that name, or null. */
    public Tier getTierWithId(String tierId) throws RemoteException {
        ensureLoaded(null);
        for (int i = 0; i < tiers.size(); i++) {
            Tier t = (Tier) tiers.get(i);
            // The first tier with that name wins; for a remote tier, getName is itself a remote
            // call.
            if (t.getName().equals(tierId)) {
                return t;
            }
        }
        return null;
    }

    public Vector getTiersWithLinguisticType(String linguisticTypeId) throws RemoteException {
        ensureLoaded(null);
        Vector result = new Vector();
        for (int i = 0; i < tiers.size(); i++) {
            Object t = tiers.get(i);
            // Only TierImpl tiers, including editable ones, carry a type here; other tiers, and
            // tiers without a type, never match.
            if (t instanceof TierImpl) {
                LinguisticType lt = ((TierImpl) t).getLinguisticType();
                if (lt != null && lt.getLinguisticTypeName().equals(linguisticTypeId)) {
                    result.add(t);
                }
            }
        }
        return result;
    }

    /** All tags of the given tiers, tier after tier; a tier the identity may not read is left out. */
    public Vector getTagsForTiers(Vector tiersVector, Identity forObject) throws RemoteException {
        ensureLoaded(forObject);
        Vector result = new Vector();
        for (int i = 0; i < tiersVector.size(); i++) {
            try {
                // For a TierImpl this adds a copy of its tags; a RemoteException from any tier
                // aborts the whole call.
                result.addAll(((Tier) tiersVector.get(i)).getTags(forObject));
            } catch (NoAccessException e) {
                // not readable for this identity
            }
        }
        return result;
    }

    /** Reads the tags from the file (once); tells the listeners when it did. */
    public void loadTags(Identity forObject) throws RemoteException {
        boolean before = loaded;
        ensureLoaded(forObject);
        // Example: with a store, the first call finds before false and loaded true afterwards, so
        // one CHANGE_ANNOTATIONS event with a null argument goes out; later calls, and calls
        // without a store, send none.
        if (!before && loaded) {
            notifyListeners(this, ACMEditEvent.CHANGE_ANNOTATIONS, null);
        }
    }

    /** The tags whose begin or end is that time slot. */
    public Vector getAnnotationsUsingTimeSlot(TimeSlot ts) throws RemoteException {
        Vector result = new Vector();
        // Passes the live tier list, not a copy. Wrapper tags are matched by their annotation's
        // slots through sameSlot, so a remote copy with the same index and time still counts;
        // other tags match by time, and only when the slot is time aligned.
        Vector tags = getTagsForTiers(tiers, null);
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = (Tag) tags.get(i);
            if (tag instanceof AnnotationWrapperTag) {
                TimeSlot b = ((AnnotationWrapperTag) tag).getAnnotation().getBegin();
                TimeSlot e = ((AnnotationWrapperTag) tag).getAnnotation().getEnd();
                if (sameSlot(b, ts) || sameSlot(e, ts)) {
                    result.add(tag);
                }
            } else if (ts.isTimeAligned()
                && (tag.getBeginTime() == ts.getTime() || tag.getEndTime() == ts.getTime())) {
                result.add(tag);
            }
        }
        return result;
    }

    /** The latest time of the time order and of the tags' end times, in ms (0 if none). */
    public long getLatestTime() throws RemoteException {
        ensureLoaded(null);
        // Starting at 0 keeps unaligned slots and tags, whose times are -1, from counting; with no
        // slots or tags the result is 0.
        long latest = 0;
        for (Enumeration e = timeOrder.elements(); e.hasMoreElements();) {
            latest = Math.max(latest, ((TimeSlot) e.nextElement()).getTime());
        }
        Vector tags = getTagsForTiers(tiers, null);
        for (int i = 0; i < tags.size(); i++) {
            latest = Math.max(latest, ((Tag) tags.get(i)).getEndTime());
        }
        return latest;
    }

    public TimeOrder getTimeOrder() throws RemoteException {
        ensureLoaded(null);
        return timeOrder;
    }

    // --- linguistic types

    public Vector getLinguisticTypes() throws RemoteException {
        ensureLoaded(null);
        return new Vector(linguisticTypes);
    }

    public void setLinguisticTypes(Vector newTypes) throws RemoteException {
        // Stores a copy of the given Vector; tiers keep whatever type objects they already
        // reference.
        linguisticTypes = new Vector(newTypes);
        modified(ACMEditEvent.CHANGE_LINGUISTIC_TYPE, newTypes);
    }

    public void addLinguisticType(LinguisticType lt) throws RemoteException {
        linguisticTypes.add(lt);
        modified(ACMEditEvent.ADD_LINGUISTIC_TYPE, lt);
    }

    public void removeLinguisticType(LinguisticType lt) throws RemoteException {
        // Found by name, so a remote copy removes the stored type; tiers that use it keep their
        // reference.
        LinguisticType own = findType(lt.getLinguisticTypeName());
        if (own != null) {
            linguisticTypes.remove(own);
            modified(ACMEditEvent.REMOVE_LINGUISTIC_TYPE, own);
        }
    }

    /**
     * Renames the type to newId and sets its constraint; the tiers in newTiers get this type.
     * Tiers of the type outside newTiers keep it unless deepChange is false, then they lose it.
     * propagateTimeChange is not used: tags follow the time order anyway.
     */
    public void changeLinguisticType(LinguisticType type, String newId, Vector newTiers, String constraint,
        boolean deepChange, boolean propagateTimeChange) throws RemoteException {
        LinguisticType own = findType(type.getLinguisticTypeName());
        if (own == null) {
            return;
        }
        Vector chosen = new Vector();
        // A null newTiers chooses none; each given tier is resolved through findTier, and ones not
        // in this transcription are dropped.
        for (int i = 0; newTiers != null && i < newTiers.size(); i++) {
            Tier t = findTier((Tier) newTiers.get(i));
            if (t != null) {
                chosen.add(t);
            }
        }
        for (int i = 0; i < tiers.size(); i++) {
            if (tiers.get(i) instanceof TierImpl) {
                TierImpl t = (TierImpl) tiers.get(i);
                // Example: T1 and T2 have type X and newTiers is [T1, T3]; T1 and T3 get X, and T2
                // keeps X when deepChange is true but gets null when it is false.
                if (chosen.contains(t)) {
                    t.setLinguisticType(own);
                } else if (!deepChange && t.getLinguisticType() == own) {
                    t.setLinguisticType(null);
                }
            }
        }
        // The rename and constraint go to the stored object that the tiers reference, so every
        // tier of this type sees them.
        own.setLinguisticTypeName(newId);
        own.setConstraint(constraint);
        modified(ACMEditEvent.CHANGE_LINGUISTIC_TYPE, own);
    }

    public int getTimeChangePropagationMode() throws RemoteException {
        return timeChangePropagationMode;
    }

    public void setTimeChangePropagationMode(int mode) throws RemoteException {
        timeChangePropagationMode = mode;
    }

    // --- edits and listeners

    public boolean isChanged() throws RemoteException {
        return changed;
    }

    public void setChanged() throws RemoteException {
        changed = true;
    }

    public void setUnchanged() throws RemoteException {
        changed = false;
    }

    public void modified(int eventType, Object arg) throws RemoteException {
        handleModification(this, eventType, arg);
    }

    public void handleModification(ACMEditableObject source, int eventType, Object arg) throws RemoteException {
        // Marks the transcription changed before telling listeners, so a listener that calls
        // isChanged already sees true.
        setChanged();
        notifyListeners(source, eventType, arg);
    }

    public void addACMEditListener(ACMEditListener newListener) throws RemoteException {
        if (!listeners.contains(newListener)) {
            listeners.add(newListener);
        }
    }

    public void removeACMEditListener(ACMEditListener oldListener) throws RemoteException {
        listeners.remove(oldListener);
    }

    public void notifyListeners(ACMEditableObject source, int eventType, Object arg) throws RemoteException {
        // Looping over a copy lets a listener remove itself during its callback; each listener
        // gets its own event object, and an exception from one stops the rest.
        Vector copy = new Vector(listeners);
        for (int i = 0; i < copy.size(); i++) {
            ((ACMEditListener) copy.get(i)).ACMEdited(new ACMEditEvent(source, eventType, arg));
        }
    }

    // --- tree, access, tools

    public String getNodeName() throws RemoteException {
        return name;
    }

    public boolean isTreeViewableLeaf() throws RemoteException {
        return true;
    }

    public Vector getChildren(Identity id) throws RemoteException {
        return new Vector();
    }

    public DataTreeNode getParent() throws RemoteException {
        return parent;
    }

    public void removeChild(DataTreeNode child) throws RemoteException {
        // Only tiers can be removed here; any other child is ignored.
        if (child instanceof Tier) {
            removeTier((Tier) child);
        }
    }

    public IdentityList getIdentityList() throws RemoteException {
        return identityList;
    }

    public boolean hasAccess(Identity id) throws RemoteException {
        return true;
    }

    public Vector getAvailableTools() throws RemoteException {
        return new Vector();
    }

    public boolean checkToolCondition(ToolCondition condition) throws RemoteException {
        return true;
    }

    public void printStatistics() throws RemoteException {
        ensureLoaded(null);
        System.out.println("Transcription " + name + ": " + tiers.size() + " tiers, "
            + getTagsForTiers(tiers, null).size() + " tags, " + timeOrder.size() + " time slots, "
            + linguisticTypes.size() + " linguistic types");
    }

    public String toString() {
        return name;
    }

    // --- helpers

    /** Our tier that is, or has the name of, the given tier (which may be a remote copy). */
    private Tier findTier(Tier t) throws RemoteException {
        // contains compares by equals; otherwise the name lookup in getTierWithId may trigger
        // loading.
        if (tiers.contains(t)) {
            return t;
        }
        return t == null ? null : getTierWithId(t.getName());
    }

    private LinguisticType findType(String typeName) {
        for (int i = 0; i < linguisticTypes.size(); i++) {
            LinguisticType lt = (LinguisticType) linguisticTypes.get(i);
            if (lt.getLinguisticTypeName().equals(typeName)) {
                return lt;
            }
        }
        return null;
    }

    private static boolean sameSlot(TimeSlot a, TimeSlot b) {
        // Same object, or both present with equal index and time; two nulls count as the same
        // slot.
        return a == b || (a != null && b != null && a.getIndex() == b.getIndex() && a.getTime() == b.getTime());
    }
}
