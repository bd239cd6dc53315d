/*
 * Client-side proxy for a remote tier object: each of its twenty remote methods sends the call
 * over Java RMI through the RemoteRef held in the inherited ref field and returns the remote
 * result. A static initializer picks one of two call paths once for the whole class. When
 * RemoteRef offers invoke with a Method and a hash, a call passes the looked-up Method, the boxed
 * arguments and a per-method hash. Otherwise each call opens a RemoteCall by index into the
 * operations table, writes its arguments, invokes, reads any return value and releases the call
 * with done. All methods filter exceptions in the same way, passing on runtime and remote
 * exceptions and wrapping other checked ones, and getTags also passes on NoAccessException.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.IdentityList;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.TierSharedInfo;
import mpi.eudico.server.corpora.clom.TierUnsharedInfo;
import mpi.eudico.server.corpora.editable.EditIdentity;
import mpi.eudico.server.corpora.editable.EditMonitor;
import mpi.eudico.server.corpora.editable.Editable;
import mpi.eudico.server.corpora.editable.LockedException;
import mpi.eudico.server.corpora.editable.NotLockedException;
import mpi.eudico.server.corpora.editable.RemoteObservable;
import mpi.eudico.server.corpora.editable.RemoteObserver;
import mpi.eudico.server.corpora.util.ACMEditableObject;
import mpi.eudico.server.corpora.util.DataTreeNode;

/**
 * Implements all five interfaces so that callers holding a Tier, Editable, RemoteObservable or
 * ACMEditableObject reference can be handed this proxy, and every interface call is forwarded to
 * the remote object.
 */
