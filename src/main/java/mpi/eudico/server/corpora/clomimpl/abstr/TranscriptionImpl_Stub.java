/*
 * Acts as the client-side proxy for a remote transcription: each public method forwards its
 * arguments over Java RMI through the inherited RemoteRef ref and returns whatever the remote
 * object sends back. The static initializer runs once per class load and picks one of two call
 * styles for all methods. It also caches the reflective Method objects that the newer style needs.
 * In the newer style, each method hands ref.invoke its Method, an argument array and a per-method
 * long hash. In the older style, it opens a RemoteCall by its index into the operations table,
 * writes the arguments, invokes, reads any result and calls done. Both styles share one exception
 * policy: runtime and remote exceptions pass through unchanged, and any other checked exception is
 * wrapped in UnexpectedException.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.IdentityList;
import mpi.eudico.server.corpora.clom.MediaObject;
import mpi.eudico.server.corpora.clom.MetaTime;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.TimeOrder;
import mpi.eudico.server.corpora.clom.TimeSlot;
import mpi.eudico.server.corpora.clom.Transcription;
import mpi.eudico.server.corpora.clomimpl.type.LinguisticType;
import mpi.eudico.server.corpora.location.LocatorManager;
import mpi.eudico.server.corpora.util.ACMEditListener;
import mpi.eudico.server.corpora.util.ACMEditableObject;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.tool.ToolCondition;

/**
 * The client stub representation of a remote transcription.
 */
