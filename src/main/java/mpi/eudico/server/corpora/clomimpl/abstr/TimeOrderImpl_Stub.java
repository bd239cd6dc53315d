/*
 * Forwards every TimeOrder call to a remote object through the RemoteRef inherited from
 * RemoteStub, so a client holding this stub works with a time order that lives in another JVM. The
 * static block runs once, when the class loads. It picks which invocation path the RMI runtime
 * supports and caches the reflected TimeOrder methods, and the shared flag useNewInvoke then
 * steers every call. On the reflective path a method passes its arguments as an Object array with
 * a per-method hash and unwraps the boxed result. On the fallback path it opens a RemoteCall by
 * operation index, writes the arguments in declared order, invokes, reads any result and releases
 * the call with done.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import mpi.eudico.server.corpora.clom.TimeOrder;
import mpi.eudico.server.corpora.clom.TimeSlot;

public final class TimeOrderImpl_Stub extends RemoteStub implements TimeOrder, Remote {
	// Use the reflective RemoteRef.invoke if the runtime provides it, otherwise fall back to RemoteCall
	static {
		try {

			// If the runtime has no four-argument invoke, getMethod throws NoSuchMethodException,
			// which skips every TimeOrder lookup below and sets the flag false, so the fallback
			// path never touches the Method fields.
			RemoteRef.class.getMethod("invoke", new Class[] { Remote.class, java.lang.reflect.Method.class, Object[].class,
							Long.TYPE });
			useNewInvoke = true;

			// Each Method is resolved on the TimeOrder interface by its exact parameter types; the
			// two insertTimeSlot overloads are told apart only by these Class arrays.
			elementsMethod = TimeOrder.class.getMethod("elements", new Class[] {});
			insertTimeSlotMethod = TimeOrder.class.getMethod("insertTimeSlot", new Class[] { TimeSlot.class });

			insertTimeSlotThreeMethod = TimeOrder.class.getMethod("insertTimeSlot", new Class[] { TimeSlot.class,
							TimeSlot.class,
							TimeSlot.class });
			isBeforeMethod = TimeOrder.class.getMethod("isBefore", new Class[] { TimeSlot.class,
							TimeSlot.class });
			modifyTimeSlotMethod = TimeOrder.class.getMethod("modifyTimeSlot", new Class[] { TimeSlot.class,
							Long.TYPE });
			printTimeOrderMethod = TimeOrder.class.getMethod("printTimeOrder", new Class[] {});
			proposeTimeForMethod = TimeOrder.class.getMethod("proposeTimeFor", new Class[] { TimeSlot.class });
			pruneTimeSlotsMethod = TimeOrder.class.getMethod("pruneTimeSlots", new Class[] {});
			removeTimeSlotMethod = TimeOrder.class.getMethod("removeTimeSlot", new Class[] { TimeSlot.class });
			shiftMethod = TimeOrder.class.getMethod("shift", new Class[] { Long.TYPE, Long.TYPE, TimeSlot.class,
							java.util.Vector.class });
			shiftAllMethod = TimeOrder.class.getMethod("shiftAll", new Class[] { Long.TYPE });
			sizeMethod = TimeOrder.class.getMethod("size", new Class[] {});
		} catch (NoSuchMethodException e) {
			useNewInvoke = false;
		}
	}


	/**
	 * A stub is serialized whenever it is passed between JVMs, so changing this value breaks
	 * reading stubs written with the current one.
	 */
	private static final long	serialVersionUID	= 2;
	/**
	 * Written only by the static block and read by every remote method to choose between the
	 * reflective invoke and the RemoteCall path.
	 */
	private static boolean		useNewInvoke;
	private static java.lang.reflect.Method	elementsMethod;
	private static java.lang.reflect.Method	insertTimeSlotMethod;
	private static java.lang.reflect.Method	insertTimeSlotThreeMethod;
	private static java.lang.reflect.Method	isBeforeMethod;
	private static java.lang.reflect.Method	modifyTimeSlotMethod;
	private static java.lang.reflect.Method	printTimeOrderMethod;
	private static java.lang.reflect.Method	proposeTimeForMethod;
	private static java.lang.reflect.Method	pruneTimeSlotsMethod;
	private static java.lang.reflect.Method	removeTimeSlotMethod;
	private static java.lang.reflect.Method	shiftMethod;
	private static java.lang.reflect.Method	shiftAllMethod;
	private static java.lang.reflect.Method	sizeMethod;

	/**
	 * Passed to newCall with each operation index on the fallback path, so both sides can check
	 * they agree on the interface before the index is used.
	 */
	private static final long interfaceHash = -8490228780074548804L;
	/**
	 * Position matters: each method passes its slot here to newCall, 0 for elements through 11 for
	 * size, so inserting or reordering entries would route calls to the wrong remote method.
	 */
	private static final java.rmi.server.Operation[] operations = {
		new java.rmi.server.Operation("java.util.Enumeration elements()"),
		new java.rmi.server.Operation("void insertTimeSlot(mpi.eudico.server.corpora.clom.TimeSlot)"),
		new java.rmi.server.Operation("void insertTimeSlot(mpi.eudico.server.corpora.clom.TimeSlot, mpi.eudico.server.corpora.clom.TimeSlot, mpi.eudico.server.corpora.clom.TimeSlot)"),
		new java.rmi.server.Operation("boolean isBefore(mpi.eudico.server.corpora.clom.TimeSlot, mpi.eudico.server.corpora.clom.TimeSlot)"),
		new java.rmi.server.Operation("void modifyTimeSlot(mpi.eudico.server.corpora.clom.TimeSlot, long)"),
		new java.rmi.server.Operation("void printTimeOrder()"),
		new java.rmi.server.Operation("long proposeTimeFor(mpi.eudico.server.corpora.clom.TimeSlot)"),
		new java.rmi.server.Operation("void pruneTimeSlots()"),
		new java.rmi.server.Operation("void removeTimeSlot(mpi.eudico.server.corpora.clom.TimeSlot)"),
		new java.rmi.server.Operation("void shift(long, long, mpi.eudico.server.corpora.clom.TimeSlot, java.util.Vector)"),
		new java.rmi.server.Operation("void shiftAll(long)"),
		new java.rmi.server.Operation("int size()")
	};

	/**
	 * Leaves the inherited ref null, and every remote method below dereferences ref.
	 */
	public TimeOrderImpl_Stub() {
	}

	/**
	 * Binds the stub to the reference that carries every call below to the remote object.
	 */
	public TimeOrderImpl_Stub(RemoteRef ref) {
		super(ref);
	}


	public java.util.Enumeration elements() throws RemoteException {
		try {
			if (useNewInvoke) {
				// The long identifies elements to the runtime on the server, and a null argument
				// array stands for no parameters.
				return (java.util.Enumeration) ref.invoke(this, elementsMethod, null, -3127681120643018842L);
			}

			RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
			// There are no arguments to write, so the call is sent at once and the Enumeration is
			// then read back as an object.
			ref.invoke(call);
			try {

				ObjectInput in = call.getInputStream();
				return (java.util.Enumeration) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				// done runs whether the read succeeds or fails, letting the reference release or
				// reuse the call's connection.
				ref.done(call);
			}
		} catch (RuntimeException e) {
			// Unchecked exceptions and RemoteExceptions, including the marshal and unmarshal
			// wrappers thrown above, pass through unchanged.
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			// Any other checked exception is not declared by the interface method, so it is
			// wrapped in UnexpectedException.
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void insertTimeSlot(TimeSlot p1) throws RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, insertTimeSlotMethod, new Object[] { p1 }, 3796262223790295775L);
				return;
			}
			// Index 1 is the one-argument overload; the three-argument overload uses index 2.
			RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(p1);
			} catch (IOException e) {
				// A serialization failure is reported as MarshalException, and because it happens
				// before invoke, nothing is sent to the remote object.
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			// A void method reads nothing back, so done follows invoke directly.
			ref.done(call);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void insertTimeSlot(TimeSlot p1, TimeSlot p2, TimeSlot p3) throws RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, insertTimeSlotThreeMethod, new Object[] { p1, p2, p3 }, 7728022484597901132L);
				return;
			}
			RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
			try {
				ObjectOutput out = call.getOutputStream();
				// The server reads the arguments in the order they are written, so swapping these
				// writes would swap p1, p2 and p3 on the remote side.
				out.writeObject(p1);
				out.writeObject(p2);
				out.writeObject(p3);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			ref.done(call);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public boolean isBefore(TimeSlot p1, TimeSlot p2) throws RemoteException {
		try {
			if (useNewInvoke) {
				// The reflective path returns the result boxed, so it is cast to Boolean and
				// unwrapped.
				return ((Boolean) ref.invoke(this, isBeforeMethod, new Object[] { p1, p2 }, 6376821590896324076L)).booleanValue();
			}

			RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(p1);
				out.writeObject(p2);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				// On the fallback path the primitive arrives unboxed and is read with readBoolean.
				return in.readBoolean();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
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

	public void modifyTimeSlot(TimeSlot p1, long p2) throws RemoteException {
		try {
			if (useNewInvoke) {
				// The long is boxed as a Long for the Object array, while the fallback path below
				// writes it raw with writeLong.
				ref.invoke(this, modifyTimeSlotMethod, new Object[] { p1, new Long(p2) }, -54697837301524169L);
				return;
			}
			RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(p1);
				out.writeLong(p2);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			ref.done(call);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void printTimeOrder() throws RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, printTimeOrderMethod, null, -1364867241775109237L);
				return;
			}
			// There are neither arguments nor a result, so index 5 is only opened, sent and
			// released.
			RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
			ref.invoke(call);
			ref.done(call);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public long proposeTimeFor(TimeSlot p1) throws RemoteException {
		try {
			if (useNewInvoke) {
				// The result arrives boxed as a Long, for example a proposed time of 1500 comes
				// back as Long 1500 and is unwrapped with longValue.
				return ((Long) ref.invoke(this, proposeTimeForMethod, new Object[] { p1 }, -7953805197205723744L)).longValue();
			}

			RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(p1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				// The fallback path reads the raw long in the same position the server writes it.
				return in.readLong();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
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

	public void pruneTimeSlots() throws RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, pruneTimeSlotsMethod, null, 8377094758010628514L);
				return;
			}
			// Index 7 takes no arguments and returns nothing.
			RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
			ref.invoke(call);
			ref.done(call);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void removeTimeSlot(TimeSlot p1) throws RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, removeTimeSlotMethod, new Object[] { p1 }, -7864833285450755182L);
				return;
			}
			// Index 8 carries the single slot to remove.
			RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(p1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			ref.done(call);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void shift(long p1, long p2, TimeSlot p3, java.util.Vector p4) throws RemoteException {
		try {
			if (useNewInvoke) {
				// The two longs are boxed, while the slot and the Vector are passed as objects and
				// serialized with their contents.
				ref.invoke(this, shiftMethod, new Object[] { new Long(p1), new Long(p2), p3, p4 }, -7902485459148140152L);
				return;
			}
			RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
			try {
				ObjectOutput out = call.getOutputStream();
				// The longs go first and the objects after, matching the parameter order listed at
				// index 9 in operations.
				out.writeLong(p1);
				out.writeLong(p2);
				out.writeObject(p3);
				out.writeObject(p4);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			ref.done(call);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * IllegalArgumentException is unchecked, so when the remote side throws it, it reaches the
	 * caller through the RuntimeException rethrow below.
	 */
	public void shiftAll(long p1) throws IllegalArgumentException, RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, shiftAllMethod, new Object[] { new Long(p1) }, -4380064345750208846L);
				return;
			}
			RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeLong(p1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			ref.done(call);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public int size() throws RemoteException {
		try {
			if (useNewInvoke) {
				// The count comes back boxed as an Integer on this path and is unwrapped with
				// intValue.
				return ((Integer) ref.invoke(this, sizeMethod, null, 4495240443643581991L)).intValue();
			}

			RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				// The fallback path reads the raw int and still releases the call in the finally
				// block even if the read fails.
				return in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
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
