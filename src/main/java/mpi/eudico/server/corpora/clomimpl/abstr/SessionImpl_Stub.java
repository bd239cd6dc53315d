/*
 * Client-side proxy for a remote session: each method it implements forwards the call through the
 * inherited RemoteRef to the server object and reads the result back. When the class loads, the
 * static block checks whether RemoteRef offers the four-argument invoke and looks up a reflective
 * Method for each remote call. If every lookup succeeds, useNewInvoke is set, and each call passes
 * its Method, its arguments and a per-method hash to ref.invoke. Otherwise each call uses the
 * index-based protocol: newCall with the method's position in operations and interfaceHash, write
 * the arguments, invoke, read the result, then done. Each method rethrows RuntimeException and
 * RemoteException unchanged and wraps any other exception in UnexpectedException.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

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
import mpi.eudico.server.corpora.clom.Session;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.tool.ToolCondition;

/**
 * Clients can hold this as a Session. Apart from the static tables, the only state each instance
 * uses is the ref inherited from RemoteStub.
 */
public final class SessionImpl_Stub extends RemoteStub implements Session, Remote {
	/**
	 * Used only on the index-based path, where it is passed to newCall. It must agree with the
	 * value the server side holds for the same interface.
	 */
	private static final long interfaceHash = 2813190052009844516L;

	/**
	 * An entry's position in this array is the operation number that each fallback call passes to
	 * newCall, for example checkToolCondition is 0 and removeChild is 14. Reordering or inserting
	 * entries shifts every later index, so the numbers in the methods below must change with the
	 * array.
	 */
	private static final Operation[] operations = new Operation[] { new Operation("boolean checkToolCondition(mpi.eudico.tool.ToolCondition)"), new Operation("java.util.Vector getAvailableTools()"), new Operation("java.util.Vector getChildren(mpi.eudico.server.corpora.authorization.Identity)"), new Operation("mpi.eudico.server.corpora.authorization.IdentityList getIdentityList()"), new Operation("java.util.Vector getLanguageResources(mpi.eudico.server.corpora.authorization.Identity)"), new Operation("java.util.Vector getMetaData(mpi.eudico.server.corpora.authorization.Identity)"), new Operation("java.lang.String getName()"), new Operation("java.lang.String getNodeName()"), new Operation("java.lang.String getOwner()"), new Operation("mpi.eudico.server.corpora.util.DataTreeNode getParent()"), new Operation("boolean hasLanguageResources(mpi.eudico.server.corpora.authorization.Identity)"), new Operation("boolean hasMetaData(mpi.eudico.server.corpora.authorization.Identity)"), new Operation("boolean isTreeViewableLeaf()"), new Operation("void printStatistics()"), new Operation("void removeChild(mpi.eudico.server.corpora.util.DataTreeNode)") };

	/**
	 * The stub is serialized to clients, so both sides must have a class with this same value or
	 * deserialization fails.
	 */
	private static final long serialVersionUID = 2L;

	/**
	 * Set once by the static block and read only when useNewInvoke is true. Each handle is looked
	 * up on the interface that declares it, which is not always Session.
	 */
	private static Method checkToolConditionMethod;
	private static Method getAvailableToolsMethod;
	private static Method getChildrenMethod;
	private static Method getIdentityListMethod;
	private static Method getLanguageResourcesMethod;
	private static Method getMetaDataMethod;
	private static Method getNameMethod;
	private static Method getNodeNameMethod;
	private static Method getOwnerMethod;
	private static Method getParentMethod;
	private static Method hasLanguageResourcesMethod;
	private static Method hasMetaDataMethod;
	private static Method isTreeViewableLeafMethod;
	private static Method printStatisticsMethod;
	private static Method removeChildMethod;

	/**
	 * Starts false and is set true only inside the static block. It is reset to false if any
	 * lookup there fails, so every instance uses the same protocol for every call.
	 */
	private static boolean useNewInvoke;

	/**
	 * Leaves the inherited ref unset. The stub becomes usable only through the other constructor
	 * or through deserialization, which restores ref.
	 */
	public SessionImpl_Stub() {
	}

	/**
	 * Every method of this stub sends its call through the reference given here.
	 */
	public SessionImpl_Stub(final RemoteRef ref) {
		super(ref);
	}

