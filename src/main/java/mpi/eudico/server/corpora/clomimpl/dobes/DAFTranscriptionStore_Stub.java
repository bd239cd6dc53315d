/*
 * Client-side proxy that forwards each TranscriptionStore call through its RemoteRef to a remote
 * object and returns nothing. The static block picks one of two call protocols once for all calls.
 * With the reflective invoke, the stub passes a cached interface Method, the boxed arguments and a
 * per-method hash. Otherwise it opens a call by operation number and interface hash, writes the
 * arguments in declared order, invokes and then ends the call. Both paths pass RuntimeException
 * and RemoteException through unchanged and wrap any other checked exception in
 * UnexpectedException.
 */
package mpi.eudico.server.corpora.clomimpl.dobes;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.EncoderInfo;
import mpi.eudico.server.corpora.clom.Transcription;
import mpi.eudico.server.corpora.clom.TranscriptionStore;

/**
 * RMI client stub for the remote transcription store.
 */
public final class DAFTranscriptionStore_Stub extends RemoteStub
    implements TranscriptionStore, Remote {
    /**
     * The array index is the operation number passed to newCall: 0 is load, 1 is the five-argument
     * store and 2 is the six-argument store, and the receiving skeleton numbers its switch the
     * same way.
     */
    private static final Operation[] operations = {
            new Operation(
                "void loadTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.authorization.Identity)"),
            new Operation(
                "void storeTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.clom.EncoderInfo, java.util.Vector, mpi.eudico.server.corpora.authorization.Identity, int)"),
            new Operation(
                "void storeTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.clom.EncoderInfo, java.util.Vector, mpi.eudico.server.corpora.authorization.Identity, java.lang.String, int)")
        };

    /**
     * Sent with every old-protocol call; the skeleton compares it with its own value and rejects a
     * different one with SkeletonMismatchException.
     */
    private static final long interfaceHash = -4799816451276423983L;

    private static final long serialVersionUID = 2;

    /**
     * Written only by the static block and read by every method to choose the protocol; it stays
     * false unless every reflective lookup there succeeds.
     */
    private static boolean useNewInvoke;

    /**
     * Stays null when useNewInvoke is false and is read only in the reflective branch.
     */
    private static java.lang.reflect.Method $method_loadTranscription_0;

    private static java.lang.reflect.Method $method_storeTranscription_1;

    private static java.lang.reflect.Method $method_storeTranscription_2;

    public DAFTranscriptionStore_Stub() {
        super();
    }

    /**
     * Every method sends its call through this ref, which is held by RemoteStub.
     */
    public DAFTranscriptionStore_Stub(RemoteRef ref) {
        super(ref);
    }

    public void loadTranscription(Transcription transcription, Identity user)
        throws RemoteException {
        try {
            if (useNewInvoke) {
                // The last argument is this method's hash; the skeleton turns this exact value
                // into operation 0 when it receives a negative operation number.
                ref.invoke(this, $method_loadTranscription_0,
                        new java.lang.Object[] { transcription, user },
                        -6013838776134290069L);
            } else {
                // Old protocol: operation number 0 selects loadTranscription in the operations
                // table.
                RemoteCall call = ref.newCall(this, operations,
                        0, interfaceHash);

                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    // The write order must match the read order in the skeleton: the transcription
                    // first, then the user.
                    out.writeObject(transcription);
                    out.writeObject(user);
                } catch (java.io.IOException e) {
                    // Wrapping in MarshalException, a RemoteException, keeps the failure within
                    // the declared throws clause.
                    throw new MarshalException("error marshalling arguments",
                        e);
                }

                ref.invoke(call);
                // This is reached only if invoke returned normally, so a failed call skips done.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Any checked exception that the interface does not declare reaches the caller wrapped
            // in UnexpectedException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void storeTranscription(Transcription transcription,
        EncoderInfo encoderInfo, Vector tierNames, Identity user,
        int timeInterval) throws RemoteException {
        try {
            if (useNewInvoke) {
                // The int is boxed into an Integer here because the reflective invoke takes an
                // Object array, while the old branch writes it raw.
                ref.invoke(this,
                        $method_storeTranscription_1,
                        new java.lang.Object[] {
                            transcription, encoderInfo, tierNames, user,
                            new java.lang.Integer(timeInterval)
                        }, -1441601157138643097L);
            } else {
                RemoteCall call = ref.newCall(this, operations,
                        1, interfaceHash);

                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(transcription);
                    out.writeObject(encoderInfo);
                    out.writeObject(tierNames);
                    out.writeObject(user);
                    // The int is written as a primitive with writeInt, and the skeleton reads it
                    // back with readInt.
                    out.writeInt(timeInterval);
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

    public void storeTranscription(Transcription transcription,
        EncoderInfo encoderInfo, Vector tierNames, Identity user, String file,
        int timeInterval) throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,
                        $method_storeTranscription_2,
                        new java.lang.Object[] {
                            transcription, encoderInfo, tierNames, user, file,
                            new java.lang.Integer(timeInterval)
                        }, -2146800237738909080L);
            } else {
                // Operation number 2 selects the six-argument overload that also carries the file
                // name.
                RemoteCall call = ref.newCall(this, operations,
                        2, interfaceHash);

                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(transcription);
                    out.writeObject(encoderInfo);
                    out.writeObject(tierNames);
                    out.writeObject(user);
                    // The file goes between the user and timeInterval, matching the order in which
                    // the skeleton reads them.
                    out.writeObject(file);
                    out.writeInt(timeInterval);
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

    static {
        try {
            // the reflective invoke variant is only available on newer RMI runtimes
            java.lang.Class remoteRefClass = RemoteRef.class;

            Class[] invokeParams = new Class[] {
                    Remote.class,
                    java.lang.reflect.Method.class,
                    Object[].class,
                    Long.TYPE
                };

            // The returned Method is discarded; the lookup only tests that RemoteRef has the
            // reflective invoke and throws NoSuchMethodException if it does not.
            remoteRefClass.getMethod("invoke", invokeParams);
            // The flag is set before the interface lookups, but a NoSuchMethodException from any
            // of them also reaches the catch and sets it back to false.
            useNewInvoke = true;
            // The lookups use exact parameter types, with Integer.TYPE standing for the int
            // parameter, so each Method picks out one overload.
            $method_loadTranscription_0 = TranscriptionStore.class
                .getMethod("loadTranscription",
                    new Class[] {
                        Transcription.class,
                        Identity.class
                    });
            $method_storeTranscription_1 = TranscriptionStore.class
                .getMethod("storeTranscription",
                    new Class[] {
                        Transcription.class,
                        EncoderInfo.class,
                        Vector.class,
                        Identity.class,
                        Integer.TYPE
                    });
            $method_storeTranscription_2 = TranscriptionStore.class
                .getMethod("storeTranscription",
                    new Class[] {
                        Transcription.class,
                        EncoderInfo.class,
                        Vector.class,
                        Identity.class,
                        String.class,
                        Integer.TYPE
                    });
        } catch (NoSuchMethodException e) {
            useNewInvoke = false;
        }
    }
}
