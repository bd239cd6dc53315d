/*
 * Client-side proxy for a remote CorpusDatabase. Each interface method sends its arguments over
 * Java RMI to the server object held in the inherited ref field and returns the unmarshalled
 * result. A static initializer picks one call style for the whole class: either the reflective
 * RemoteRef.invoke, which takes a Method and a per-method hash, or the older newCall, invoke and
 * done sequence, which names the method by its index into the operations array plus interfaceHash.
 * Every stub instance shares the flag, the Method fields and the operations array. Every method
 * handles exceptions the same way: RuntimeException and RemoteException pass through, and any
 * other checked exception is wrapped in UnexpectedException.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.CorpusDatabase;
import mpi.eudico.server.corpora.clom.ToolDatabase;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.tool.ToolCondition;

/**
 * Stub class for remote server object CorpusDatabase
 */
public final class CorpusDatabaseImpl_Stub
    extends RemoteStub
    implements CorpusDatabase, Remote {
    /**
     * Signature table for the older call style. The position of each entry is the operation number
     * passed to newCall, so checkToolCondition is 0 and removeIdentity is 14. Inserting or
     * reordering entries would make the hard-coded numbers in the stub methods call the wrong
     * remote method.
     */
    private static final java.rmi.server.Operation[] operations = {
        new java.rmi.server.Operation("boolean checkToolCondition(mpi.eudico.tool.ToolCondition)"),
        new java.rmi.server.Operation("void collectGarbage()"),
        new java.rmi.server.Operation("java.util.Vector getAvailableTools()"),
        new java.rmi.server.Operation("java.util.Vector getChildren(mpi.eudico.server.corpora.authorization.Identity)"),
        new java.rmi.server.Operation("java.util.Vector getCorpora(mpi.eudico.server.corpora.authorization.Identity)"),
        new java.rmi.server.Operation("mpi.eudico.server.corpora.authorization.Identity getIdentity(java.lang.String, java.lang.String)"),
        new java.rmi.server.Operation("java.util.Vector getMetaData(mpi.eudico.server.corpora.authorization.Identity)"),
        new java.rmi.server.Operation("java.lang.String getNodeName()"),
        new java.rmi.server.Operation("mpi.eudico.server.corpora.util.DataTreeNode getParent()"),
        new java.rmi.server.Operation("mpi.eudico.server.corpora.clom.ToolDatabase getToolDatabase()"),
        new java.rmi.server.Operation("boolean hasMetaData(mpi.eudico.server.corpora.authorization.Identity)"),
        new java.rmi.server.Operation("boolean isTreeViewableLeaf()"),
        new java.rmi.server.Operation("void printStatistics()"),
        new java.rmi.server.Operation("void removeChild(mpi.eudico.server.corpora.util.DataTreeNode)"),
        new java.rmi.server.Operation("void removeIdentity(mpi.eudico.server.corpora.authorization.Identity)")
    };

    /**
     * Sent with every older-style newCall to identify the remote interface. It is the same for all
     * fifteen operations, unlike the per-method hashes passed in the reflective branch.
     */
    private static final long interfaceHash = 215148569832272793L;

    /**
     * Fixes the serialization version of the stub, which is itself serialized whenever this remote
     * reference is passed around. A different value at either end makes deserializing the stub
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2;

    /**
     * Written only by the static initializer and read by every stub method to choose its branch.
     * It ends up true only if the invoke probe and all fifteen Method lookups succeed.
     */
    private static boolean useNewInvoke;
    /**
     * Each Method field's numeric suffix matches that method's index in operations. The fields are
     * used only when useNewInvoke is true, and any of them may stay null when a lookup fails and
     * the older branch is chosen.
     */
    private static java.lang.reflect.Method $method_checkToolCondition_0;
    private static java.lang.reflect.Method $method_collectGarbage_1;
    private static java.lang.reflect.Method $method_getAvailableTools_2;
    private static java.lang.reflect.Method $method_getChildren_3;
    private static java.lang.reflect.Method $method_getCorpora_4;
    private static java.lang.reflect.Method $method_getIdentity_5;
    private static java.lang.reflect.Method $method_getMetaData_6;
    private static java.lang.reflect.Method $method_getNodeName_7;
    private static java.lang.reflect.Method $method_getParent_8;
    private static java.lang.reflect.Method $method_getToolDatabase_9;
    private static java.lang.reflect.Method $method_hasMetaData_10;
    private static java.lang.reflect.Method $method_isTreeViewableLeaf_11;
    private static java.lang.reflect.Method $method_printStatistics_12;
    private static java.lang.reflect.Method $method_removeChild_13;
    private static java.lang.reflect.Method $method_removeIdentity_14;

    static {
        // A NoSuchMethodException from the probe or from any of the fifteen lookups ends this
        // block and leaves useNewInvoke false. A single renamed interface method therefore moves
        // every stub method to the operations-array branch, not just that one.
        try {
            // probe for the 1.2 style RemoteRef.invoke(Remote, Method, Object[], long)
            Class<?> cl = RemoteRef.class;
            // Only the existence of the four-argument invoke matters here; the returned Method is
            // discarded. If the running RemoteRef lacks it, the exception is thrown before the
            // flag below is set.
            cl.getMethod(
                    "invoke",
                    new Class[] {
                        Remote.class,
                        java.lang.reflect.Method.class,
                        Object[].class, long.class
                    });
            // The flag is set before the lookups and relies on the catch below to reset it if a
            // later lookup fails.
            useNewInvoke = true;
            // The variable cl only chooses which interface getMethod searches. checkToolCondition
            // is found on ToolAdministrator, and getMethod also finds public methods an interface
            // inherits, so the Method is taken from the type that declares it.
            cl = mpi.eudico.tool.ToolAdministrator.class;
            $method_checkToolCondition_0 = cl.getMethod(
                    "checkToolCondition",
                    new Class[] { ToolCondition.class });

            // An empty Class array selects the no-argument overload. The reassignment of cl inside
            // the expression is equivalent to the separate assignment used above.
            $method_collectGarbage_1 = (cl = CorpusDatabase.class).getMethod(
                    "collectGarbage",
                    new Class[] {
                    });

            $method_getAvailableTools_2 = (cl = mpi.eudico.tool.ToolAdministrator.class).getMethod(
                    "getAvailableTools",
                    new Class[] {
                    });

            // getChildren, getNodeName and isTreeViewableLeaf are all taken from TreeViewable,
            // which only takes parameter types that the remote interface uses.
            cl = mpi.eudico.util.TreeViewable.class;
            $method_getChildren_3 = cl.getMethod(
                    "getChildren",
                    new Class[] {
                        Identity.class
                    });

            $method_getCorpora_4 = (cl = CorpusDatabase.class).getMethod(
                    "getCorpora",
                    new Class[] {
                        Identity.class
                    });

            // getIdentity takes two String parameters, so both must be listed in this order for
            // getMethod to match the (String, String) signature.
            $method_getIdentity_5 = (cl = mpi.eudico.server.corpora.authorization.IdentityManager.class).getMethod(
                    "getIdentity",
                    new Class[] {
                        String.class,
                        String.class
                    });

            // getMetaData and hasMetaData are both resolved on MetaDataContainer with a single
            // Identity parameter.
            $method_getMetaData_6 = (cl = mpi.eudico.server.corpora.clom.MetaDataContainer.class).getMethod(
                    "getMetaData",
                    new Class[] {
                        Identity.class
                    });

            $method_getNodeName_7 = (cl = mpi.eudico.util.TreeViewable.class).getMethod(
                    "getNodeName",
                    new Class[] {
                    });

            // getParent and removeChild both come from DataTreeNode; removeChild takes a
            // DataTreeNode argument.
            $method_getParent_8 = (cl = DataTreeNode.class).getMethod(
                    "getParent",
                    new Class[] {
                    });

            $method_getToolDatabase_9 = (cl = CorpusDatabase.class).getMethod(
                    "getToolDatabase",
                    new Class[] {
                    });

            $method_hasMetaData_10 = (cl = mpi.eudico.server.corpora.clom.MetaDataContainer.class).getMethod(
                    "hasMetaData",
                    new Class[] {
                        Identity.class
                    });

            $method_isTreeViewableLeaf_11 = (cl = mpi.eudico.util.TreeViewable.class).getMethod(
                    "isTreeViewableLeaf",
                    new Class[] {
                    });

            $method_printStatistics_12 = (cl = CorpusDatabase.class).getMethod(
                    "printStatistics",
                    new Class[] {
                    });

            $method_removeChild_13 = (cl = DataTreeNode.class).getMethod(
                    "removeChild",
                    new Class[] {
                        DataTreeNode.class
                    });

            // removeIdentity is resolved on IdentityManager, the same interface as getIdentity.
            // The two-step form here behaves exactly like the inline assignments above.
            cl = mpi.eudico.server.corpora.authorization.IdentityManager.class;
            $method_removeIdentity_14 = cl.getMethod(
                    "removeIdentity",
                    new Class[] {
                        Identity.class
                    });

        } catch (NoSuchMethodException e) {
            // A missing class is not caught here; it surfaces as
            // NoClassDefFoundError and class initialization fails instead of falling back.
            useNewInvoke = false;
        }
    }

    /**
     * Constructor
     */
    public CorpusDatabaseImpl_Stub() {
        // Leaves ref unset until the stub is deserialized, at which point RemoteObject restores
        // the reference. Calling a stub method before then reaches ref.invoke with no reference.
        super();
    }

    /**
     * Constructor
     */
    public CorpusDatabaseImpl_Stub(RemoteRef ref) {
        // The given reference is the channel that every call below travels through.
        super(ref);
    }

    /**
     * Stub method for remote invocation of checkToolCondition
     */
    public boolean checkToolCondition(ToolCondition tc)
        throws java.rmi.RemoteException {
        // Asks the remote object to evaluate a ToolCondition and returns its boolean answer, using
        // whichever call style the static initializer chose.
        try {
            // Fixed for the life of the class, so every call of this method takes the same branch.
            if (useNewInvoke) {
                // The reflective branch boxes the argument into an Object array and identifies the
                // target by the Method plus its own hash rather than by the operations index.
                Object $result = ref.invoke(
                        this,
                        $method_checkToolCondition_0,
                        new java.lang.Object[] { tc }, -7682431483403587022L);
                // A primitive boolean return arrives boxed as a Boolean, so it is unboxed here. A
                // null result would throw NullPointerException, which passes through as a
                // RuntimeException.
                return ((Boolean) $result).booleanValue();

            } else {
                // Operation 0 is the checkToolCondition entry, the first in operations.
                java.rmi.server.RemoteCall call = ref.newCall(
                        this,
                        operations,
                        0,
                        interfaceHash);
                try {
                    // Arguments are written in declared order, and the server reads them back in
                    // that order.
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(tc);
                } catch (java.io.IOException e) {
                    // Failures while writing arguments are reported as MarshalException, which is
                    // a RemoteException and so passes through the outer catch unchanged.
                    throw new java.rmi.MarshalException("error marshalling arguments",
                        e);
                }
                // Sends the call and blocks for the reply. An exception thrown by the remote
                // method is rethrown from here.
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // The return is read with readBoolean rather than readObject because the
                    // declared result is a primitive, so no ClassNotFoundException case is needed.
                    return in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return",
                        e);
                } finally {
                    // The call is completed in finally, so it also runs when reading the result
                    // fails. done is reached only if invoke itself returned normally.
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            // RuntimeException is caught first and rethrown as is, so a ClassCastException or
            // NullPointerException reaches the caller unchanged.
            throw e;
        } catch (java.rmi.RemoteException e) {
            // RemoteException must be caught before Exception. Otherwise it would be wrapped, and
            // callers catching RemoteException subclasses such as MarshalException would no longer
            // see them.
            throw e;
        } catch (Exception e) {
            // Anything else is a checked exception that the interface method does not declare. For
            // example, a plain IOException that is not a RemoteException ends up here and is
            // wrapped so it can be thrown through the RemoteException signature.
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }

    /**
     * Stub method for remote invocation of collectGarbage
     */
    public void collectGarbage() throws java.rmi.RemoteException {
        // Triggers collectGarbage on the remote object. There are no arguments and no result, so
        // nothing is read back.
        try {
            if (useNewInvoke) {
                // A null argument array stands for a method with no parameters, and the result of
                // invoke is ignored because the method is void.
                ref.invoke(this, $method_collectGarbage_1,
                        null, -8594465988136629241L);
            } else {
                // Operation 1 is collectGarbage in operations.
                java.rmi.server.RemoteCall call = ref.newCall(this,
                        operations, 1, interfaceHash);
                ref.invoke(call);
                // Without a return value to read there is no finally block here, so done runs only
                // when invoke returned normally.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }

    /**
     * Stub method for remote invocation of getAvailableTools
     */
    public Vector getAvailableTools() throws java.rmi.RemoteException {
        // Fetches the remote Vector of available tools. Each element has to be deserializable on
        // the client.
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getAvailableTools_2,
                        null, 6466272305214623763L);
                // If the server ever returned something other than a Vector, the cast would throw
                // ClassCastException, which passes through the outer catch as a RuntimeException.
                return ((Vector) $result);

            } else {
                // Operation 2 is getAvailableTools. With no arguments there is no output stream
                // step before invoke.
                RemoteCall call = ref.newCall(this,
                        operations, 2, interfaceHash);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    // readObject rebuilds the Vector and its elements locally. If the client lacks
                    // the class of any element, this throws ClassNotFoundException.
                    Object $result = in.readObject();
                    return (Vector) $result;
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } catch (ClassNotFoundException e) {
                    // A missing class and a stream error are both reported to the caller as
                    // UnmarshalException.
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
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }

    /**
     * Stub method for remote invocation of getChildren
     */
    public Vector getChildren(Identity identity)
        throws java.rmi.RemoteException {
        // Returns the remote node's children as visible to the given identity; the identity is
        // serialized and sent along.
        try {
            if (useNewInvoke) {
                // The single Identity argument is placed in an Object array whose order matches
                // the Class array used for the getChildren lookup.
                Object $result = ref.invoke(
                        this,
                        $method_getChildren_3,
                        new java.lang.Object[] { identity }, -4287835458050987887L);
                return ((Vector) $result);

            } else {
                // Operation 3 is getChildren in operations.
                RemoteCall call = ref.newCall(this,
                        operations, 3, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // A null identity is written as a null reference, and it is up to the server
                    // method what it does with it.
                    out.writeObject(identity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (Vector) $result;
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return",
                        e);
                } finally {
                    // Ending the call in finally happens whether the Vector was read or reading
                    // failed.
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }

    /**
     * Stub method for remote invocation of getCorpora
     */
    public Vector getCorpora(Identity identity)
        throws java.rmi.RemoteException {
        // Same pattern as getChildren, returning the corpora visible to the given identity; only
        // the target method and operation index differ.
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(
                        this,
                        $method_getCorpora_4,
                        new java.lang.Object[] { identity }, -8458900783846043826L);
                return ((Vector) $result);

            } else {
                // Operation 4 is getCorpora in operations.
                RemoteCall call = ref.newCall(this,
                        operations, 4, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // The identity is serialized by value for the older branch, just as the
                    // reflective branch marshals the array element.
                    out.writeObject(identity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (Vector) $result;
                } catch (IOException e) {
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
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }

    /**
     * Stub method for remote invocation of getIdentity
     */
    public Identity getIdentity(String source, String key)
        throws java.rmi.RemoteException {
        // Exchanges a source string and a key string for an Identity produced by the remote
        // object.
        try {
            if (useNewInvoke) {
                // Array order source then key must match the (String, String) parameter order of
                // the Method looked up for getIdentity.
                Object $result = ref.invoke(
                        this,
                        $method_getIdentity_5,
                        new java.lang.Object[] { source, key },
                        7825783108565732679L);
                return ((Identity) $result);

            } else {
                // Operation 5 is getIdentity in operations.
                RemoteCall call = ref.newCall(this,
                        operations, 5, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // Source is written before key. Swapping these two writes would swap the
                    // values the server receives, with no error raised.
                    out.writeObject(source);
                    out.writeObject(key);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // The returned Identity is a deserialized object; a null result casts to null
                    // without error.
                    return (Identity) $result;
                } catch (IOException e) {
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
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }

    /**
     * Stub method for remote invocation of getMetaData
     */
    public Vector getMetaData(Identity identity)
        throws java.rmi.RemoteException {
        // Returns the metadata Vector for the given identity from the remote object.
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(
                        this,
                        $method_getMetaData_6,
                        new java.lang.Object[] { identity }, -1857458462740741808L);
                return ((Vector) $result);

            } else {
                // Operation 6 is getMetaData in operations.
                RemoteCall call = ref.newCall(this,
                        operations, 6, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(identity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // The cast is unchecked for the element types inside the Vector; only the
                    // container type is verified here.
                    return (Vector) $result;
                } catch (IOException e) {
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
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }

    /**
     * Stub method for remote invocation of getNodeName
     */
    public String getNodeName() throws java.rmi.RemoteException {
        // Returns the remote node's name. It takes no arguments, so only the reply stream is used.
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getNodeName_7,
                        null, 8664820512205830981L);
                return ((String) $result);

            } else {
                // Operation 7 is getNodeName in operations.
                RemoteCall call = ref.newCall(this,
                        operations, 7, interfaceHash);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // A null name from the server comes back as null, since casting null to String
                    // does not fail.
                    return (String) $result;
                } catch (IOException e) {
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
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }

    /**
     * Stub method for remote invocation of getParent
     */
    public DataTreeNode getParent() throws java.rmi.RemoteException {
        // Returns the parent node of the remote object as a DataTreeNode.
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getParent_8,
                        null, 2155836887471477456L);
                return ((DataTreeNode) $result);

            } else {
                // Operation 8 is getParent in operations.
                RemoteCall call = ref.newCall(this,
                        operations, 8, interfaceHash);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // The result is whatever object the server serialized, cast to DataTreeNode; a
                    // null parent casts to null without error.
                    return (DataTreeNode) $result;
                } catch (IOException e) {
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
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }

    /**
     * Stub method for remote invocation of getToolDatabase
     */
    public ToolDatabase getToolDatabase() throws java.rmi.RemoteException {
        // Returns the remote object's ToolDatabase.
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getToolDatabase_9,
                        null, 4954404622671252855L);
                return ((ToolDatabase) $result);

            } else {
                // Operation 9 is getToolDatabase in operations.
                RemoteCall call = ref.newCall(this,
                        operations, 9, interfaceHash);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (ToolDatabase) $result;
                } catch (IOException e) {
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
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }

    /**
     * Stub method for remote invocation of hasMetaData
     */
    public boolean hasMetaData(Identity identity)
        throws java.rmi.RemoteException {
        // Reports whether metadata exists for the given identity, as a primitive boolean.
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(
                        this,
                        $method_hasMetaData_10,
                        new java.lang.Object[] { identity }, 4061314800096238925L);
                // As in checkToolCondition, the boxed Boolean returned by the reflective branch is
                // unboxed here.
                return ((Boolean) $result).booleanValue();

            } else {
                // Operation 10 is hasMetaData in operations.
                RemoteCall call = ref.newCall(this,
                        operations, 10, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(identity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    // Reading a primitive boolean needs no class lookup, so only IOException is
                    // mapped to UnmarshalException.
                    return in.readBoolean();
                } catch (IOException e) {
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
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }

    /**
     * Stub method for remote invocation of isTreeViewableLeaf
     */
    public boolean isTreeViewableLeaf() throws java.rmi.RemoteException {
        // Asks whether the remote node is a leaf for tree display.
        try {
            if (useNewInvoke) {
                // No arguments, so null is passed for the argument array.
                Object $result = ref.invoke(this,
                        $method_isTreeViewableLeaf_11, null,
                        -5902749515596806263L);
                return ((Boolean) $result).booleanValue();

            } else {
                // Operation 11 is isTreeViewableLeaf in operations.
                RemoteCall call = ref.newCall(this,
                        operations, 11, interfaceHash);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readBoolean();
                } catch (IOException e) {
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
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }

    /**
     * Stub method for remote invocation of printStatistics
     */
    public void printStatistics() throws java.rmi.RemoteException {
        // Triggers printStatistics on the remote object. Any output appears on the server side,
        // not in this process.
        try {
            if (useNewInvoke) {
                ref.invoke(this,
                        $method_printStatistics_12, null,
                        8752566413569747680L);
            } else {
                // Operation 12 is printStatistics in operations.
                RemoteCall call = ref.newCall(this,
                        operations, 12, interfaceHash);
                ref.invoke(call);
                // As in collectGarbage, done runs only after invoke returned normally, since a
                // void method has nothing to read.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }

    /**
     * Stub method for remote invocation of removeChild
     */
    public void removeChild(DataTreeNode child)
        throws java.rmi.RemoteException {
        // Asks the remote node to remove the given child; the child is sent as an argument and
        // nothing is returned.
        try {
            if (useNewInvoke) {
                // The reflective branch discards invoke's return because removeChild is void.
                ref.invoke(
                        this,
                        $method_removeChild_13,
                        new java.lang.Object[] { child },8901445523633079224L);
            } else {
                // Operation 13 is removeChild in operations.
                RemoteCall call = ref.newCall(this,
                        operations, 13, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // The child is written to the call's stream like any other argument and
                    // reaches the server as the deserialized object.
                    out.writeObject(child);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }
                ref.invoke(call);
                // done follows invoke directly; a failed invoke skips it.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }

    /**
     * Stub method for remote invocation of removeIdentity
     */
    public void removeIdentity(Identity identity)
        throws java.rmi.RemoteException {
        // Asks the remote object to drop the given identity; the call returns nothing.
        try {
            if (useNewInvoke) {
                ref.invoke(
                        this,
                        $method_removeIdentity_14,
                        new java.lang.Object[] { identity },-6524519574998325395L);
            } else {
                // Operation 14 is removeIdentity, the last entry in operations.
                RemoteCall call = ref.newCall(this,
                        operations, 14, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // A failure while serializing the identity is reported as MarshalException
                    // before any call is sent.
                    out.writeObject(identity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments",
                        e);
                }
                ref.invoke(call);
                // With no result to read, the call is completed right after invoke returns.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            // As in every other stub method, a checked exception outside RemoteException is
            // wrapped so the declared RemoteException signature still holds.
            throw new UnexpectedException("undeclared checked exception",
                e);
        }
    }
}
