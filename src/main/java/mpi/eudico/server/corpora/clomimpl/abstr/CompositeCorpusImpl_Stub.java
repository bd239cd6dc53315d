/*
 * Forwards each call on a remote composite corpus through Java RMI, so a caller can use the corpus
 * through its interface while the work runs on a server. The static block picks one of two call
 * paths once, when the class loads. If RemoteRef offers the newer invoke method and every
 * interface method can be looked up, each call passes a reflected Method, its arguments and a
 * method hash to ref.invoke. Otherwise each call opens a RemoteCall by operation index and
 * interface hash, writes its arguments, reads the result from the stream and releases the call
 * with ref.done. Both paths share the same exception handling.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

import java.io.IOException;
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
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.CompositeCorpus;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.tool.ToolCondition;

public final class CompositeCorpusImpl_Stub
    extends RemoteStub
    implements mpi.eudico.server.corpora.clom.CompositeCorpus, Remote
{
    /**
     * The fallback path finds a remote method by its position in this array: checkToolCondition is
     * 0, getAvailableTools is 1, and so on up to removeChild at 13. Each stub method passes its
     * own fixed index to newCall, so reordering, inserting or removing entries changes which
     * operation the index selects.
     */
    private static final Operation[] operations = {
	new Operation("boolean checkToolCondition(mpi.eudico.tool.ToolCondition)"),
	new Operation("java.util.Vector getAvailableTools()"),
	new Operation("java.util.Vector getChildren(mpi.eudico.server.corpora.authorization.Identity)"),
	new Operation("java.util.Vector getCorpora(mpi.eudico.server.corpora.authorization.Identity)"),
	new Operation("mpi.eudico.server.corpora.authorization.IdentityList getIdentityList()"),
	new Operation("java.util.Vector getMetaData(mpi.eudico.server.corpora.authorization.Identity)"),
	new Operation("java.lang.String getName()"),
	new Operation("java.lang.String getNodeName()"),
	new Operation("mpi.eudico.server.corpora.util.DataTreeNode getParent()"),
	new Operation("boolean hasAccess(mpi.eudico.server.corpora.authorization.Identity)"),
	new Operation("boolean hasMetaData(mpi.eudico.server.corpora.authorization.Identity)"),
	new Operation("boolean isTreeViewableLeaf()"),
	new Operation("void printStatistics()"),
	new Operation("void removeChild(mpi.eudico.server.corpora.util.DataTreeNode)")
    };
    
    /**
     * Passed with every fallback call to newCall, together with the operation index, to identify
     * the remote interface. The new invoke path never reads it.
     */
    private static final long interfaceHash = 2215895277305719536L;
    
    /**
     * Fixed at 2, so serialized instances of this stub stay readable for as long as the class
     * keeps this value.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Written only by the static block, and false by default. Every public method branches on it,
     * so the call path is chosen once for the whole process.
     */
    private static boolean useNewInvoke;
    /**
     * Each Method field is passed to ref.invoke by the one stub method that matches it. If a
     * lookup fails partway, the fields assigned before it stay set, and the fields after it stay
     * null. They are then never read, because useNewInvoke is false.
     */
    private static java.lang.reflect.Method $method_checkToolCondition_0;
    private static java.lang.reflect.Method $method_getAvailableTools_1;
    private static java.lang.reflect.Method $method_getChildren_2;
    private static java.lang.reflect.Method $method_getCorpora_3;
    private static java.lang.reflect.Method $method_getIdentityList_4;
    private static java.lang.reflect.Method $method_getMetaData_5;
    private static java.lang.reflect.Method $method_getName_6;
    private static java.lang.reflect.Method $method_getNodeName_7;
    private static java.lang.reflect.Method $method_getParent_8;
    private static java.lang.reflect.Method $method_hasAccess_9;
    private static java.lang.reflect.Method $method_hasMetaData_10;
    private static java.lang.reflect.Method $method_isTreeViewableLeaf_11;
    private static java.lang.reflect.Method $method_printStatistics_12;
    private static java.lang.reflect.Method $method_removeChild_13;
    
    static {
	// A NoSuchMethodException from any getMethod here, not only the first probe, ends the block
	// and switches every method to the fallback path. A missing class instead escapes as
	// NoClassDefFoundError and fails class initialization.
	try {
	    java.lang.Class c;
	    
	    c = RemoteRef.class;
	    
	    // RemoteRef.invoke(Remote, Method, Object[], long) only exists in the newer RMI protocol
	    Class[] types = new java.lang.Class[4];
	    
	    types[0] = Remote.class;
	    
	    types[1] = Method.class;
	     
	    types[2] = Object[].class;
	    
	    types[3] = long.class;
        
	    // The returned Method is discarded. Only whether the lookup throws matters, because that
	    // alone decides which call path is used.
	    c.getMethod("invoke", types);
	    // Set before the interface lookups below, so a lookup that fails afterwards must reset it
	    // in the catch block.
	    useNewInvoke = true;
	    
	    Class clazz = null;
	    
	    // checkToolCondition and getAvailableTools are looked up on the tool administration
	    // interface rather than on CompositeCorpus. The resulting Method identifies the call to
	    // ref.invoke.
	    clazz = mpi.eudico.tool.ToolAdministrator.class;
	    
	    Class param = null;
	    
	    param = ToolCondition.class;
	    
	    $method_checkToolCondition_0 = 
	        clazz.getMethod("checkToolCondition", new Class[] { param });
		
		clazz = mpi.eudico.tool.ToolAdministrator.class;
	        
	    $method_getAvailableTools_1 = 
	        clazz.getMethod("getAvailableTools", new Class[0]);
		
		clazz = mpi.eudico.util.TreeViewable.class;
        
        // From here on, param stays Identity and is reused for getChildren, getCorpora,
        // getMetaData, hasAccess and hasMetaData. Assigning param differently between these
        // lookups would search for the wrong signature.
        param = Identity.class;
	        
	    $method_getChildren_2 = 
	        clazz.getMethod("getChildren", new Class[] { param });
	    
	    clazz = CompositeCorpus.class;

		$method_getCorpora_3 = 
	        clazz.getMethod("getCorpora", new Class[] { param });
	        
	    clazz = mpi.eudico.server.corpora.util.SharedDataObject.class;
	        
		$method_getIdentityList_4 = 
	        clazz.getMethod("getIdentityList", new Class[0]);
	        
	    clazz = mpi.eudico.server.corpora.clom.MetaDataContainer.class;

		$method_getMetaData_5 = 
	        clazz.getMethod("getMetaData", new Class[] { param });
	        
	    clazz = mpi.eudico.server.corpora.clom.Corpus.class;
	        
		$method_getName_6 = 
	        clazz.getMethod("getName", new Class[0]);
	        
	    clazz = mpi.eudico.util.TreeViewable.class;
	        
		$method_getNodeName_7 = 
	        clazz.getMethod("getNodeName", new Class[0]);
	        
	    clazz = DataTreeNode.class;
	        
		$method_getParent_8 = 
	        clazz.getMethod("getParent", new Class[0]);
	        
	    clazz = mpi.eudico.server.corpora.clom.Corpus.class;
	    
		$method_hasAccess_9 = 
	        clazz.getMethod("hasAccess", new Class[] { param });
	        
	    clazz = mpi.eudico.server.corpora.clom.MetaDataContainer.class;
	    
		$method_hasMetaData_10 = 
	        clazz.getMethod("hasMetaData", new Class[] { param });
	    
	    clazz = mpi.eudico.util.TreeViewable.class;
	        
		$method_isTreeViewableLeaf_11 = 
	        clazz.getMethod("isTreeViewableLeaf", new Class[0]);
	        
	    clazz = mpi.eudico.server.corpora.clom.Corpus.class;
	        
		$method_printStatistics_12 = 
	        clazz.getMethod("printStatistics", new Class[0]);
	        
	    clazz = DataTreeNode.class;
	        
		// Here clazz is DataTreeNode both as the owning interface and as the single parameter type
		// of removeChild.
		$method_removeChild_13 = 
	        clazz.getMethod("removeChild", new Class[] { clazz });
	        
	} catch (NoSuchMethodException e) {
	    // Only the flag is reset. Methods already looked up are left in place, and the fallback
	    // path ignores them.
	    useNewInvoke = false;
	}
    }
    
    // constructors
    public CompositeCorpusImpl_Stub() {
	// Leaves the remote reference unset. The calls below go through ref, so this instance needs a
	// reference supplied before it is used.
	super();
    }
    public CompositeCorpusImpl_Stub(RemoteRef ref) {
	// The given RemoteRef carries every call this stub makes.
	super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of checkToolCondition(ToolCondition)
    public boolean checkToolCondition(ToolCondition $param_ToolCondition_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The argument travels in an Object array, and the long identifies the method to the
		// reference. A boolean result comes back boxed as a Boolean and is unboxed here.
		Object $result = ref.invoke(this, $method_checkToolCondition_0,
					new java.lang.Object[] {
					    $param_ToolCondition_1
					},
					-7682431483403587022L);
		return ((Boolean) $result).booleanValue();
	    } else {
	    	// Index 0 selects checkToolCondition in the operations array.
	    	RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	    
	    	try {
				ObjectOutput out = call.getOutputStream();
				// An IOException while writing the argument is reported as MarshalException,
				// before any request has been sent.
				out.writeObject($param_ToolCondition_1);
	    	} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
	    	}
	    	// Sends the call and waits for the reply. The result stream can only be read after
	    	// this returns.
	    	ref.invoke(call);
	    	boolean $result;
	    
	    	try {
				ObjectInput in = call.getInputStream();
				// Reading a primitive boolean loads no class, so only IOException can occur here
				// and no ClassNotFoundException handler is needed.
				$result = in.readBoolean();
	    	} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} finally {
				// Runs whether or not the read succeeds, so the RemoteCall is released on both
				// outcomes.
				ref.done(call);
	    	}
	    	return $result;
	    }
	} catch (RuntimeException e) {
	    // RuntimeException and RemoteException are rethrown unchanged. These clauses must come
	    // before the general Exception clause, because catch clauses are tried in order.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Any other checked exception is not declared by the interface, so it is wrapped in
	    // UnexpectedException, a RemoteException the caller must already handle.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getAvailableTools()
    public Vector getAvailableTools() throws RemoteException {
	try {
	    if (useNewInvoke) {
		// A method without parameters passes null instead of an empty argument array.
		Object $result =
		    ref.invoke(this, $method_getAvailableTools_1, null,
			       6466272305214623763L);
		return (Vector) $result;
	    } else {
	    	// Index 1 selects getAvailableTools. No arguments are written, so the call is invoked
	    	// right after it is created.
	    	RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	    
	    	ref.invoke(call);
	    	Vector $result;
	    
	    	try {
				ObjectInput in = call.getInputStream();
				// readObject may need a class that is not available locally. Both that failure and
				// an I/O failure are reported as UnmarshalException.
				$result = (java.util.Vector) in.readObject();
	    	} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} finally {
				ref.done(call);
	    	}
	    	return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getChildren(Identity)
    public Vector getChildren(Identity $param_Identity_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result =
		    ref.invoke(this, $method_getChildren_2,
			       new java.lang.Object[] { $param_Identity_1 },
			       -4287835458050987887L);
		return (Vector) $result;
	    } else {
	    	// Index 2 selects getChildren. The Identity is serialized as the only argument.
	    	RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	    
	    	try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject($param_Identity_1);
	    	} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
	    	}
	    	ref.invoke(call);
	    	Vector $result;
	    
	    	try {
				ObjectInput in = call.getInputStream();
				$result = (java.util.Vector) in.readObject();
	    	} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} finally {
				ref.done(call);
	    	}
	    	return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getCorpora(Identity)
    public Vector getCorpora(Identity $param_Identity_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result =
		    ref.invoke(this, $method_getCorpora_3,
			       new java.lang.Object[] { $param_Identity_1 },
			       -8458900783846043826L);
		return (Vector) $result;
	    } else {
	    	// Index 3 selects getCorpora. The steps match getChildren, with only the operation
	    	// index and the method hash differing.
	    	RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
	    	try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject($param_Identity_1);
	    	} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
	    	}
	    	ref.invoke(call);
	    	Vector $result;
	    
	    	try {
				ObjectInput in = call.getInputStream();
				$result = (java.util.Vector) in.readObject();
	    	} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} finally {
				ref.done(call);
	    	}
	    	return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getIdentityList()
    public IdentityList getIdentityList()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result =
		    ref.invoke(this, $method_getIdentityList_4, null,
			       2656582318566786519L);
		// The server's result is cast to IdentityList. A different type surfaces as a
		// ClassCastException, which the RuntimeException clause passes through.
		return (IdentityList) $result;
	    } else {
	    	// Index 4 selects getIdentityList, which takes no arguments.
	    	RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
	    
	    	ref.invoke(call);
	    	IdentityList $result;
	    
	    	try {
				ObjectInput in = call.getInputStream();
				$result =
				    (IdentityList) in.readObject();
	    	} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} finally {
				ref.done(call);
	    	}
	    	
	    	return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getMetaData(Identity)
    public Vector getMetaData(Identity $param_Identity_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result =
		    ref.invoke(this, $method_getMetaData_5,
			       new java.lang.Object[] { $param_Identity_1 },
			       -1857458462740741808L);
		return (Vector) $result;
	    } else {
	    	// Index 5 selects getMetaData. The Identity argument is written before the call is
	    	// invoked.
	    	RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
	    
	    	try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject($param_Identity_1);
	    	} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
	    	}
	    	ref.invoke(call);
	    	Vector $result;
	    
	    	try {
				ObjectInput in = call.getInputStream();
				$result = (java.util.Vector) in.readObject();
	    	} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} finally {
				ref.done(call);
	    	}
	    	return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getName()
    public String getName()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result =
		    ref.invoke(this, $method_getName_6, null,
			       6317137956467216454L);
		return (String) $result;
	    } else {
	    	// Index 6 selects getName. The String result is read with readObject, so a null name
	    	// can arrive as well.
	    	RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
	    
	    	ref.invoke(call);
	    	String $result;
	    
	    	try {
				ObjectInput in = call.getInputStream();
				$result = (java.lang.String) in.readObject();
	    	} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} finally {
				ref.done(call);
	    	}
	    	return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getNodeName()
    public String getNodeName()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result =
		    ref.invoke(this, $method_getNodeName_7, null,
			       8664820512205830981L);
		return (String) $result;
	    } else {
	    	// Index 7 selects getNodeName. The handling matches getName, and only the index and
	    	// hash differ.
	    	RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
	    
	    	ref.invoke(call);
	    	String $result;
	    
	    	try {
				ObjectInput in = call.getInputStream();
				$result = (java.lang.String) in.readObject();
	    	} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} finally {
				ref.done(call);
	    	}
	    	return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getParent()
    public DataTreeNode getParent()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result =
		    ref.invoke(this, $method_getParent_8, null,
			       2155836887471477456L);
		return (DataTreeNode) $result;
	    } else {
	    	// Index 8 selects getParent. The result is cast to DataTreeNode after it is read.
	    	RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
	    
	    	ref.invoke(call);
	    	DataTreeNode $result;
	    
	    	try {
				ObjectInput in = call.getInputStream();
				$result = (DataTreeNode) in.readObject();
	    	} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} finally {
				ref.done(call);
	    	}
	    	return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of hasAccess(Identity)
    public boolean hasAccess(Identity $param_Identity_1)
	throws RemoteException, NoAccessException
    {
	try {
	    if (useNewInvoke) {
		Object $result =
		    ref.invoke(this, $method_hasAccess_9,
			       new java.lang.Object[] { $param_Identity_1 },
			       4280530323344497748L);
		return ((Boolean) $result).booleanValue();
	    } else {
	    	// Index 9 selects hasAccess. Its boolean result is read as a primitive, as in
	    	// checkToolCondition.
	    	RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
	    
	    	try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject($param_Identity_1);
	    	} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
	    	}
	    	ref.invoke(call);
	    	boolean $result;
	    
	    	try {
				ObjectInput in = call.getInputStream();
				$result = in.readBoolean();
	    	} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} finally {
				ref.done(call);
	    	}
	    	return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (NoAccessException e) {
	    // NoAccessException is declared by hasAccess, so it reaches the caller as itself instead
	    // of being wrapped as undeclared.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of hasMetaData(Identity)
    public boolean hasMetaData(Identity $param_Identity_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result =
		    ref.invoke(this, $method_hasMetaData_10,
			       new java.lang.Object[] { $param_Identity_1 },
			       4061314800096238925L);
		return ((Boolean) $result).booleanValue();
	    } else {
	    	// Index 10 selects hasMetaData. The Identity is written, the call is invoked, and a
	    	// primitive boolean is read back.
	    	RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
	    
	    	try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject($param_Identity_1);
	    	} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
	    	}
	    	ref.invoke(call);
	    	boolean $result;
	    
	    	try {
				ObjectInput in = call.getInputStream();
				$result = in.readBoolean();
	    	} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} finally {
				ref.done(call);
	    	}
	    	return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of isTreeViewableLeaf()
    public boolean isTreeViewableLeaf()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result =
		    ref.invoke(this, $method_isTreeViewableLeaf_11, null,
			       -5902749515596806263L);
		return ((Boolean) $result).booleanValue();
	    } else {
	    	// Index 11 selects isTreeViewableLeaf, which takes no arguments and returns a
	    	// primitive boolean.
	    	RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
	    
	    	ref.invoke(call);
	    	boolean $result;
	    
	    	try {
				ObjectInput in = call.getInputStream();
				$result = in.readBoolean();
	    	} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
	    	} finally {
				ref.done(call);
	    	}
	    	return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of printStatistics()
    public void printStatistics()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// printStatistics returns nothing, so the result of invoke is ignored.
		ref.invoke(this, $method_printStatistics_12, null,
			   8752566413569747680L);
	    } else {
	    	RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
	    
	    	ref.invoke(call);
	    	// With nothing to read back, done follows invoke directly, without a try block.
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
    
    // implementation of removeChild(DataTreeNode)
    public void removeChild(DataTreeNode $param_DataTreeNode_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_removeChild_13,
			   new java.lang.Object[] { $param_DataTreeNode_1 },
			   8901445523633079224L);
	    } else {
	    	// Index 13, the last entry in operations, selects removeChild.
	    	RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
	    
	    	try {
				ObjectOutput out = call.getOutputStream();
				// The node is serialized as the argument. An I/O failure here becomes
				// MarshalException before the call is sent.
				out.writeObject($param_DataTreeNode_1);
	    	} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
	    	}
	    	ref.invoke(call);
	    	// No result is read for a void method, so the call is released as soon as invoke
	    	// returns.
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
