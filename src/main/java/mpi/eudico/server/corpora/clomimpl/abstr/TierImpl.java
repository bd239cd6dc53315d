/*
 * Base tier exported for remote calls: addTag appends tags to tagList in call order, and getTags
 * hands out copies of that list, ignoring the identity. The constructor creates the shared info,
 * with the tier name as participant and no code group, and the unshared info, both pointing back
 * to this tier. Name, parent, tag list and both info objects are protected, so EditableTierImpl
 * can use and replace them.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Locale;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.IdentityList;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.TierSharedInfo;
import mpi.eudico.server.corpora.clom.TierUnsharedInfo;
import mpi.eudico.server.corpora.clomimpl.type.LinguisticType;
import mpi.eudico.server.corpora.util.DataTreeNode;

/**
 * A tier: a named row of tags of one transcription (its parent). Tags leave it as copies.
 * The tier does not add itself to its parent.
 */
public class TierImpl extends UnicastRemoteObject implements Tier {
    protected String name;
    protected DataTreeNode parent;
    /**
     * Written by addTag and by subclasses; EditableTierImpl swaps in a whole new Vector.
     */
    protected Vector tagList = new Vector();
    protected TierSharedInfo sharedInfo;
    protected TierUnsharedInfo unsharedInfo;
    private LinguisticType linguisticType;
    /**
     * Taken from the JVM default when the tier is constructed, not when it is read.
     */
    private Locale defaultLocale = Locale.getDefault();
    private final IdentityList identityList = new IdentityList();

    public TierImpl(String name, DataTreeNode parent, Identity identity) throws RemoteException {
        this.name = name;
        this.parent = parent;
        sharedInfo = new TierSharedInfoImpl(name, null, this, identity);
        unsharedInfo = new TierUnsharedInfoImpl(this);
    }

    /** Adds the tag at the end; a tag read from a file gets its position as index. */
    public void addTag(Tag t) throws RemoteException {
        if (t instanceof AnnotationWrapperTag) {
            ((TagImpl) t).index = tagList.size();
        }
        tagList.add(t);
    }

    public String getName() throws RemoteException {
        return name;
    }

    /**
     * NoAccessException is not thrown here; every identity gets every tag.
     */
    public Vector getTags(Identity identity) throws RemoteException, NoAccessException {
        return new Vector(tagList);
    }

    public TierSharedInfo getTierSharedInfo() throws RemoteException {
        return sharedInfo;
    }

    public TierUnsharedInfo getTierUnsharedInfo() throws RemoteException {
        return unsharedInfo;
    }

    /** Tag times are in ms. */
    public double getTimeScale() throws RemoteException {
        return 1.0;
    }

    public IdentityList getIdentityList() throws RemoteException {
        return identityList;
    }

    public DataTreeNode getParent() throws RemoteException {
        return parent;
    }

    /** A tier has no child nodes. */
    public void removeChild(DataTreeNode child) throws RemoteException {
    }

    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    public void setDefaultLocale(Locale locale) {
        defaultLocale = locale;
    }

    public LinguisticType getLinguisticType() {
        return linguisticType;
    }

    public void setLinguisticType(LinguisticType type) {
        linguisticType = type;
    }

    public String toString() {
        return name;
    }
}