	/**
	 * Sends the condition to the remote object and returns its boolean answer. On the Method path
	 * the boxed Boolean returned by invoke is unboxed. On the fallback path the result is read as
	 * a primitive, so no ClassNotFoundException can arise.
	 */
	public boolean checkToolCondition(final ToolCondition objref) throws RemoteException {
		try {
			if (useNewInvoke) {
				// The long is the per-method hash that the Method-based protocol sends with the
				// call. Each method below passes its own fixed value.
				java.lang.Boolean $result = (Boolean) ref.invoke(this, checkToolConditionMethod, new java.lang.Object[] { objref }, -7682431483403587022L);
				return $result.booleanValue();
			} else {
				// Index 0 selects the checkToolCondition entry in operations.
				RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
				try {
					// Arguments must be written before ref.invoke(call) sends the request. A
					// failure while writing becomes MarshalException, which is a RemoteException,
					// so it leaves through the outer RemoteException clause unchanged.
					ObjectOutput out = call.getOutputStream();
					out.writeObject(objref);
				} catch (java.io.IOException ex) {
					throw new MarshalException("error marshalling arguments", ex);
				}

				// The input stream holds the return value only after this call returns.
				ref.invoke(call);
				boolean result;
				try {
					ObjectInput in = call.getInputStream();
					result = in.readBoolean();
				} catch (java.io.IOException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} finally {
					// Runs even when reading the result fails, so the remote reference can clean
					// up or reuse the connection either way.
					ref.done(call);
				}

				return result;
			}
		} catch (RuntimeException ex) {
			// RuntimeException must be caught before the general Exception clause, otherwise it
			// would be wrapped as well.
			throw ex;
		} catch (RemoteException ex) {
			// Marshal and Unmarshal exceptions raised above are RemoteExceptions and are passed
			// through here.
			throw ex;
		} catch (java.lang.Exception ex) {
			// ref.invoke declares Exception, but this method declares only RemoteException, so any
			// other checked exception is wrapped.
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	/**
	 * Takes no arguments, so the Method path passes null instead of an argument array, and the
	 * fallback path (index 1) calls invoke without writing anything.
	 */
	public Vector getAvailableTools() throws RemoteException {
		try {
			if (useNewInvoke) {
				java.util.Vector $result = (Vector) ref.invoke(this, getAvailableToolsMethod, null, 6466272305214623763L);
				return $result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
				ref.invoke(call);
				Vector result;
				try {
					final ObjectInput in = call.getInputStream();

					// readObject throws ClassNotFoundException when the class of the returned
					// object is not available locally. Both that and IOException surface as
					// UnmarshalException.
					result = (Vector) in.readObject();
				} catch (java.io.IOException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} finally {
					ref.done(call);
				}

				return result;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	/**
	 * Sends the identity and returns the Vector that the server serializes back. On the fallback
	 * path this uses index 2.
	 */
	public Vector getChildren(final Identity identity) throws RemoteException {
		try {
			if (useNewInvoke) {
				java.util.Vector $result = (Vector) ref.invoke(this, getChildrenMethod, new java.lang.Object[] { identity }, -4287835458050987887L);
				return $result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					// The identity is serialized into the request, so the Identity class must be
					// serializable on this side.
					out.writeObject(identity);
				} catch (java.io.IOException ex) {
					throw new MarshalException("error marshalling arguments", ex);
				}

				ref.invoke(call);
				Vector result;
				try {
					ObjectInput in = call.getInputStream();
					result = (Vector) in.readObject();
				} catch (java.io.IOException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} finally {
					ref.done(call);
				}

				return result;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	/**
	 * Takes no arguments and uses index 3 on the fallback path. The result is cast to
	 * IdentityList, so a mismatched object from the server raises ClassCastException, which passes
	 * through as a RuntimeException.
	 */
	public IdentityList getIdentityList() throws RemoteException {
		try {
			if (useNewInvoke) {
				mpi.eudico.server.corpora.authorization.IdentityList $result = (IdentityList) ref.invoke(this, getIdentityListMethod, null, 2656582318566786519L);
				return $result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
				ref.invoke(call);
				IdentityList result;
				try {
					final ObjectInput in = call.getInputStream();

					result = (IdentityList) in.readObject();
				} catch (java.io.IOException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} finally {
					ref.done(call);
				}

				return result;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	/**
	 * Same flow as getChildren with index 4: the identity goes out and a Vector comes back.
	 */
	public Vector getLanguageResources(final Identity identity) throws RemoteException {
		try {
			if (useNewInvoke) {
				java.util.Vector $result = (Vector) ref.invoke(this, getLanguageResourcesMethod, new java.lang.Object[] { identity }, 6793948104466118274L);
				return $result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(identity);
				} catch (java.io.IOException ex) {
					throw new MarshalException("error marshalling arguments", ex);
				}

				ref.invoke(call);
				Vector result;
				try {
					ObjectInput in = call.getInputStream();
					result = (Vector) in.readObject();
				} catch (java.io.IOException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} finally {
					ref.done(call);
				}

				return result;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	/**
	 * Uses index 5. The MetaDataContainer handle serves the Method path.
	 */
	public Vector getMetaData(final Identity identity) throws RemoteException {
		try {
			if (useNewInvoke) {
				java.util.Vector $result = (Vector) ref.invoke(this, getMetaDataMethod, new java.lang.Object[] { identity }, -1857458462740741808L);
				return $result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(identity);
				} catch (java.io.IOException ex) {
					throw new MarshalException("error marshalling arguments", ex);
				}

				ref.invoke(call);
				Vector result;
				try {
					ObjectInput in = call.getInputStream();
					result = (Vector) in.readObject();
				} catch (java.io.IOException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} finally {
					ref.done(call);
				}

				return result;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	/**
	 * Uses index 6. If the server writes null, null is returned, because the cast does not reject
	 * it.
	 */
	public String getName() throws RemoteException {
		try {
			if (useNewInvoke) {
				java.lang.String $result = (String) ref.invoke(this, getNameMethod, null, 6317137956467216454L);
				return $result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
				ref.invoke(call);
				String result;
				try {
					ObjectInput in = call.getInputStream();
					result = (String) in.readObject();
				} catch (java.io.IOException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} finally {
					ref.done(call);
				}

				return result;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	/**
	 * Uses index 7. The Method handle comes from TreeViewable, not Session.
	 */
	public String getNodeName() throws RemoteException {
		try {
			if (useNewInvoke) {
				java.lang.String $result = (String) ref.invoke(this, getNodeNameMethod, null, 8664820512205830981L);
				return $result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
				ref.invoke(call);
				String result;
				try {
					ObjectInput in = call.getInputStream();
					result = (String) in.readObject();
				} catch (java.io.IOException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} finally {
					ref.done(call);
				}

				return result;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	/**
	 * Uses index 8 and follows the same read path as getName.
	 */
	public String getOwner() throws RemoteException {
		try {
			if (useNewInvoke) {
				java.lang.String $result = (String) ref.invoke(this, getOwnerMethod, null, 6336215406482676905L);
				return $result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
				ref.invoke(call);
				String result;
				try {
					ObjectInput in = call.getInputStream();
					result = (String) in.readObject();
				} catch (java.io.IOException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} finally {
					ref.done(call);
				}

				return result;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	/**
	 * Uses index 9. The parent arrives as whatever DataTreeNode object the server serializes.
	 */
	public DataTreeNode getParent() throws RemoteException {
		try {
			if (useNewInvoke) {
				mpi.eudico.server.corpora.util.DataTreeNode $result = (DataTreeNode) ref.invoke(this, getParentMethod, null, 2155836887471477456L);
				return $result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
				ref.invoke(call);
				DataTreeNode result;
				try {
					ObjectInput in = call.getInputStream();
					result = (DataTreeNode) in.readObject();
				} catch (java.io.IOException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} finally {
					ref.done(call);
				}

				return result;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	/**
	 * Uses index 10. As in checkToolCondition, the fallback path reads the answer with
	 * readBoolean.
	 */
	public boolean hasLanguageResources(final Identity identity) throws RemoteException {
		try {
			if (useNewInvoke) {
				java.lang.Boolean $result = (Boolean) ref.invoke(this, hasLanguageResourcesMethod, new java.lang.Object[] { identity }, 7770820770937555143L);
				return $result.booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(identity);
				} catch (java.io.IOException ex) {
					throw new MarshalException("error marshalling arguments", ex);
				}

				ref.invoke(call);
				boolean result;
				try {
					ObjectInput in = call.getInputStream();
					result = in.readBoolean();
				} catch (java.io.IOException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} finally {
					ref.done(call);
				}

				return result;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	/**
	 * Uses index 11. It sends the identity and reads back a primitive boolean.
	 */
	public boolean hasMetaData(final Identity identity) throws RemoteException {
		try {
			if (useNewInvoke) {
				java.lang.Boolean $result = (Boolean) ref.invoke(this, hasMetaDataMethod, new java.lang.Object[] { identity }, 4061314800096238925L);
				return $result.booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(identity);
				} catch (java.io.IOException ex) {
					throw new MarshalException("error marshalling arguments", ex);
				}

				ref.invoke(call);
				boolean result;
				try {
					ObjectInput in = call.getInputStream();
					result = in.readBoolean();
				} catch (java.io.IOException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} finally {
					ref.done(call);
				}

				return result;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	/**
	 * Uses index 12. It takes no arguments and returns a boolean.
	 */
	public boolean isTreeViewableLeaf() throws RemoteException {
		try {
			if (useNewInvoke) {
				java.lang.Boolean $result = (Boolean) ref.invoke(this, isTreeViewableLeafMethod, null, -5902749515596806263L);
				return $result.booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
				ref.invoke(call);
				boolean result;
				try {
					ObjectInput in = call.getInputStream();
					result = in.readBoolean();
				} catch (java.io.IOException ex) {
					throw new UnmarshalException("error unmarshalling return", ex);
				} finally {
					ref.done(call);
				}

				return result;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	/**
	 * Uses index 13. There are no arguments and no result: the Method path ignores what invoke
	 * returns, and the fallback path has nothing to read between invoke and done.
	 */
	public void printStatistics() throws RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, printStatisticsMethod, null, 8752566413569747680L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	/**
	 * Uses index 14. The node is written as the only argument, and nothing is read back.
	 */
	public void removeChild(final DataTreeNode objref) throws RemoteException {
		try {
			if (useNewInvoke) {
				// The return value of invoke is discarded because the remote method is void.
				ref.invoke(this, removeChildMethod, new java.lang.Object[] { objref }, 8901445523633079224L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(objref);
				} catch (java.io.IOException ex) {
					throw new MarshalException("error marshalling arguments", ex);
				}

				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

	static {
		// Runs once before any stub method can be called, so useNewInvoke and the handles are
		// fixed by the time the first call starts.
		try {
			// Use the method-based invoke protocol when RemoteRef supports it, otherwise fall back to operation indices
			Class<?> $class = RemoteRef.class;

			// The result is not kept; this only checks for the method. On a RemoteRef without it,
			// NoSuchMethodException skips every lookup below.
			$class.getMethod("invoke", new Class[] { Remote.class, Method.class, Object[].class, Long.TYPE });
			// Set before the lookups below. If any of the fifteen getMethod calls fails, the catch
			// resets it, so the Method path is used only when all handles resolved.
			useNewInvoke = true;

			$class = mpi.eudico.tool.ToolAdministrator.class;
			// checkToolCondition and getAvailableTools are looked up on ToolAdministrator.
			checkToolConditionMethod = $class.getMethod("checkToolCondition", new Class[] { ToolCondition.class });

			$class = mpi.eudico.tool.ToolAdministrator.class;
			getAvailableToolsMethod = $class.getMethod("getAvailableTools", new Class[0]);

			$class = mpi.eudico.util.TreeViewable.class;
			// getMethod fails with NoSuchMethodException if the named interface has no public
			// method with this name and parameter list.
			getChildrenMethod = $class.getMethod("getChildren", new Class[] { Identity.class });

			$class = mpi.eudico.server.corpora.util.SharedDataObject.class;
			// getIdentityList is looked up on SharedDataObject.
			getIdentityListMethod = $class.getMethod("getIdentityList", new Class[0]);

			$class = Session.class;
			getLanguageResourcesMethod = $class.getMethod("getLanguageResources", new Class[] { Identity.class });

			// getMetaData and hasMetaData are looked up on MetaDataContainer.
			$class = mpi.eudico.server.corpora.clom.MetaDataContainer.class;
			getMetaDataMethod = $class.getMethod("getMetaData", new Class[] { Identity.class });

			$class = Session.class;
			getNameMethod = $class.getMethod("getName", new Class[0]);

			$class = mpi.eudico.util.TreeViewable.class;
			getNodeNameMethod = $class.getMethod("getNodeName", new Class[0]);

			$class = Session.class;
			getOwnerMethod = $class.getMethod("getOwner", new Class[0]);

			// getParent and removeChild are looked up on DataTreeNode.
			$class = DataTreeNode.class;
			getParentMethod = $class.getMethod("getParent", new Class[0]);

			$class = Session.class;
			hasLanguageResourcesMethod = $class.getMethod("hasLanguageResources", new Class[] { Identity.class });

			$class = mpi.eudico.server.corpora.clom.MetaDataContainer.class;
			hasMetaDataMethod = $class.getMethod("hasMetaData", new Class[] { Identity.class });

			$class = mpi.eudico.util.TreeViewable.class;
			isTreeViewableLeafMethod = $class.getMethod("isTreeViewableLeaf", new Class[0]);

			$class = Session.class;
			printStatisticsMethod = $class.getMethod("printStatistics", new Class[0]);

			$class = DataTreeNode.class;
			// removeChild takes a DataTreeNode argument, so the same class serves both as
			// the declaring type and as the parameter type.
			removeChildMethod = $class.getMethod("removeChild", new Class[] { DataTreeNode.class });
		} catch (NoSuchMethodException ex) {
			// Handles that resolved before the failure stay set but are never read, because every
			// method checks useNewInvoke first.
			useNewInvoke = false;
		}
	}
}
