/*
 * Server-side dispatcher that receives a remote call, works out which of three store operations it
 * is, and runs it on an EAF20TranscriptionStore. A non-negative operation number is accepted only
 * with the matching interface hash. A negative one is resolved from the per-method hash. Each case
 * reads the arguments in the order the client wrote them and releases the input stream. It then
 * calls the server method and opens a successful result stream with no value. Read failures become
 * UnmarshalException, while exceptions thrown by the server method propagate out of dispatch
 * unchanged.
 */
package mpi.eudico.server.corpora.clomimpl.dobes;

import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.EncoderInfo;
import mpi.eudico.server.corpora.clom.Transcription;

/**
 * RMI server skeleton for the EAF 2.0 transcription store.
 */
public final class EAF20TranscriptionStore_Skel implements Skeleton {
    /**
     * The position in this array is the operation number handled by the switch in dispatch.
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
     * Checked only when a call arrives with a non-negative operation number.
     */
    private static final long interfaceHash = -4799816451276423983L;

    public Operation[] getOperations() {
        // Returns a copy, so a caller cannot reorder the shared table that fixes the operation
        // numbering.
        return (Operation[]) operations.clone();
    }

    /**
     * For example, opnum -1 with hash -1441601157138643097L becomes opnum 1 and runs the
     * five-argument storeTranscription, whatever the interface hash.
     */
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
        throws Exception {
        // a negative operation number means the method is identified by its hash
        if (opnum < 0) {
            if (hash == -6013838776134290069L) {
                opnum = 0;
            } else if (hash == -1441601157138643097L) {
                opnum = 1;
            } else if (hash == -2146800237738909080L) {
                opnum = 2;
            } else {
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // In this branch the hash parameter carries the interface hash rather than a method
            // hash.
            if (hash != interfaceHash) {
                throw new SkeletonMismatchException("interface hash mismatch");
            }
        }

        // This throws ClassCastException if the exported object is not an EAF20TranscriptionStore.
        EAF20TranscriptionStore server = (EAF20TranscriptionStore) obj;

        switch (opnum) {
        case 0: // loadTranscription(Transcription, Identity)
        {
            // begin unmarshalling of arguments
            Transcription transcription;
            Identity user;

            try {
                ObjectInput in = theCall.getInputStream();
                transcription = (Transcription) in.readObject();
                user = (Identity) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments",
                    e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments",
                    e);
            } finally {
                // The input stream is released whether reading succeeded or failed, and always
                // before the server method runs.
                theCall.releaseInputStream();
            }

            // end unmarshalling of arguments
            server.loadTranscription(transcription, user);

            try {
                // Passing true marks a normal return, and nothing is written after it because the
                // method is void.
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

            break;
        }

        case 1: // storeTranscription(Transcription, EncoderInfo, Vector, Identity, int)
        {
            // begin unmarshalling of arguments
            Transcription transcription;
            EncoderInfo encoderInfo;
            Vector tierNames;
            Identity user;
            int timeInterval;

            try {
                ObjectInput in = theCall.getInputStream();
                transcription = (Transcription) in.readObject();
                encoderInfo = (EncoderInfo) in.readObject();
                tierNames = (Vector) in.readObject();
                user = (Identity) in.readObject();
                // The read order matches the write order in the client; timeInterval comes last
                // and is read with readInt because it was sent as a primitive.
                timeInterval = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments",
                    e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments",
                    e);
            } finally {
                theCall.releaseInputStream();
            }

            // end unmarshalling of arguments
            server.storeTranscription(transcription, encoderInfo, tierNames,
                user, timeInterval);

            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

            break;
        }

        case 2: // storeTranscription(Transcription, EncoderInfo, Vector, Identity, String, int)
        {
            // begin unmarshalling of arguments
            Transcription transcription;
            EncoderInfo encoderInfo;
            Vector tierNames;
            Identity user;
            String file;
            int timeInterval;

            try {
                ObjectInput in = theCall.getInputStream();
                transcription = (Transcription) in.readObject();
                encoderInfo = (EncoderInfo) in.readObject();
                tierNames = (Vector) in.readObject();
                user = (Identity) in.readObject();
                // The file name is read between the user and timeInterval, matching the client's
                // write order.
                file = (String) in.readObject();
                timeInterval = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments",
                    e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments",
                    e);
            } finally {
                theCall.releaseInputStream();
            }

            // end unmarshalling of arguments
            server.storeTranscription(transcription, encoderInfo, tierNames,
                user, file, timeInterval);

            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

            break;
        }

        default:
            // This is reached when a non-negative operation number above 2 arrives with a matching
            // interface hash.
            throw new UnmarshalException("invalid method number");
        }
    }
}
