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
    private static final Operation[] operations = {
            new Operation(
                "void loadTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.authorization.Identity)"),
            new Operation(
                "void storeTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.clom.EncoderInfo, java.util.Vector, mpi.eudico.server.corpora.authorization.Identity, int)"),
            new Operation(
                "void storeTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.clom.EncoderInfo, java.util.Vector, mpi.eudico.server.corpora.authorization.Identity, java.lang.String, int)")
        };

    private static final long interfaceHash = -4799816451276423983L;

    private static final long serialVersionUID = 2;

    private static boolean useNewInvoke;

    private static java.lang.reflect.Method $method_loadTranscription_0;

    private static java.lang.reflect.Method $method_storeTranscription_1;

    private static java.lang.reflect.Method $method_storeTranscription_2;

    static java.lang.Class class$java$rmi$server$RemoteRef;

    static java.lang.Class class$java$rmi$Remote;

    static java.lang.Class class$java$lang$reflect$Method;

    static java.lang.Class array$Ljava$lang$Object;

    static java.lang.Class class$mpi$eudico$server$corpora$clom$TranscriptionStore;

    static java.lang.Class class$mpi$eudico$server$corpora$clom$Transcription;

    static java.lang.Class class$mpi$eudico$server$corpora$authorization$Identity;

    static java.lang.Class class$mpi$eudico$server$corpora$clom$EncoderInfo;

    static java.lang.Class class$java$util$Vector;

    static java.lang.Class class$java$lang$String;

    public DAFTranscriptionStore_Stub() {
        super();
    }

    public DAFTranscriptionStore_Stub(RemoteRef ref) {
        super(ref);
    }

    public void loadTranscription(Transcription transcription, Identity user)
        throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_loadTranscription_0,
                        new java.lang.Object[] { transcription, user },
                        -6013838776134290069L);
            } else {
                RemoteCall call = ref.newCall(this, operations,
                        0, interfaceHash);

                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(transcription);
                    out.writeObject(user);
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
        EncoderInfo encoderInfo, Vector tierNames, Identity user,
        int timeInterval) throws RemoteException {
        try {
            if (useNewInvoke) {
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
                RemoteCall call = ref.newCall(this, operations,
                        2, interfaceHash);

                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(transcription);
                    out.writeObject(encoderInfo);
                    out.writeObject(tierNames);
                    out.writeObject(user);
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

    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        try {
            // the reflective invoke variant is only available on newer RMI runtimes
            java.lang.Class remoteRefClass = class$java$rmi$server$RemoteRef;

            if (remoteRefClass == null) {
                remoteRefClass = class$java$rmi$server$RemoteRef = class$(
                        "java.rmi.server.RemoteRef");
            }

            Class[] invokeParams = new Class[] {
                    (class$java$rmi$Remote == null)
                    ? (class$java$rmi$Remote = class$("java.rmi.Remote"))
                    : class$java$rmi$Remote,
                    (class$java$lang$reflect$Method == null)
                    ? (class$java$lang$reflect$Method = class$(
                        "java.lang.reflect.Method"))
                    : class$java$lang$reflect$Method,
                    (array$Ljava$lang$Object == null)
                    ? (array$Ljava$lang$Object = class$(
                        "[Ljava.lang.Object;"))
                    : array$Ljava$lang$Object,
                    Long.TYPE
                };

            remoteRefClass.getMethod("invoke", invokeParams);
            useNewInvoke = true;
            $method_loadTranscription_0 = ((class$mpi$eudico$server$corpora$clom$TranscriptionStore == null)
                ? (class$mpi$eudico$server$corpora$clom$TranscriptionStore = class$(
                        "mpi.eudico.server.corpora.clom.TranscriptionStore"))
                : class$mpi$eudico$server$corpora$clom$TranscriptionStore)
                .getMethod("loadTranscription",
                    new Class[] {
                        (class$mpi$eudico$server$corpora$clom$Transcription == null)
                        ? (class$mpi$eudico$server$corpora$clom$Transcription = class$(
                            "mpi.eudico.server.corpora.clom.Transcription"))
                        : class$mpi$eudico$server$corpora$clom$Transcription,
                        (class$mpi$eudico$server$corpora$authorization$Identity == null)
                        ? (class$mpi$eudico$server$corpora$authorization$Identity = class$(
                            "mpi.eudico.server.corpora.authorization.Identity"))
                        : class$mpi$eudico$server$corpora$authorization$Identity
                    });
            $method_storeTranscription_1 = ((class$mpi$eudico$server$corpora$clom$TranscriptionStore == null)
                ? (class$mpi$eudico$server$corpora$clom$TranscriptionStore = class$(
                        "mpi.eudico.server.corpora.clom.TranscriptionStore"))
                : class$mpi$eudico$server$corpora$clom$TranscriptionStore)
                .getMethod("storeTranscription",
                    new Class[] {
                        (class$mpi$eudico$server$corpora$clom$Transcription == null)
                        ? (class$mpi$eudico$server$corpora$clom$Transcription = class$(
                            "mpi.eudico.server.corpora.clom.Transcription"))
                        : class$mpi$eudico$server$corpora$clom$Transcription,
                        (class$mpi$eudico$server$corpora$clom$EncoderInfo == null)
                        ? (class$mpi$eudico$server$corpora$clom$EncoderInfo = class$(
                            "mpi.eudico.server.corpora.clom.EncoderInfo"))
                        : class$mpi$eudico$server$corpora$clom$EncoderInfo,
                        (class$java$util$Vector == null)
                        ? (class$java$util$Vector = class$(
                            "java.util.Vector")) : class$java$util$Vector,
                        (class$mpi$eudico$server$corpora$authorization$Identity == null)
                        ? (class$mpi$eudico$server$corpora$authorization$Identity = class$(
                            "mpi.eudico.server.corpora.authorization.Identity"))
                        : class$mpi$eudico$server$corpora$authorization$Identity,
                        Integer.TYPE
                    });
            $method_storeTranscription_2 = ((class$mpi$eudico$server$corpora$clom$TranscriptionStore == null)
                ? (class$mpi$eudico$server$corpora$clom$TranscriptionStore = class$(
                        "mpi.eudico.server.corpora.clom.TranscriptionStore"))
                : class$mpi$eudico$server$corpora$clom$TranscriptionStore)
                .getMethod("storeTranscription",
                    new Class[] {
                        (class$mpi$eudico$server$corpora$clom$Transcription == null)
                        ? (class$mpi$eudico$server$corpora$clom$Transcription = class$(
                            "mpi.eudico.server.corpora.clom.Transcription"))
                        : class$mpi$eudico$server$corpora$clom$Transcription,
                        (class$mpi$eudico$server$corpora$clom$EncoderInfo == null)
                        ? (class$mpi$eudico$server$corpora$clom$EncoderInfo = class$(
                            "mpi.eudico.server.corpora.clom.EncoderInfo"))
                        : class$mpi$eudico$server$corpora$clom$EncoderInfo,
                        (class$java$util$Vector == null)
                        ? (class$java$util$Vector = class$(
                            "java.util.Vector")) : class$java$util$Vector,
                        (class$mpi$eudico$server$corpora$authorization$Identity == null)
                        ? (class$mpi$eudico$server$corpora$authorization$Identity = class$(
                            "mpi.eudico.server.corpora.authorization.Identity"))
                        : class$mpi$eudico$server$corpora$authorization$Identity,
                        (class$java$lang$String == null)
                        ? (class$java$lang$String = class$(
                            "java.lang.String")) : class$java$lang$String,
                        Integer.TYPE
                    });
        } catch (NoSuchMethodException e) {
            useNewInvoke = false;
        }
    }
}