public final class TranscriptionImpl_Stub extends RemoteStub
    implements Transcription, Remote {
    /**
     * Signature table for the older call style, holding 50 entries in ascending character order of
     * method name. Each method passes its own position here to newCall. For example, getAuthor
     * passes 6, and entry 6 reads "java.lang.String getAuthor()". Inserting or removing an entry
     * shifts every later index, and the fixed numbers written into the later methods would then
     * point at a different signature.
     */
    private static final Operation[] operations = {
            new Operation(
                "void addACMEditListener(mpi.eudico.server.corpora.util.ACMEditListener)"),
            new Operation(
                "void addLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType)"),
            new Operation("void addTier(mpi.eudico.server.corpora.clom.Tier)"),
            new Operation(
                "void changeLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType, java.lang.String, java.util.Vector, java.lang.String, boolean, boolean)"),
            new Operation("boolean checkToolCondition(mpi.eudico.tool.ToolCondition)"),
            new Operation(
                "java.util.Vector getAnnotationsUsingTimeSlot(mpi.eudico.server.corpora.clom.TimeSlot)"),
            new Operation("java.lang.String getAuthor()"),
            new Operation("java.util.Vector getAvailableTools()"),
            new Operation(
                "java.util.Vector getChildren(mpi.eudico.server.corpora.authorization.Identity)"),
            new Operation("java.lang.Object getConcreteData()"),
            new Operation(
                "java.io.InputStream getContentStream(mpi.eudico.server.corpora.authorization.Identity)"),
            new Operation(
                "java.lang.String getContentType(mpi.eudico.server.corpora.authorization.Identity)"),
            new Operation("java.lang.String getFullPath()"),
            new Operation("mpi.eudico.server.corpora.authorization.IdentityList getIdentityList()"),
            new Operation("long getLatestTime()"),
            new Operation("java.util.Vector getLinguisticTypes()"),
            new Operation("mpi.eudico.server.corpora.location.LocatorManager getLocatorManager()"),
            new Operation("java.util.Vector getMediaDescriptors()"),
            new Operation("mpi.eudico.server.corpora.clom.MediaObject getMediaObject()"),
            new Operation("mpi.eudico.server.corpora.clom.MetaTime getMetaTime()"),
            new Operation("java.lang.String getName()"),
            new Operation("java.lang.String getNodeName()"),
            new Operation("java.lang.String getOwner()"),
            new Operation(
                "mpi.eudico.server.corpora.util.DataTreeNode getParent()"),
            new Operation(
                "java.util.Vector getTagsForTiers(java.util.Vector, mpi.eudico.server.corpora.authorization.Identity)"),
            new Operation(
                "mpi.eudico.server.corpora.clom.Tier getTierWithId(java.lang.String)"),
            new Operation(
                "java.util.Vector getTiers(mpi.eudico.server.corpora.authorization.Identity)"),
            new Operation(
                "java.util.Vector getTiersWithLinguisticType(java.lang.String)"),
            new Operation("int getTimeChangePropagationMode()"),
            new Operation("mpi.eudico.server.corpora.clom.TimeOrder getTimeOrder()"),
            new Operation(
                "void handleModification(mpi.eudico.server.corpora.util.ACMEditableObject, int, java.lang.Object)"),
            new Operation(
                "boolean hasAccess(mpi.eudico.server.corpora.authorization.Identity)"),
            new Operation("boolean isChanged()"),
            new Operation("boolean isTreeViewableLeaf()"),
            new Operation(
                "void loadTags(mpi.eudico.server.corpora.authorization.Identity)"),
            new Operation("void modified(int, java.lang.Object)"),
            new Operation(
                "void notifyListeners(mpi.eudico.server.corpora.util.ACMEditableObject, int, java.lang.Object)"),
            new Operation("void printStatistics()"),
            new Operation(
                "void removeACMEditListener(mpi.eudico.server.corpora.util.ACMEditListener)"),
            new Operation(
                "void removeChild(mpi.eudico.server.corpora.util.DataTreeNode)"),
            new Operation(
                "void removeLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType)"),
            new Operation("void removeTier(mpi.eudico.server.corpora.clom.Tier)"),
            new Operation("void setAuthor(java.lang.String)"),
            new Operation("void setChanged()"),
            new Operation("void setLinguisticTypes(java.util.Vector)"),
            new Operation("void setMainMediaFile(java.lang.String)"),
            new Operation("void setMediaDescriptors(java.util.Vector)"),
            new Operation("void setName(java.lang.String)"),
            new Operation("void setTimeChangePropagationMode(int)"),
            new Operation("void setUnchanged()")
        };
    /**
     * Passed with every older-style newCall, together with the operations table, as one hash for
     * the interface as a whole. It is a single value shared by all 50 operations, unlike the
     * separate per-method hashes that the newer style passes to invoke.
     */
    private static final long interfaceHash = 5905628099250203686L;
    /**
     * The stub is itself serializable through RemoteObject, which is how it moves between JVMs, so
     * its serialized form carries this version number.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Written only by the static initializer and then read by every remote method to choose a call
     * style. It ends up true only if RemoteRef offers the four-argument invoke and every Method
     * lookup that follows succeeds.
     */
    private static boolean useNewInvoke;
    /**
     * One cached Method per operation, read only when useNewInvoke is true. The numeric suffix
     * matches the operation's index in operations, so $method_addACMEditListener_0 pairs with
     * entry 0. On the older path some or all of these fields may still be null, and no method
     * reads them there.
     */
    private static Method $method_addACMEditListener_0;
    private static Method $method_addLinguisticType_1;
    private static Method $method_addTier_2;
    /**
     * Stands for the six-parameter changeLinguisticType. Its lookup lists Boolean.TYPE twice
     * because the last two parameters are primitive booleans.
     */
    private static Method $method_changeLinguisticType_3;
    private static Method $method_checkToolCondition_4;
    private static Method $method_getAnnotationsUsingTimeSlot_5;
    private static Method $method_getAuthor_6;
    private static Method $method_getAvailableTools_7;
    private static Method $method_getChildren_8;
    private static Method $method_getConcreteData_9;
    private static Method $method_getContentStream_10;
    private static Method $method_getContentType_11;
    private static Method $method_getFullPath_12;
    private static Method $method_getIdentityList_13;
    private static Method $method_getLatestTime_14;
    private static Method $method_getLinguisticTypes_15;
    private static Method $method_getLocatorManager_16;
    private static Method $method_getMediaDescriptors_17;
    private static Method $method_getMediaObject_18;
    private static Method $method_getMetaTime_19;
    private static Method $method_getName_20;
    private static Method $method_getNodeName_21;
    private static Method $method_getOwner_22;
    private static Method $method_getParent_23;
    private static Method $method_getTagsForTiers_24;
    private static Method $method_getTierWithId_25;
    private static Method $method_getTiers_26;
    private static Method $method_getTiersWithLinguisticType_27;
    /**
     * Stands for a method with an int result, which the newer style receives boxed as an Integer
     * and unboxes before returning.
     */
    private static Method $method_getTimeChangePropagationMode_28;
    private static Method $method_getTimeOrder_29;
    private static Method $method_handleModification_30;
    private static Method $method_hasAccess_31;
    private static Method $method_isChanged_32;
    private static Method $method_isTreeViewableLeaf_33;
    private static Method $method_loadTags_34;
    /**
     * Taken from ACMEditableObject, not Transcription. The method takes an int first and an Object
     * second, and its lookup lists Integer.TYPE for the int.
     */
    private static Method $method_modified_35;
    private static Method $method_notifyListeners_36;
    private static Method $method_printStatistics_37;
    private static Method $method_removeACMEditListener_38;
    private static Method $method_removeChild_39;
    private static Method $method_removeLinguisticType_40;
    private static Method $method_removeTier_41;
    private static Method $method_setAuthor_42;
    private static Method $method_setChanged_43;
    private static Method $method_setLinguisticTypes_44;
    private static Method $method_setMainMediaFile_45;
    private static Method $method_setMediaDescriptors_46;
    private static Method $method_setName_47;
    private static Method $method_setTimeChangePropagationMode_48;
    private static Method $method_setUnchanged_49;

    static {
        // Each getMethod here can throw NoSuchMethodException. The first one that does jumps
        // straight to the catch, so the lookups after it never run, useNewInvoke is reset, and
        // every method takes the older path.
        try {
            // the new invoke style is only used if RemoteRef supports it
            RemoteRef.class
                .getMethod("invoke",
                    new Class[] {
                        Remote.class,
                        Method.class,
                        Object[].class,
                        Long.TYPE
                    });
            // Set before the Method lookups rather than after them. If any later lookup fails, the
            // catch turns it back to false, so a partly filled set of Method fields is never used.
            useNewInvoke = true;
            // Looked up on ACMEditableDocument, the interface the code names for
            // addACMEditListener. removeACMEditListener and notifyListeners below are taken from
            // the same interface.
            $method_addACMEditListener_0 = mpi.eudico.server.corpora.util.ACMEditableDocument.class
                                           .getMethod("addACMEditListener",
                    new Class[] {
                        ACMEditListener.class
                    });
            $method_addLinguisticType_1 = Transcription.class
                                          .getMethod("addLinguisticType",
                    new Class[] {
                        LinguisticType.class
                    });
            $method_addTier_2 = Transcription.class
                                .getMethod("addTier",
                    new Class[] {
                        Tier.class
                    });
            // The class array must match the parameter list exactly, with Boolean.TYPE for the
            // primitive flags. Boolean.class would not match, and the resulting
            // NoSuchMethodException would switch off the newer style for every method, not just
            // this one.
            $method_changeLinguisticType_3 = Transcription.class
                                             .getMethod("changeLinguisticType",
                    new Class[] {
                        LinguisticType.class,
                        String.class,
                        Vector.class,
                        String.class,
                        Boolean.TYPE, Boolean.TYPE
                    });
            // checkToolCondition and, further down, getAvailableTools are both taken from
            // ToolAdministrator.
            $method_checkToolCondition_4 = mpi.eudico.tool.ToolAdministrator.class
                                           .getMethod("checkToolCondition",
                    new Class[] {
                        ToolCondition.class
                    });
            $method_getAnnotationsUsingTimeSlot_5 = Transcription.class
                                                    .getMethod(
                    "getAnnotationsUsingTimeSlot",
                    new Class[] {
                        TimeSlot.class
                    });
            // An empty class array selects the no-argument form. Every parameterless getter and
            // setter lookup below uses the same pattern.
            $method_getAuthor_6 = Transcription.class
                                  .getMethod("getAuthor", new Class[] {  });
            $method_getAvailableTools_7 = mpi.eudico.tool.ToolAdministrator.class
                                          .getMethod("getAvailableTools",
                    new Class[] {  });
            // getChildren, getNodeName and isTreeViewableLeaf all come from TreeViewable.
            $method_getChildren_8 = mpi.eudico.util.TreeViewable.class
                                    .getMethod("getChildren",
                    new Class[] {
                        Identity.class
                    });
            $method_getConcreteData_9 = Transcription.class
                                        .getMethod("getConcreteData",
                    new Class[] {  });
            // getContentStream, getContentType and getFullPath all come from LanguageResource.
            $method_getContentStream_10 = mpi.eudico.server.corpora.clom.LanguageResource.class
                                          .getMethod("getContentStream",
                    new Class[] {
                        Identity.class
                    });
            $method_getContentType_11 = mpi.eudico.server.corpora.clom.LanguageResource.class
                                        .getMethod("getContentType",
                    new Class[] {
                        Identity.class
                    });
            $method_getFullPath_12 = mpi.eudico.server.corpora.clom.LanguageResource.class
                                     .getMethod("getFullPath",
                    new Class[] {  });
            // getIdentityList is the one method taken from SharedDataObject.
            $method_getIdentityList_13 = mpi.eudico.server.corpora.util.SharedDataObject.class
                                         .getMethod("getIdentityList",
                    new Class[] {  });
            $method_getLatestTime_14 = Transcription.class
                                       .getMethod("getLatestTime",
                    new Class[] {  });
            $method_getLinguisticTypes_15 = Transcription.class
                                            .getMethod("getLinguisticTypes",
                    new Class[] {  });
            $method_getLocatorManager_16 = Transcription.class
                                           .getMethod("getLocatorManager",
                    new Class[] {  });
            $method_getMediaDescriptors_17 = Transcription.class
                                             .getMethod(
                    "getMediaDescriptors", new Class[] {  });
            $method_getMediaObject_18 = Transcription.class
                                        .getMethod("getMediaObject",
                    new Class[] {  });
            $method_getMetaTime_19 = Transcription.class
                                     .getMethod("getMetaTime",
                    new Class[] {  });
            $method_getName_20 = Transcription.class
                                 .getMethod("getName", new Class[] {  });
            $method_getNodeName_21 = mpi.eudico.util.TreeViewable.class
                                     .getMethod("getNodeName",
                    new Class[] {  });
            $method_getOwner_22 = Transcription.class
                                  .getMethod("getOwner", new Class[] {  });
            // DataTreeNode supplies both getParent and removeChild.
            $method_getParent_23 = DataTreeNode.class
                                   .getMethod("getParent", new Class[] {  });
            $method_getTagsForTiers_24 = Transcription.class
                                         .getMethod("getTagsForTiers",
                    new Class[] {
                        Vector.class,
                        Identity.class
                    });
            $method_getTierWithId_25 = Transcription.class
                                       .getMethod("getTierWithId",
                    new Class[] {
                        String.class
                    });
            $method_getTiers_26 = Transcription.class
                                  .getMethod("getTiers",
                    new Class[] {
                        Identity.class
                    });
            $method_getTiersWithLinguisticType_27 = Transcription.class
                                                    .getMethod(
                    "getTiersWithLinguisticType",
                    new Class[] {
                        String.class
                    });
            $method_getTimeChangePropagationMode_28 = Transcription.class
                                                      .getMethod(
                    "getTimeChangePropagationMode", new Class[] {  });
            $method_getTimeOrder_29 = Transcription.class
                                      .getMethod("getTimeOrder",
                    new Class[] {  });
            // Integer.TYPE matches the primitive int eventType. The parameter list must mirror
            // handleModification's declaration exactly.
            $method_handleModification_30 = ACMEditableObject.class
                                            .getMethod("handleModification",
                    new Class[] {
                        ACMEditableObject.class,
                        Integer.TYPE,
                        Object.class
                    });
            // hasAccess is the one method taken from ProtectedObject.
            $method_hasAccess_31 = mpi.eudico.server.corpora.util.ProtectedObject.class
                                   .getMethod("hasAccess",
                    new Class[] {
                        Identity.class
                    });
            $method_isChanged_32 = Transcription.class
                                   .getMethod("isChanged", new Class[] {  });
            $method_isTreeViewableLeaf_33 = mpi.eudico.util.TreeViewable.class
                                            .getMethod("isTreeViewableLeaf",
                    new Class[] {  });
            $method_loadTags_34 = Transcription.class
                                  .getMethod("loadTags",
                    new Class[] {
                        Identity.class
                    });
            $method_modified_35 = ACMEditableObject.class
                                  .getMethod("modified",
                    new Class[] {
                        Integer.TYPE,
                        Object.class
                    });
            $method_notifyListeners_36 = mpi.eudico.server.corpora.util.ACMEditableDocument.class
                                         .getMethod("notifyListeners",
                    new Class[] {
                        ACMEditableObject.class,
                        Integer.TYPE,
                        Object.class
                    });
            $method_printStatistics_37 = Transcription.class
                                         .getMethod("printStatistics",
                    new Class[] {  });
            $method_removeACMEditListener_38 = mpi.eudico.server.corpora.util.ACMEditableDocument.class
                                               .getMethod(
                    "removeACMEditListener",
                    new Class[] {
                        ACMEditListener.class
                    });
            $method_removeChild_39 = DataTreeNode.class
                                     .getMethod("removeChild",
                    new Class[] {
                        DataTreeNode.class
                    });
            $method_removeLinguisticType_40 = Transcription.class
                                             .getMethod("removeLinguisticType",
                    new Class[] {
                        LinguisticType.class
                    });
            $method_removeTier_41 = Transcription.class
                                    .getMethod("removeTier",
                    new Class[] {
                        Tier.class
                    });
            $method_setAuthor_42 = Transcription.class
                                   .getMethod("setAuthor",
                    new Class[] {
                        String.class
                    });
            $method_setChanged_43 = Transcription.class
                                    .getMethod("setChanged", new Class[] {  });
            $method_setLinguisticTypes_44 = Transcription.class
                                            .getMethod("setLinguisticTypes",
                    new Class[] {
                        Vector.class
                    });
            $method_setMainMediaFile_45 = Transcription.class
                                          .getMethod("setMainMediaFile",
                    new Class[] {
                        String.class
                    });
            $method_setMediaDescriptors_46 = Transcription.class
                                             .getMethod(
                    "setMediaDescriptors",
                    new Class[] {
                        Vector.class
                    });
            $method_setName_47 = Transcription.class
                                 .getMethod("setName",
                    new Class[] {
                        String.class
                    });
            // Integer.TYPE again, for the primitive int mode parameter.
            $method_setTimeChangePropagationMode_48 = Transcription.class
                                                      .getMethod(
                    "setTimeChangePropagationMode",
                    new Class[] { Integer.TYPE });
            // The last lookup. Only when it returns are all 50 Method fields filled, so only then
            // can useNewInvoke stay true.
            $method_setUnchanged_49 = Transcription.class
                                      .getMethod("setUnchanged",
                    new Class[] {  });
        } catch (NoSuchMethodException e) {
            // Only NoSuchMethodException is caught here. A missing class makes its class literal
            // throw NoClassDefFoundError. That error is not caught, so the class fails to
            // initialise instead of falling back.
            useNewInvoke = false;
        }
    }

    /**
     * Creates a new TranscriptionImpl_Stub object.
     */
    public TranscriptionImpl_Stub() {
        // Leaves the inherited ref null. Every remote method dereferences ref, so an instance
        // built this way only becomes usable once a reference is restored, as happens when a
        // serialized stub is read back in.
        super();
    }

    /**
     * Creates a new TranscriptionImpl_Stub object.
     *
     * @param ref the remote reference
     */
    public TranscriptionImpl_Stub(RemoteRef ref) {
        // Stores the reference that every invoke, newCall and done call in this class goes
        // through.
        super(ref);
    }

    /**
     * @param newListener the listener
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.util.ACMEditableDocument#addACMEditListener(mpi.eudico.server.corpora.util.ACMEditListener)
     */
    public void addACMEditListener(ACMEditListener newListener)
        throws RemoteException {
        // Registers a listener with the remote document and returns nothing. Unless newListener is
        // itself an exported remote object, RMI sends a serialized copy, so the remote side holds
        // that copy and not the caller's instance.
        try {
            if (useNewInvoke) {
                // In the newer style, one invoke marshals the array, sends it and waits for
                // completion. The long is the per-method hash that RemoteRef takes to identify the
                // method, and it must stay paired with $method_addACMEditListener_0.
                ref.invoke(this, $method_addACMEditListener_0,
                    new Object[] { newListener }, 3622092193679336442L);
            } else {
                // In the older style, opnum 0 ties this call to operations entry 0, "void
                // addACMEditListener(...)", while interfaceHash covers the table as a whole.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // Arguments go into the call's output stream before ref.invoke(call), because
                    // that invoke is the step that actually sends them.
                    objectOutput.writeObject(newListener);
                } catch (java.io.IOException e) {
                    // A failure while serializing the listener becomes MarshalException. That is a
                    // RemoteException, so the outer handler rethrows it as is instead of wrapping
                    // it.
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                // Sends the call and blocks until the reply arrives. There is no result to read,
                // so done follows straight away to finish the call.
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            // Runtime exceptions reach the caller unchanged, including ones that RemoteRef
            // rethrows from the remote method.
            throw e;
        } catch (RemoteException e) {
            // Catches RemoteException and all its subclasses, among them MarshalException,
            // UnmarshalException and UnexpectedException, and rethrows them unchanged.
            throw e;
        } catch (Exception e) {
            // Any other checked exception is not declared by this method, so it is wrapped.
            // Callers therefore see only RemoteException subtypes or unchecked exceptions. The
            // same three-way policy closes every method below.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param lt the linguistic type to add
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#addLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType)
     */
    public void addLinguisticType(LinguisticType lt) throws RemoteException {
        // Forwards lt to the remote transcription under opnum 1 and reads no reply. lt reaches the
        // remote side as a copy unless it is an exported remote object, so later changes to the
        // local lt are not seen there.
        try {
            if (useNewInvoke) {
                // The one-element array follows the parameter order of
                // $method_addLinguisticType_1. Its long must be the hash that belongs to that
                // Method.
                ref.invoke(this, $method_addLinguisticType_1,
                    new Object[] { lt }, 878012964052655897L);
            } else {
                // Index 1 is "void addLinguisticType(...)" in operations. Moving that entry
                // without changing this number would send the call as a different operation.
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    objectOutput.writeObject(lt);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                // done is reached only after invoke returns normally. For a void call there is no
                // reply stream to consume first.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param newT the tier to add
     *
     * @throws RemoteException
     *
     * @see mpi.eudico.server.corpora.clom.Transcription#addTier(mpi.eudico.server.corpora.clom.Tier)
     */
    public void addTier(Tier newT) throws RemoteException {
        // Sends one Tier under opnum 2 and expects no result. The Method, hash and index pair up
        // the same way as in the two methods above.
        try {
            if (useNewInvoke) {
                // In the newer style, marshalling, sending and exception translation all happen
                // inside RemoteRef.invoke. This method only supplies the Method, the argument
                // array and the hash.
                ref.invoke(this, $method_addTier_2, new Object[] { newT },
                    -821245762038113586L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // writeObject serializes newT together with the serializable objects it
                    // references, so that whole object graph is sent on every call.
                    objectOutput.writeObject(newT);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param type linguistic type
     * @param newId the new id
     * @param newTiers the new tiers
     * @param constraint the constraint
     * @param deepChange the deep change flag
     * @param propagateTimeChange the time change propagation flag
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#changeLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType,
     * java.lang.String, java.util.Vector, java.lang.String, boolean, boolean)
     */
    public void changeLinguisticType(LinguisticType type, String newId,
        Vector newTiers, String constraint, boolean deepChange,
        boolean propagateTimeChange) throws RemoteException {
        // Sends six arguments under opnum 3 and returns nothing. Both call styles must give the
        // arguments in the order of the signature in operations entry 3.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_changeLinguisticType_3,
                    new Object[] {
                        type, newId, newTiers, constraint,
                        Boolean.valueOf(deepChange),
                        Boolean.valueOf(propagateTimeChange)
                    },
                    5406684116312669719L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // The four object arguments are written first, in parameter order. Swapping
                    // two of them, say newId and constraint (both Strings), would still serialize
                    // but would deliver the values in the wrong positions.
                    objectOutput.writeObject(type);
                    objectOutput.writeObject(newId);
                    objectOutput.writeObject(newTiers);
                    objectOutput.writeObject(constraint);
                    // The flags use writeBoolean, not writeObject, to match their primitive
                    // boolean type in the signature. The order is deepChange first, then
                    // propagateTimeChange.
                    objectOutput.writeBoolean(deepChange);
                    objectOutput.writeBoolean(propagateTimeChange);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                // Sends all six values and waits for completion. Nothing is read back before done.
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param condition the tool condition
     *
     * @return true if the condition is met
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.tool.ToolAdministrator#checkToolCondition(mpi.eudico.tool.ToolCondition)
     */
    public boolean checkToolCondition(ToolCondition condition)
        throws RemoteException {
        // The first method with a result. The newer style returns the unboxed reply at once. The
        // older style reads the reply after invoke and completes the call in a finally block.
        try {
            if (useNewInvoke) {
                // invoke returns Object, so the reply is cast to Boolean and unboxed. A remote
                // true arrives as Boolean.TRUE and is returned as the primitive true.
                return ((Boolean) ref.invoke(this, $method_checkToolCondition_4,
                    new Object[] { condition },
                    -7682431483403587022L)).booleanValue();
            }

            // Reached only when useNewInvoke is false, because the branch above returns. opnum 4
            // is "boolean checkToolCondition(...)".
            RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);

            try {
                ObjectOutput objectOutput = call.getOutputStream();
                objectOutput.writeObject(condition);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            // Must come before getInputStream, because the reply can only be read once the call
            // has been sent and answered.
            ref.invoke(call);

            // Declared outside the try so that it can be assigned inside and still returned after
            // the finally block has run.
            boolean result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // readBoolean reads a primitive, so ClassNotFoundException cannot occur and only
                // IOException needs catching.
                result = objectInput.readBoolean();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // Runs whether reading succeeds or throws, so once invoke has returned normally
                // the call is finished before the method leaves.
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param ts the time slot
     *
     * @return the annotations using the time slot
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getAnnotationsUsingTimeSlot(mpi.eudico.server.corpora.clom.TimeSlot)
     */
    public Vector getAnnotationsUsingTimeSlot(TimeSlot ts)
        throws RemoteException {
        // Reads the reply with readObject, which can fail in two ways: an IOException from the
        // stream, or a ClassNotFoundException when a class in the reply cannot be loaded on this
        // side.
        try {
            if (useNewInvoke) {
                // Sends ts under opnum 5. The returned Vector and its elements are rebuilt here by
                // deserialization.
                return (Vector) ref.invoke(this,
                    $method_getAnnotationsUsingTimeSlot_5, new Object[] { ts },
                    -2775656856795904668L);
            }

            RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);

            try {
                ObjectOutput objectOutput = call.getOutputStream();
                objectOutput.writeObject(ts);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            ref.invoke(call);

            Vector result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // A reply that is not a Vector fails the cast with ClassCastException. That is a
                // runtime exception, so it passes through the outer handler unchanged.
                result = (Vector) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                // Both read failures become UnmarshalException, so the method still throws only
                // RemoteException types for reply problems.
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the author of this transcription
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getAuthor()
     */
    public String getAuthor() throws RemoteException {
        // A no-argument call under opnum 6. The newer style passes null as the argument array, and
        // the older style never opens the output stream.
        try {
            if (useNewInvoke) {
                // The String cast accepts null, so a null reply is returned as null rather than
                // causing an error.
                return (String) ref.invoke(this, $method_getAuthor_6, null,
                    5683193999863030062L);
            }

            RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
            // Invoked directly after newCall because there is nothing to write.
            ref.invoke(call);

            String result;

            try {
                ObjectInput objectInput = call.getInputStream();
                result = (String) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // Completes the call even when the reply cannot be read.
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the list with available tools
     *
     * @throws RemoteException
     *
     * @see mpi.eudico.tool.ToolAdministrator#getAvailableTools()
     */
    public Vector getAvailableTools() throws RemoteException {
        // Fetches the tool list under opnum 7 with no arguments. Its Method comes from
        // ToolAdministrator, not Transcription.
        try {
            if (useNewInvoke) {
                return (Vector) ref.invoke(this, $method_getAvailableTools_7,
                    null, 6466272305214623763L);
            }

            RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
            ref.invoke(call);

            Vector result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // Each call yields a freshly deserialized Vector. This class keeps no instance
                // state of its own, so nothing is cached between calls.
                result = (Vector) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param forObject the identity
     *
     * @return the children of this transcription
     *
     * @throws RemoteException
     *
     * @see mpi.eudico.util.TreeViewable#getChildren(mpi.eudico.server.corpora.authorization.Identity)
     */
    public Vector getChildren(Identity forObject) throws RemoteException {
        // Sends forObject under opnum 8 as the only argument and returns the remote side's Vector.
        try {
            if (useNewInvoke) {
                // Method and hash both belong to TreeViewable.getChildren.
                return (Vector) ref.invoke(this, $method_getChildren_8,
                    new Object[] { forObject }, -4287835458050987887L);
            }

            RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);

            try {
                ObjectOutput objectOutput = call.getOutputStream();
                // A failure to serialize the Identity is raised as MarshalException before
                // anything is sent.
                objectOutput.writeObject(forObject);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            ref.invoke(call);

            Vector result;

            try {
                ObjectInput objectInput = call.getInputStream();
                result = (Vector) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // Finishes the call in every outcome of the read, including a ClassCastException
                // from the cast above.
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the object encapsulated by this language resource
     *
     * @throws RemoteException
     */
    public Object getConcreteData() throws RemoteException {
        // Returns the reply of opnum 9 without a cast in either style. Any deserializable type can
        // come back, and the caller must check what it received.
        try {
            if (useNewInvoke) {
                return ref.invoke(this, $method_getConcreteData_9, null,
                    -8905773270137724036L);
            }

            RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
            ref.invoke(call);

            Object result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // The result is stored as is. ClassNotFoundException still arises if the reply's
                // class is not available here.
                result = objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param forObject the identity
     *
     * @return the content stream of this language resource
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.LanguageResource#getContentStream(mpi.eudico.server.corpora.authorization.Identity)
     */
    public InputStream getContentStream(Identity forObject)
        throws RemoteException {
        // Sends forObject under opnum 10 and casts the deserialized reply to InputStream. The
        // caller receives the object rebuilt on this side.
        try {
            if (useNewInvoke) {
                return (InputStream) ref.invoke(this,
                    $method_getContentStream_10, new Object[] { forObject },
                    5945537528930331601L);
            }

            RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);

            try {
                ObjectOutput objectOutput = call.getOutputStream();
                objectOutput.writeObject(forObject);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            ref.invoke(call);

            InputStream result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // A reply of any other type fails the cast with ClassCastException, which passes
                // through unchanged.
                result = (InputStream) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param forObject the identity
     *
     * @return the content type of this language resource
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.LanguageResource#getContentType(mpi.eudico.server.corpora.authorization.Identity)
     */
    public String getContentType(Identity forObject) throws RemoteException {
        // Follows the same pattern as getContentStream, under opnum 11: one Identity goes out and
        // one String comes back.
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getContentType_11,
                    new Object[] { forObject }, 435294020688494840L);
            }

            RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);

            try {
                ObjectOutput objectOutput = call.getOutputStream();
                objectOutput.writeObject(forObject);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            ref.invoke(call);

            String result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // A null reply passes the String cast and is returned as null.
                result = (String) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the full path of this language resource
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.LanguageResource#getFullPath()
     */
    public String getFullPath() throws RemoteException {
        // No arguments and a String result, under opnum 12. The older style runs newCall, invoke,
        // read and then done.
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getFullPath_12, null,
                    -830041483243523333L);
            }

            RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
            ref.invoke(call);

            String result;

            try {
                ObjectInput objectInput = call.getInputStream();
                result = (String) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // done runs after the read in every case, so the call does not stay open when the
                // reply is malformed.
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the identity list of this transcription
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.util.SharedDataObject#getIdentityList()
     */
    public IdentityList getIdentityList() throws RemoteException {
        // Fetches the identity list under opnum 13. The Method comes from SharedDataObject.
        try {
            if (useNewInvoke) {
                return (IdentityList) ref.invoke(this,
                    $method_getIdentityList_13, null, 2656582318566786519L);
            }

            RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
            ref.invoke(call);

            IdentityList result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // IdentityList and the classes it contains must be loadable here. Otherwise
                // readObject fails with ClassNotFoundException, which is reported as
                // UnmarshalException.
                result = (IdentityList) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the latest time value in this transcription
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getLatestTime()
     */
    public long getLatestTime() throws RemoteException {
        // Returns a primitive long under opnum 14. The newer style unboxes a Long, and the older
        // style reads eight bytes with readLong.
        try {
            if (useNewInvoke) {
                // For a remote result of 1500, invoke yields the Long 1500, and longValue returns
                // 1500L.
                return ((Long) ref.invoke(this, $method_getLatestTime_14, null,
                        3880549302901954613L)).longValue();
            }

            RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
            ref.invoke(call);

            long result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // A primitive read, so only IOException can occur here.
                result = objectInput.readLong();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return this transcription's vector of linguistic types
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getLinguisticTypes()
     */
    public Vector getLinguisticTypes() throws RemoteException {
        // Fetches the Vector of linguistic types under opnum 15. The vector is a copy, so changing
        // it locally does not change the remote list. setLinguisticTypes at opnum 44 is the way
        // back.
        try {
            if (useNewInvoke) {
                return (Vector) ref.invoke(this, $method_getLinguisticTypes_15,
                    null, -8122924463225197000L);
            }

            RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
            ref.invoke(call);

            Vector result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // Deserialization can fail if a linguistic type class is missing on this side.
                // That failure is reported as UnmarshalException.
                result = (Vector) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the locator manager
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getLocatorManager()
     */
    public LocatorManager getLocatorManager() throws RemoteException {
        // Fetches the LocatorManager under opnum 16, with no arguments.
        try {
            if (useNewInvoke) {
                return (LocatorManager) ref.invoke(this,
                    $method_getLocatorManager_16, null, -7506153904155743282L);
            }

            RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
            ref.invoke(call);

            LocatorManager result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // The cast to LocatorManager succeeds for any object that implements it, including
                // a remote stub if the remote side returns an exported object.
                result = (LocatorManager) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the media descriptors of this transcription
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getMediaDescriptors()
     */
    public Vector getMediaDescriptors() throws RemoteException {
        // Fetches the media descriptors under opnum 17. setMediaDescriptors at opnum 46 sends a
        // Vector in the other direction.
        try {
            if (useNewInvoke) {
                return (Vector) ref.invoke(this,
                    $method_getMediaDescriptors_17, null, -2433862533593341969L);
            }

            RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
            ref.invoke(call);

            Vector result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // The same two read failures as in the other getters both end in
                // UnmarshalException.
                result = (Vector) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the media object of this transcription
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getMediaObject()
     */
    public MediaObject getMediaObject() throws RemoteException {
        // Fetches the MediaObject under opnum 18, with no arguments.
        try {
            if (useNewInvoke) {
                return (MediaObject) ref.invoke(this, $method_getMediaObject_18,
                    null, 2680652760339013829L);
            }

            RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
            ref.invoke(call);

            MediaObject result;

            try {
                ObjectInput objectInput = call.getInputStream();
                result = (MediaObject) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // Completes the call whether or not the MediaObject could be read.
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the meta time of this transcription
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getMetaTime()
     */
    public MetaTime getMetaTime() throws RemoteException {
        // Fetches the MetaTime under opnum 19, with no arguments.
        try {
            if (useNewInvoke) {
                return (MetaTime) ref.invoke(this, $method_getMetaTime_19, null,
                        -5899008155292676838L);
            }

            RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
            ref.invoke(call);

            MetaTime result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // The reply is cast to MetaTime, and a reply of another type leaves as
                // ClassCastException.
                result = (MetaTime) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the name of the transcription
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getName()
     */
    public String getName() throws RemoteException {
        // Fetches the name under opnum 20. setName at opnum 47 is its counterpart.
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getName_20, null,
                    6317137956467216454L);
            }

            RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
            ref.invoke(call);

            String result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // A null name is returned as null, since the String cast accepts it.
                result = (String) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the node name of this transcription
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.util.TreeViewable#getNodeName()
     */
    public String getNodeName() throws RemoteException {
        // Fetches the node name under opnum 21. The Method is taken from TreeViewable, not
        // Transcription.
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getNodeName_21, null,
                    8664820512205830981L);
            }

            RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
            ref.invoke(call);

            String result;

            try {
                ObjectInput objectInput = call.getInputStream();
                result = (String) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the owner of this transcription
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getOwner()
     */
    public String getOwner() throws RemoteException {
        // Fetches the owner under opnum 22 and returns a String.
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getOwner_22, null,
                    6336215406482676905L);
            }

            RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
            ref.invoke(call);

            String result;

            try {
                ObjectInput objectInput = call.getInputStream();
                result = (String) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the parent node
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.util.DataTreeNode#getParent()
     */
    public DataTreeNode getParent() throws RemoteException {
        // Fetches the parent under opnum 23. The Method comes from DataTreeNode.
        try {
            if (useNewInvoke) {
                return (DataTreeNode) ref.invoke(this, $method_getParent_23,
                    null, 2155836887471477456L);
            }

            RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
            ref.invoke(call);

            DataTreeNode result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // The parent arrives as whatever object the remote side sends, and it must
                // implement DataTreeNode to pass the cast.
                result = (DataTreeNode) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param tiersVector the tiers
     * @param forObject the identity
     *
     * @return the tags for the given tiers
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getTagsForTiers(java.util.Vector, mpi.eudico.server.corpora.authorization.Identity)
     */
    public Vector getTagsForTiers(Vector tiersVector, Identity forObject)
        throws RemoteException {
        // Sends two arguments under opnum 24, tiersVector first and forObject second, and returns
        // a Vector.
        try {
            if (useNewInvoke) {
                // The array order [tiersVector, forObject] must match the parameter order of
                // $method_getTagsForTiers_24.
                return (Vector) ref.invoke(this, $method_getTagsForTiers_24,
                    new Object[] { tiersVector, forObject },
                    8425497105022165124L);
            }

            RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);

            try {
                ObjectOutput objectOutput = call.getOutputStream();
                // tiersVector is written before forObject, mirroring the array order in the newer
                // branch and the signature in entry 24.
                objectOutput.writeObject(tiersVector);
                objectOutput.writeObject(forObject);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            ref.invoke(call);

            Vector result;

            try {
                ObjectInput objectInput = call.getInputStream();
                result = (Vector) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param tierId the tier identifier
     *
     * @return the tier in this transcription with the given identifier
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getTierWithId(java.lang.String)
     */
    public Tier getTierWithId(String tierId) throws RemoteException {
        // Looks up a tier by id under opnum 25. Nothing is cached here, so repeated calls with the
        // same tierId each cross the network.
        try {
            if (useNewInvoke) {
                return (Tier) ref.invoke(this, $method_getTierWithId_25,
                    new Object[] { tierId }, 830813117180572906L);
            }

            RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);

            try {
                ObjectOutput objectOutput = call.getOutputStream();
                objectOutput.writeObject(tierId);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            ref.invoke(call);

            Tier result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // A Tier reply is rebuilt here by deserialization. A missing class or a reply that
                // is not a Tier fails at this line.
                result = (Tier) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param id the identity of the user
     *
     * @return the tiers for this identity
     *
     * @throws RemoteException
     *
     * @see mpi.eudico.server.corpora.clom.Transcription#getTiers(mpi.eudico.server.corpora.authorization.Identity)
     */
    public Vector getTiers(Identity id) throws RemoteException {
        // Sends the Identity under opnum 26 and returns the remote Vector of tiers.
        try {
            if (useNewInvoke) {
                return (Vector) ref.invoke(this, $method_getTiers_26,
                    new Object[] { id }, -1675239037822067603L);
            }

            // Entry 26 comes after getTierWithId at 25 because the table is in character order,
            // where "getTierW" sorts before "getTiers".
            RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);

            try {
                ObjectOutput objectOutput = call.getOutputStream();
                objectOutput.writeObject(id);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            ref.invoke(call);

            Vector result;

            try {
                ObjectInput objectInput = call.getInputStream();
                result = (Vector) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param linguisticTypeId of the linguistic-type of the tiers
     *
     * @return the tiers with the given linguistic type
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getTiersWithLinguisticType(java.lang.String)
     */
    public Vector getTiersWithLinguisticType(String linguisticTypeId)
        throws RemoteException {
        // Sends the linguistic type id under opnum 27 and returns a Vector.
        try {
            if (useNewInvoke) {
                return (Vector) ref.invoke(this,
                    $method_getTiersWithLinguisticType_27,
                    new Object[] { linguisticTypeId }, -7946026665254639519L);
            }

            RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);

            try {
                ObjectOutput objectOutput = call.getOutputStream();
                // The id String is written as an object, so null is sent as a null reference.
                objectOutput.writeObject(linguisticTypeId);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            ref.invoke(call);

            Vector result;

            try {
                ObjectInput objectInput = call.getInputStream();
                result = (Vector) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the time change propagation mode
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getTimeChangePropagationMode()
     */
    public int getTimeChangePropagationMode() throws RemoteException {
        // Returns a primitive int under opnum 28. The newer style unboxes an Integer, and the
        // older style reads it with readInt.
        try {
            if (useNewInvoke) {
                // A remote value of 2 arrives as Integer 2, and intValue returns 2.
                return ((Integer) ref.invoke(this,
                        $method_getTimeChangePropagationMode_28, null,
                        -8591373300677590124L)).intValue();
            }

            RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
            ref.invoke(call);

            int result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // A primitive read, so only IOException is caught and no ClassNotFoundException is
                // possible.
                result = objectInput.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return the time order of this transcription
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#getTimeOrder()
     */
    public TimeOrder getTimeOrder() throws RemoteException {
        // Fetches the TimeOrder under opnum 29, with no arguments.
        try {
            if (useNewInvoke) {
                return (TimeOrder) ref.invoke(this, $method_getTimeOrder_29,
                    null, 8924030375739510507L);
            }

            RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
            ref.invoke(call);

            TimeOrder result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // Deserialization of the TimeOrder reply happens here, before the cast.
                result = (TimeOrder) objectInput.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param source the modified object
     * @param eventType the event id
     * @param arg optional argument
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.util.ACMEditableObject#handleModification(mpi.eudico.server.corpora.util.ACMEditableObject,
     * int, java.lang.Object)
     */
    public void handleModification(ACMEditableObject source, int eventType,
        Object arg) throws RemoteException {
        // Forwards a modification event under opnum 30 with three arguments and no result. The
        // Method comes from ACMEditableObject.
        try {
            if (useNewInvoke) {
                // The int is boxed to fit the array: eventType 3 gives [source, Integer 3, arg].
                ref.invoke(this, $method_handleModification_30,
                    new Object[] { source, Integer.valueOf(eventType), arg },
                    -2271028801405339160L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    objectOutput.writeObject(source);
                    // The int is written with writeInt between the two objects, matching the
                    // parameter order source, eventType, arg.
                    objectOutput.writeInt(eventType);
                    objectOutput.writeObject(arg);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param id identity to be checked
     *
     * @return whether the identity has access
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.util.ProtectedObject#hasAccess(mpi.eudico.server.corpora.authorization.Identity)
     */
    public boolean hasAccess(Identity id) throws RemoteException {
        // Asks under opnum 31 whether id has access and returns a primitive boolean. The Method
        // comes from ProtectedObject.
        try {
            if (useNewInvoke) {
                // A Boolean reply is unboxed, so a remote false becomes false.
                return ((Boolean) ref.invoke(this, $method_hasAccess_31,
                    new Object[] { id }, 4280530323344497748L)).booleanValue();
            }

            RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);

            try {
                ObjectOutput objectOutput = call.getOutputStream();
                objectOutput.writeObject(id);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            ref.invoke(call);

            boolean result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // A primitive read, so only IOException is caught.
                result = objectInput.readBoolean();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return true if the transcription is changed
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#isChanged()
     */
    public boolean isChanged() throws RemoteException {
        // Reads the remote change flag under opnum 32. The flag lives on the remote object, and
        // every call asks again rather than keeping a local copy.
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_isChanged_32, null,
                        932627984322098580L)).booleanValue();
            }

            RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
            ref.invoke(call);

            boolean result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // Reads the flag with readBoolean, matching the boolean result in entry 32.
                result = objectInput.readBoolean();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @return whether this viewable is a leaf
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.util.TreeViewable#isTreeViewableLeaf()
     */
    public boolean isTreeViewableLeaf() throws RemoteException {
        // Asks under opnum 33 whether the remote object is a leaf for tree display. The Method
        // comes from TreeViewable.
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this,
                        $method_isTreeViewableLeaf_33, null,
                        -5902749515596806263L)).booleanValue();
            }

            RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
            ref.invoke(call);

            boolean result;

            try {
                ObjectInput objectInput = call.getInputStream();
                // A primitive read, so there is no ClassNotFoundException branch.
                result = objectInput.readBoolean();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param forObject the identity
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#loadTags(mpi.eudico.server.corpora.authorization.Identity)
     */
    public void loadTags(Identity forObject) throws RemoteException {
        // Sends forObject under opnum 34 and reads no reply. The call returns once the remote
        // method completes.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_loadTags_34, new Object[] { forObject },
                    676861383635723652L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // forObject is written as the only argument of entry 34.
                    objectOutput.writeObject(forObject);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param eventType the event id
     * @param arg optional params
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.util.ACMEditableObject#modified(int,
     * java.lang.Object)
     */
    public void modified(int eventType, Object arg) throws RemoteException {
        // Sends an event under opnum 35, with the int first and the Object second, and returns
        // nothing.
        try {
            if (useNewInvoke) {
                // With eventType 5 and arg null, the array is [Integer 5, null].
                ref.invoke(this, $method_modified_35,
                    new Object[] { Integer.valueOf(eventType), arg },
                    -981903736953441194L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // writeInt comes before writeObject because eventType is the first parameter
                    // of "void modified(int, java.lang.Object)".
                    objectOutput.writeInt(eventType);
                    objectOutput.writeObject(arg);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param source the modified object
     * @param eventType the event id
     * @param arg optional argument
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.util.ACMEditableDocument#notifyListeners(mpi.eudico.server.corpora.util.ACMEditableObject,
     * int, java.lang.Object)
     */
    public void notifyListeners(ACMEditableObject source, int eventType,
        Object arg) throws RemoteException {
        // Sends a listener notification under opnum 36 with the same three arguments as
        // handleModification, but the Method is taken from ACMEditableDocument.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_notifyListeners_36,
                    new Object[] { source, Integer.valueOf(eventType), arg },
                    -4973444267286710179L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    objectOutput.writeObject(source);
                    // Again an int between two objects, in the order source, eventType, arg.
                    objectOutput.writeInt(eventType);
                    objectOutput.writeObject(arg);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#printStatistics()
     */
    public void printStatistics() throws RemoteException {
        // No arguments and no result, under opnum 37. Whatever the method does runs in the remote
        // JVM, and this call only forwards and waits.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_printStatistics_37, null,
                    8752566413569747680L);
            } else {
                // The shortest older-style sequence: newCall, invoke and done, with no streams
                // opened.
                RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param oldListener the listener
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.util.ACMEditableDocument#removeACMEditListener(mpi.eudico.server.corpora.util.ACMEditListener)
     */
    public void removeACMEditListener(ACMEditListener oldListener)
        throws RemoteException {
        // Unregisters a listener under opnum 38. The listener is sent the same way as in
        // addACMEditListener, as a copy unless it is an exported remote object.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeACMEditListener_38,
                    new Object[] { oldListener }, 7003997904830170468L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // The listener is the only argument written for entry 38.
                    objectOutput.writeObject(oldListener);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param node the child node
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.util.DataTreeNode#removeChild(mpi.eudico.server.corpora.util.DataTreeNode)
     */
    public void removeChild(DataTreeNode node) throws RemoteException {
        // Sends the child node under opnum 39. The Method comes from DataTreeNode.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeChild_39,
                    new Object[] { node }, 8901445523633079224L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // A node that cannot be serialized causes MarshalException here, before
                    // invoke.
                    objectOutput.writeObject(node);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param lt the linguistic type to remove
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#removeLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType)
     */
    public void removeLinguisticType(LinguisticType lt)
        throws RemoteException {
        // Sends lt under opnum 40 to remove it remotely, mirroring addLinguisticType at opnum 1.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeLinguisticType_40,
                    new Object[] { lt }, -4965170054961348274L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // lt is written as the single object argument.
                    objectOutput.writeObject(lt);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param t the tier
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#removeTier(mpi.eudico.server.corpora.clom.Tier)
     */
    public void removeTier(Tier t) throws RemoteException {
        // Sends t under opnum 41 to remove a tier, mirroring addTier at opnum 2.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeTier_41, new Object[] { t },
                    -7717103082201608379L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // t is serialized here, along with the serializable objects it references.
                    objectOutput.writeObject(t);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param newAuthor the new author
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#setAuthor(java.lang.String)
     */
    public void setAuthor(String newAuthor) throws RemoteException {
        // Sends the new author under opnum 42. getAuthor at opnum 6 reads it back from the remote
        // side.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setAuthor_42,
                    new Object[] { newAuthor }, 8597288016496501007L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // A null author is written as a null reference.
                    objectOutput.writeObject(newAuthor);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#setChanged()
     */
    public void setChanged() throws RemoteException {
        // No arguments and no result, under opnum 43. It sets the change flag held by the remote
        // object, which isChanged at opnum 32 reads.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setChanged_43, null,
                    4903427810476698878L);
            } else {
                // Nothing to write, so invoke follows newCall directly.
                RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param newTypes the linguistic types
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#setLinguisticTypes(java.util.Vector)
     */
    public void setLinguisticTypes(Vector newTypes) throws RemoteException {
        // Sends a whole Vector of types under opnum 44. The remote side receives a copy, so later
        // changes to newTypes here are not seen remotely.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setLinguisticTypes_44,
                    new Object[] { newTypes }, 948707295702789356L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 44, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // The Vector and its elements are serialized in one writeObject.
                    objectOutput.writeObject(newTypes);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param aMediaFileURL the main media file
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#setMainMediaFile(java.lang.String)
     */
    public void setMainMediaFile(String aMediaFileURL)
        throws RemoteException {
        // Sends the media file string under opnum 45 and reads no reply.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setMainMediaFile_45,
                    new Object[] { aMediaFileURL }, -1888154984562101729L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 45, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // The string is written as the single object argument of entry 45.
                    objectOutput.writeObject(aMediaFileURL);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param newMdv the media descriptor vector
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#setMediaDescriptors(java.util.Vector)
     */
    public void setMediaDescriptors(Vector newMdv) throws RemoteException {
        // Sends the descriptor Vector under opnum 46. getMediaDescriptors at opnum 17 fetches it
        // back.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setMediaDescriptors_46,
                    new Object[] { newMdv }, 769884373055366308L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 46, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // The Vector and its contents are serialized together.
                    objectOutput.writeObject(newMdv);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param newName the new name
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#setName(java.lang.String)
     */
    public void setName(String newName) throws RemoteException {
        // Sends the new name under opnum 47. getName at opnum 20 reads it.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setName_47, new Object[] { newName },
                    1344297395548290975L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 47, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // newName is written as the only argument.
                    objectOutput.writeObject(newName);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @param mode the change propagation mode
     *
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#setTimeChangePropagationMode(int)
     */
    public void setTimeChangePropagationMode(int mode)
        throws RemoteException {
        // Sends a primitive int under opnum 48. getTimeChangePropagationMode at opnum 28 reads it
        // back.
        try {
            if (useNewInvoke) {
                // Integer.valueOf boxes mode for the array, so mode 1 becomes [Integer 1].
                ref.invoke(this, $method_setTimeChangePropagationMode_48,
                    new Object[] { Integer.valueOf(mode) }, 5560102688341355568L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 48, interfaceHash);

                try {
                    ObjectOutput objectOutput = call.getOutputStream();
                    // writeInt keeps the primitive form required by "void
                    // setTimeChangePropagationMode(int)".
                    objectOutput.writeInt(mode);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @throws RemoteException
     *
     * @see
     * mpi.eudico.server.corpora.clom.Transcription#setUnchanged()
     */
    public void setUnchanged() throws RemoteException {
        // No arguments and no result, under opnum 49, the last entry in operations. It clears the
        // remote change flag that setChanged sets.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setUnchanged_49, null,
                    4289322679192019188L);
            } else {
                // Like setChanged, it opens no streams: newCall, invoke and done only.
                RemoteCall call = ref.newCall(this, operations, 49, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
