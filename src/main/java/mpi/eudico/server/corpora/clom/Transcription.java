/*
 * Declares the remote model of one transcription. It holds tiers of tags over a shared TimeOrder,
 * the linguistic types those tiers use, media descriptors, an author, a name and a changed flag.
 * All of this comes on top of its LanguageResource file access. Tiers and tags are fetched for an
 * identity, and a TranscriptionStore loads the object from a file and stores it to a file.
 */
package mpi.eudico.server.corpora.clom;

import java.rmi.RemoteException;
import java.util.Vector;
import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clomimpl.type.LinguisticType;
import mpi.eudico.server.corpora.location.LocatorManager;
import mpi.eudico.server.corpora.util.ACMEditableDocument;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.server.corpora.util.ProtectedObject;
import mpi.eudico.server.corpora.util.SharedDataObject;
import mpi.eudico.tool.ToolAdministrator;
import mpi.eudico.util.TreeViewable;

/**
 * A transcription: tiers of tags on a common time order, with media, linguistic types and edit
 * listeners.
 */
public interface Transcription extends LanguageResource, SharedDataObject, ProtectedObject,
        TreeViewable, DataTreeNode, ToolAdministrator, ACMEditableDocument {
    void addLinguisticType(LinguisticType lt) throws RemoteException;

    void addTier(Tier newT) throws RemoteException;

    /**
     * Replaces a type's id, the tiers that use it and its constraint in one call, with two flags
     * that steer the change.
     */
    void changeLinguisticType(LinguisticType type, String newId, Vector newTiers, String constraint,
        boolean deepChange, boolean propagateTimeChange) throws RemoteException;

    /**
     * Lists the annotations that refer to the given slot, so a caller can see what moving or
     * removing that slot touches.
     */
    Vector getAnnotationsUsingTimeSlot(TimeSlot ts) throws RemoteException;

    String getAuthor() throws RemoteException;

    Object getConcreteData() throws RemoteException;

    long getLatestTime() throws RemoteException;

    Vector getLinguisticTypes() throws RemoteException;

    LocatorManager getLocatorManager() throws RemoteException;

    Vector getMediaDescriptors() throws RemoteException;

    MediaObject getMediaObject() throws RemoteException;

    MetaTime getMetaTime() throws RemoteException;

    String getName() throws RemoteException;

    String getOwner() throws RemoteException;

    /**
     * Returns tags for several tiers in one remote call instead of one getTags call per tier.
     */
    Vector getTagsForTiers(Vector tiersVector, Identity forObject) throws RemoteException;

    Tier getTierWithId(String tierId) throws RemoteException;

    Vector getTiers(Identity id) throws RemoteException;

    Vector getTiersWithLinguisticType(String linguisticTypeId) throws RemoteException;

    int getTimeChangePropagationMode() throws RemoteException;

    TimeOrder getTimeOrder() throws RemoteException;

    /**
     * setChanged sets this flag and setUnchanged clears it, so a caller can test it before storing
     * the transcription.
     */
    boolean isChanged() throws RemoteException;

    void loadTags(Identity forObject) throws RemoteException;

    void printStatistics() throws RemoteException;

    void removeLinguisticType(LinguisticType lt) throws RemoteException;

    void removeTier(Tier t) throws RemoteException;

    void setAuthor(String newAuthor) throws RemoteException;

    void setChanged() throws RemoteException;

    /**
     * Replaces the whole list, while addLinguisticType and removeLinguisticType change one type at
     * a time.
     */
    void setLinguisticTypes(Vector newTypes) throws RemoteException;

    void setMainMediaFile(String aMediaFileURL) throws RemoteException;

    void setMediaDescriptors(Vector newMdv) throws RemoteException;

    void setName(String newName) throws RemoteException;

    void setTimeChangePropagationMode(int mode) throws RemoteException;

    void setUnchanged() throws RemoteException;
}