public final class EditableTierImpl_Stub
    extends RemoteStub
    implements Tier, ACMEditableObject, Editable, RemoteObservable, Remote {
    /**
     * A stub travels inside serialized streams, so the sending and receiving copies of this class
     * must agree on this value or deserialization fails.
     */
    private static final long serialVersionUID = 2;

    /**
     * Sent with every call on the index-based path so that the remote side can check that both
     * ends were built against the same remote interface; it must change together with the
     * receiving side.
     */
    private static final long interfaceHash = -3227335502884643713L;

    /**
     * The position of each signature is the operation number a method passes to newCall. For
     * example, getName passes 4 and operations[4] is "java.lang.String getName()". Reordering or
     * inserting entries without renumbering the calls below would route calls to the wrong remote
     * method.
     */
    private static final Operation[] operations = {
        new Operation("void addObserver(mpi.eudico.server.corpora.editable.RemoteObserver)"),
        new Operation("void addTag(mpi.eudico.server.corpora.clom.Tag)"),
        new Operation("java.lang.Object getEditableDataValue()"),
        new Operation("mpi.eudico.server.corpora.authorization.IdentityList getIdentityList()"),
        new Operation("java.lang.String getName()"),
        new Operation("mpi.eudico.server.corpora.editable.EditIdentity getOwnerIdentity()"),
        new Operation(
            "mpi.eudico.server.corpora.util.DataTreeNode getParent()"),
        new Operation(
            "java.util.Vector getTags(mpi.eudico.server.corpora.authorization.Identity)"),
        new Operation(
            "mpi.eudico.server.corpora.clom.TierSharedInfo getTierSharedInfo()"),
        new Operation(
            "mpi.eudico.server.corpora.clom.TierUnsharedInfo getTierUnsharedInfo()"),
        new Operation("double getTimeScale()"),
        new Operation(
            "void handleModification(mpi.eudico.server.corpora.util.ACMEditableObject, int, java.lang.Object)"),
        new Operation("boolean isLocked()"),
        new Operation("void modified(int, java.lang.Object)"),
        new Operation("void notifyObservers()"),
        new Operation("void notifyObservers(java.lang.Object)"),
        new Operation(
            "void removeChild(mpi.eudico.server.corpora.util.DataTreeNode)"),
        new Operation(
            "void removeObserver(mpi.eudico.server.corpora.editable.RemoteObserver)"),
        new Operation(
            "void setEditableDataValue(java.lang.Object, mpi.eudico.server.corpora.editable.EditIdentity)"),
        new Operation(
            "void setLocked(boolean, mpi.eudico.server.corpora.editable.EditIdentity, mpi.eudico.server.corpora.editable.EditMonitor)")
    };

    /**
     * Written once in the static initializer and only read afterwards. It ends up true only when
     * RemoteRef has the Method-based invoke and all twenty Method lookups succeed.
     */
    private static boolean useNewInvoke;
    /**
     * Each of these fields holds the interface method handed to ref.invoke on the Method-based
     * path, and its numeric suffix matches that method's index in operations. They are read only
     * when useNewInvoke is true.
     */
    private static java.lang.reflect.Method $method_addObserver_0;
    private static java.lang.reflect.Method $method_addTag_1;
    private static java.lang.reflect.Method $method_getEditableDataValue_2;
    private static java.lang.reflect.Method $method_getIdentityList_3;
    private static java.lang.reflect.Method $method_getName_4;
    private static java.lang.reflect.Method $method_getOwnerIdentity_5;
    private static java.lang.reflect.Method $method_getParent_6;
    private static java.lang.reflect.Method $method_getTags_7;
    private static java.lang.reflect.Method $method_getTierSharedInfo_8;
    private static java.lang.reflect.Method $method_getTierUnsharedInfo_9;
    private static java.lang.reflect.Method $method_getTimeScale_10;
    private static java.lang.reflect.Method $method_handleModification_11;
    private static java.lang.reflect.Method $method_isLocked_12;
    private static java.lang.reflect.Method $method_modified_13;
    private static java.lang.reflect.Method $method_notifyObservers_14;
    private static java.lang.reflect.Method $method_notifyObservers_15;
    private static java.lang.reflect.Method $method_removeChild_16;
    private static java.lang.reflect.Method $method_removeObserver_17;
    private static java.lang.reflect.Method $method_setEditableDataValue_18;
    private static java.lang.reflect.Method $method_setLocked_19;

    static {
        // use the Method based invoke protocol only if RemoteRef offers it
        try {
            (java.rmi.server.RemoteRef.class).getMethod(
                "invoke",
                new Class[] {
                    Remote.class, java.lang.reflect.Method.class,
                    Object[].class,
                    Long.TYPE
                });
            // Reached only when the invoke(Remote, Method, Object[], long) lookup above succeeded.
            // Setting the flag before the remaining lookups is harmless, because any later
            // NoSuchMethodException sends control to the catch, which clears it again.
            useNewInvoke = true;
            // Methods are looked up on the interface that declares them rather than on this class,
            // so the Method objects name interface methods that the remote implementation also
            // provides.
            $method_addObserver_0 = RemoteObservable.class
                               .getMethod(
                    "addObserver",
                    new Class[] {
                        RemoteObserver.class
                    });
            // Parameter types given here must match the interface declaration exactly, or
            // getMethod throws and the whole class falls back to the index path.
            $method_addTag_1 = Tier.class.getMethod(
                "addTag",
                new Class[] {
                    Tag.class
                });
            $method_getEditableDataValue_2 = Editable.class
                                             .getMethod("getEditableDataValue",
                    new Class[] {  });
            // Looked up on SharedDataObject rather than on one of the implemented interfaces.
            // getMethod also finds public inherited members, so the lookup succeeds as long as
            // that type declares or inherits getIdentityList.
            $method_getIdentityList_3 = mpi.eudico.server.corpora.util.SharedDataObject.class
                                        .getMethod("getIdentityList",
                    new Class[] {  });
            $method_getName_4 = Tier.class
                                    .getMethod("getName", new Class[] {  });
            $method_getOwnerIdentity_5 = Editable.class
                                         .getMethod("getOwnerIdentity",
                    new Class[] {  });
            $method_getParent_6 = DataTreeNode.class
                                  .getMethod("getParent", new Class[] {  });
            $method_getTags_7 = Tier.class.getMethod(
                "getTags",
                new Class[] {
                    Identity.class
                });
            $method_getTierSharedInfo_8 = Tier.class
                                          .getMethod("getTierSharedInfo",
                    new Class[] {  });
            $method_getTierUnsharedInfo_9 = Tier.class
                                            .getMethod("getTierUnsharedInfo",
                    new Class[] {  });
            $method_getTimeScale_10 = Tier.class
                                          .getMethod("getTimeScale",
                    new Class[] {  });
            // The primitive int parameter is matched with Integer.TYPE, not Integer.class, because
            // getMethod distinguishes the two.
            $method_handleModification_11 = ACMEditableObject.class
                                            .getMethod("handleModification",
                    new Class[] {
                        ACMEditableObject.class,
                        Integer.TYPE,
                        Object.class
                    });
            $method_isLocked_12 = Editable.class
                                  .getMethod("isLocked", new Class[] {  });
            // Same parameter shape as handleModification minus its first argument: a primitive int
            // followed by an Object.
            $method_modified_13 = ACMEditableObject.class
                                  .getMethod("modified",
                    new Class[] {
                        Integer.TYPE,
                        Object.class
                    });
            // The two notifyObservers overloads are told apart only by their parameter arrays:
            // this one empty, the next one holding Object.class.
            $method_notifyObservers_14 = RemoteObservable.class
                                         .getMethod("notifyObservers",
                    new Class[] {  });
            $method_notifyObservers_15 = RemoteObservable.class
                                         .getMethod("notifyObservers",
                    new Class[] {
                        Object.class
                    });
            $method_removeChild_16 = DataTreeNode.class
                                     .getMethod("removeChild",
                    new Class[] {
                        DataTreeNode.class
                    });
            $method_removeObserver_17 = RemoteObservable.class
                                        .getMethod("removeObserver",
                    new Class[] {
                        RemoteObserver.class
                    });
            $method_setEditableDataValue_18 = Editable.class
                                              .getMethod(
                    "setEditableDataValue",
                    new Class[] {
                        Object.class,
                        EditIdentity.class
                    });
            // Boolean.TYPE matches the primitive boolean first parameter of setLocked.
            $method_setLocked_19 = Editable.class
                                   .getMethod("setLocked",
                    new Class[] {
                        Boolean.TYPE,
                        EditIdentity.class,
                        EditMonitor.class
                    });
        } catch (NoSuchMethodException e) {
            // Any missing method, whether invoke itself or one of the interface lookups, sends
            // every call of every method through the index-based newCall path.
            useNewInvoke = false;
        }
    }

    /**
     * Leaves the inherited ref null, so a remote method called before a ref is set fails with a
     * NullPointerException, which the runtime catch passes on unchanged.
     */
    public EditableTierImpl_Stub() {
        super();
    }

    /**
     * Stores the reference in RemoteObject's protected ref field, which every method below uses
     * for its call.
     */
    public EditableTierImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    /* from RemoteObservable */
    public void addObserver(RemoteObserver obs) throws java.rmi.RemoteException {
        try {
            // The path is chosen per call from the flag fixed at class load; both branches reach
            // the same remote method.
            if (useNewInvoke) {
                // The long literal is the method hash that identifies the called method to the
                // remote side on this path. The argument travels in an Object array in declared
                // order.
                ref.invoke(this, $method_addObserver_0,
                    new Object[] { obs }, -1573874296077894635L);
            } else {
                // Operation number 0 selects operations[0], the addObserver signature, and
                // interfaceHash goes along for the interface check.
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        0, interfaceHash);

                try {
                    // Arguments must be written in the declared parameter order, because the
                    // remote side reads them back in that order.
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(obs);
                } catch (java.io.IOException e) {
                    // MarshalException is a RemoteException, so the outer catch passes it on to
                    // the caller unchanged.
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                // Sends the written arguments and waits for the remote method to finish; a remote
                // failure is thrown from here.
                ref.invoke(call);

                // A void method has no result to read, so the call is released right after it
                // completes.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            // Runtime exceptions, including ClassCastException from the result casts, reach the
            // caller unwrapped.
            throw e;
        } catch (java.rmi.RemoteException e) {
            // RemoteException and its subclasses, among them MarshalException and
            // UnmarshalException, are declared by the method and are passed on as is.
            throw e;
        } catch (Exception e) {
            // ref.invoke is declared to throw Exception, so any checked exception that the
            // method's throws clause does not allow is wrapped here to keep the signature valid.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* from Tier */
    public void addTag(Tag t) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                // One-element argument array holding the tag; the hash is different for every
                // method.
                ref.invoke(this, $method_addTag_1, new Object[] { t },
                    -4849265004981436960L);
            } else {
                // Index 1 must stay paired with the addTag signature in operations.
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        1, interfaceHash);

                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(t);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);

                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * A no-argument getter: on the index path nothing is written between newCall and invoke, and
     * the result is read after the call.
     */
    public Object getEditableDataValue() throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                // A null argument array stands for no parameters on the Method-based path.
                Object $result = ref.invoke(this, $method_getEditableDataValue_2,
                        null, -1124665969820064010L);
                // Returned without a cast because the declared return type is Object.
                return $result;
            } else {
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        2, interfaceHash);

                // No output stream is opened because there are no arguments to marshal.
                ref.invoke(call);

                // The result can only be read after invoke has returned, since the return value
                // arrives in the call's input stream.
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return $result;
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } catch (ClassNotFoundException e) {
                    // readObject may need a class the local side cannot load, so
                    // ClassNotFoundException is turned into an UnmarshalException like an I/O
                    // failure.
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } finally {
                    // In a finally block, so the call is released whether reading the result
                    // succeeds, fails or the cast throws.
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public IdentityList getIdentityList() throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getIdentityList_3,
                        null, 2656582318566786519L);
                // The Method-based path returns Object, so the result is cast to the declared
                // type; a mismatched type surfaces as ClassCastException.
                return ((IdentityList) $result);
            } else {
                // Index 3 refers to the getIdentityList signature in operations.
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        3, interfaceHash);

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((IdentityList) $result);
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public String getName() throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getName_4, null,
                        6317137956467216454L);
                // Cast to String; a null result passes through the cast unchanged.
                return ((String) $result);
            } else {
                // Index 4, the getName entry, as in the example at the operations table.
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        4, interfaceHash);

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((String) $result);
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public EditIdentity getOwnerIdentity() throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getOwnerIdentity_5,
                        null, -870529626846553459L);
                // Cast to EditIdentity, the owner type declared by Editable.
                return ((EditIdentity) $result);
            } else {
                // Index 5 refers to getOwnerIdentity.
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        5, interfaceHash);

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((EditIdentity) $result);
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public DataTreeNode getParent() throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getParent_6, null,
                        2155836887471477456L);
                // The parent comes back as a DataTreeNode.
                return ((DataTreeNode) $result);
            } else {
                // Index 6 refers to getParent.
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        6, interfaceHash);

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((DataTreeNode) $result);
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The only method whose throws clause names an application exception besides RemoteException,
     * which changes its catch chain below.
     */
    public Vector getTags(Identity identity)
        throws java.rmi.RemoteException, NoAccessException {
        try {
            if (useNewInvoke) {
                // The identity argument is sent to the remote side, and the result is cast to
                // Vector.
                Object $result = ref.invoke(this, $method_getTags_7,
                        new Object[] { identity }, 1167985565443031225L);
                return ((Vector) $result);
            } else {
                // Index 7 refers to getTags; unlike the plain getters, this path both writes an
                // argument and reads a result.
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        7, interfaceHash);

                try {
                    ObjectOutput out = call.getOutputStream();
                    // The identity is written before invoke; the result is read only after it.
                    out.writeObject(identity);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((Vector) $result);
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (NoAccessException e) {
            // NoAccessException is declared by getTags, so it is passed on instead of being
            // wrapped by the general Exception catch that follows; that catch has to stay last.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public TierSharedInfo getTierSharedInfo() throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                // Index 8 on the other path; both paths return the same TierSharedInfo.
                Object $result = ref.invoke(this, $method_getTierSharedInfo_8,
                        null, 6297948177760016429L);
                return ((TierSharedInfo) $result);
            } else {
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        8, interfaceHash);

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((TierSharedInfo) $result);
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public TierUnsharedInfo getTierUnsharedInfo()
        throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                // Cast to TierUnsharedInfo, matching operations[9].
                Object $result = ref.invoke(this, $method_getTierUnsharedInfo_9,
                        null, -7054643831333422857L);
                return ((TierUnsharedInfo) $result);
            } else {
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        9, interfaceHash);

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((TierUnsharedInfo) $result);
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public double getTimeScale() throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getTimeScale_10, null,
                        -3297325632284154218L);
                // The Method-based path delivers a primitive result boxed as a Double, which is
                // unboxed here.
                return ((Double) $result).doubleValue();
            } else {
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        10, interfaceHash);

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    // Primitive results are read with readDouble, which loads no classes, so there
                    // is no ClassNotFoundException catch on this path.
                    double $result = in.readDouble();
                    return $result;
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void handleModification(ACMEditableObject edited, int type,
        Object diff) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                // The int argument is boxed into an Integer so that it fits the Object array; the
                // remote side unboxes it for the int parameter.
                ref.invoke(this, $method_handleModification_11,
                    new Object[] { edited, new Integer(type), diff },
                    -2271028801405339160L);
            } else {
                // Index 11 refers to the three-argument handleModification signature.
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        11, interfaceHash);

                try {
                    ObjectOutput out = call.getOutputStream();
                    // Order is edited, type, diff; the int in the middle is written with writeInt,
                    // not as an object.
                    out.writeObject(edited);
                    out.writeInt(type);
                    out.writeObject(diff);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);

                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean isLocked() throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_isLocked_12, null,
                        -2216507720426532093L);
                // A boolean result arrives boxed as Boolean on this path and is unboxed before
                // returning.
                return ((Boolean) $result).booleanValue();
            } else {
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        12, interfaceHash);

                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    // The index path reads the primitive directly with readBoolean, again without
                    // a ClassNotFoundException catch.
                    boolean $result = in.readBoolean();
                    return $result;
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void modified(int arg1, Object arg2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                // arg1 is boxed into an Integer, then arg2 follows, in declared parameter order.
                ref.invoke(this, $method_modified_13,
                    new Object[] { new Integer(arg1), arg2 },
                    -981903736953441194L);
            } else {
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        13, interfaceHash);

                try {
                    ObjectOutput out = call.getOutputStream();
                    // writeInt for the primitive comes first, then writeObject, matching the
                    // modified(int, Object) signature at index 13.
                    out.writeInt(arg1);
                    out.writeObject(arg2);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);

                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void notifyObservers() throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                // No arguments and no result: only the method and its hash are sent.
                ref.invoke(this, $method_notifyObservers_14, null,
                    8064173178019313492L);
            } else {
                // Index 14 is the parameterless overload; nothing is written, so newCall is
                // followed directly by invoke and done.
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        14, interfaceHash);

                ref.invoke(call);

                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void notifyObservers(Object send) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                // The overload with an argument has its own Method field and hash, so the two
                // notifyObservers calls never get mixed up.
                ref.invoke(this, $method_notifyObservers_15,
                    new Object[] { send }, 5285515611636591349L);
            } else {
                // Index 15 rather than 14 is what distinguishes this overload on the index path.
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        15, interfaceHash);

                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(send);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);

                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void removeChild(DataTreeNode child)
        throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                // The child node is sent as the only argument; the remote side decides what
                // removal means.
                ref.invoke(this, $method_removeChild_16,
                    new Object[] { child }, 8901445523633079224L);
            } else {
                // Index 16 refers to removeChild.
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        16, interfaceHash);

                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(child);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);

                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void removeObserver(RemoteObserver obs)
        throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                // Uses a different hash and Method from addObserver, although both take a
                // RemoteObserver.
                ref.invoke(this, $method_removeObserver_17,
                    new Object[] { obs }, 2485460770484613808L);
            } else {
                // Index 17 refers to removeObserver; the observer is written just as in
                // addObserver.
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        17, interfaceHash);

                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(obs);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);

                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void setEditableDataValue(Object obj, EditIdentity id)
        throws java.rmi.RemoteException, LockedException, NotLockedException {
        try {
            if (useNewInvoke) {
                // The new value and the editor identity are sent together, in declared order.
                ref.invoke(this, $method_setEditableDataValue_18,
                    new Object[] { obj, id }, -3874579176775613328L);
            } else {
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        18, interfaceHash);

                try {
                    ObjectOutput out = call.getOutputStream();
                    // The value is written before the identity, the order the remote side reads
                    // them in.
                    out.writeObject(obj);
                    out.writeObject(id);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);

                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void setLocked(boolean b, EditIdentity id, EditMonitor editMonitor)
        throws java.rmi.RemoteException, LockedException, NotLockedException {
        try {
            if (useNewInvoke) {
                // The boolean is boxed as Boolean for the argument array; the identity and monitor
                // follow.
                ref.invoke(this, $method_setLocked_19,
                    new Object[] { new Boolean(b), id, editMonitor },
                    -5854792428636992722L);
            } else {
                RemoteCall call = ref.newCall((RemoteObject) this, operations,
                        19, interfaceHash);

                try {
                    ObjectOutput out = call.getOutputStream();
                    // writeBoolean for the primitive, then the two objects, matching
                    // operations[19].
                    out.writeBoolean(b);
                    out.writeObject(id);
                    out.writeObject(editMonitor);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                // Only after the arguments are fully written does invoke send the call to the
                // remote side.
                ref.invoke(call);

                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
