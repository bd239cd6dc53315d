/*
 * Receives incoming calls for the transcription store, works out which of three interface methods
 * is meant, reads that method's arguments from the call and runs it on the target object. A call
 * names its method in one of two ways: by a per-method hash with a negative operation number, or
 * by an index into the operations table checked against the interface hash. Both resolve to an
 * operation number from 0 to 2. Each case reads arguments in the order the stub writes them,
 * releases the input stream, calls the server, then opens the result stream to acknowledge a
 * normal return with no value.
 */
package mpi.eudico.server.corpora.clomimpl.dobes;

import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;

// Server-side RMI skeleton dispatching calls to an EAF21TranscriptionStore.
public final class EAF21TranscriptionStore_Skel implements Skeleton {
  /**
   * Indices here are the operation numbers used by dispatch and must match the stub's table order.
   */
  private static final Operation[] operations = {
    new Operation("void loadTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.authorization.Identity)"),
    new Operation("void storeTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.clom.EncoderInfo, java.util.Vector, mpi.eudico.server.corpora.authorization.Identity, int)"),
    new Operation("void storeTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.clom.EncoderInfo, java.util.Vector, mpi.eudico.server.corpora.authorization.Identity, java.lang.String, int)")
  };
  
  private static final long interfaceHash = -4799816451276423983L;
  
  public Operation[] getOperations() {
    // Returns a clone, so callers cannot reorder or replace entries in the shared static table
    // that dispatch indexes into.
    return (Operation[]) operations.clone();
  }
  
  public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
    throws java.lang.Exception
  {
    // A negative opnum means the caller identified the method by hash instead. For example, a hash
    // equal to the stub's loadTranscription value becomes operation 0. An unknown hash is rejected
    // before any argument is read.
    if (opnum < 0) {
      if (hash == -6013838776134290069L) {
        opnum = 0;
      } else if (hash == -1441601157138643097L) {
        opnum = 1;
      } else if (hash == -2146800237738909080L) {
        opnum = 2;
      } else {
        throw new java.rmi.UnmarshalException("invalid method hash");
      }
    } else {
      // With an explicit operation number, the hash must equal the interface hash. A caller built
      // against a different interface is refused rather than having its stream misread.
      if (hash != interfaceHash)
        throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
    }
    
    // The cast throws ClassCastException if the target is not an EAF21TranscriptionStore. It runs
    // after opnum is resolved but before any argument is read.
    EAF21TranscriptionStore server = (EAF21TranscriptionStore) obj;
    switch (opnum) {
    case 0: // loadTranscription(Transcription, Identity)
    {
      mpi.eudico.server.corpora.clom.Transcription $param_Transcription_1;
      mpi.eudico.server.corpora.authorization.Identity $param_Identity_2;
      try {
        // Arguments are read in the stub's write order. A stream error or a missing class becomes
        // UnmarshalException.
        java.io.ObjectInput in = call.getInputStream();
        $param_Transcription_1 = (mpi.eudico.server.corpora.clom.Transcription) in.readObject();
        $param_Identity_2 = (mpi.eudico.server.corpora.authorization.Identity) in.readObject();
      } catch (java.io.IOException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        // The input stream is released in finally, whether or not reading succeeded, and always
        // before the server method runs.
        call.releaseInputStream();
      }
      // Exceptions thrown by the server method are not caught here; they leave dispatch, which
      // declares Exception.
      server.loadTranscription($param_Transcription_1, $param_Identity_2);
      try {
        // true marks a normal return. The result stream is opened even though the method returns
        // nothing, so the caller still gets its reply.
        call.getResultStream(true);
      } catch (java.io.IOException e) {
        throw new java.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }
    
    case 1: // storeTranscription(Transcription, EncoderInfo, Vector, Identity, int)
    {
      mpi.eudico.server.corpora.clom.Transcription $param_Transcription_1;
      mpi.eudico.server.corpora.clom.EncoderInfo $param_EncoderInfo_2;
      java.util.Vector $param_Vector_3;
      mpi.eudico.server.corpora.authorization.Identity $param_Identity_4;
      int $param_int_5;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_Transcription_1 = (mpi.eudico.server.corpora.clom.Transcription) in.readObject();
        $param_EncoderInfo_2 = (mpi.eudico.server.corpora.clom.EncoderInfo) in.readObject();
        $param_Vector_3 = (java.util.Vector) in.readObject();
        $param_Identity_4 = (mpi.eudico.server.corpora.authorization.Identity) in.readObject();
        // The int comes last and is read as a primitive, matching the stub's writeInt.
        $param_int_5 = in.readInt();
      } catch (java.io.IOException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      server.storeTranscription($param_Transcription_1, $param_EncoderInfo_2, $param_Vector_3, $param_Identity_4, $param_int_5);
      try {
        call.getResultStream(true);
      } catch (java.io.IOException e) {
        throw new java.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }
    
    case 2: // storeTranscription(Transcription, EncoderInfo, Vector, Identity, String, int)
    {
      mpi.eudico.server.corpora.clom.Transcription $param_Transcription_1;
      mpi.eudico.server.corpora.clom.EncoderInfo $param_EncoderInfo_2;
      java.util.Vector $param_Vector_3;
      mpi.eudico.server.corpora.authorization.Identity $param_Identity_4;
      java.lang.String $param_String_5;
      int $param_int_6;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_Transcription_1 = (mpi.eudico.server.corpora.clom.Transcription) in.readObject();
        $param_EncoderInfo_2 = (mpi.eudico.server.corpora.clom.EncoderInfo) in.readObject();
        $param_Vector_3 = (java.util.Vector) in.readObject();
        $param_Identity_4 = (mpi.eudico.server.corpora.authorization.Identity) in.readObject();
        // The String is read before the int, which is the only difference in stream layout from
        // operation 1.
        $param_String_5 = (java.lang.String) in.readObject();
        $param_int_6 = in.readInt();
      } catch (java.io.IOException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      server.storeTranscription($param_Transcription_1, $param_EncoderInfo_2, $param_Vector_3, $param_Identity_4, $param_String_5, $param_int_6);
      try {
        call.getResultStream(true);
      } catch (java.io.IOException e) {
        throw new java.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }
    
    default:
      // Reached only when a non-negative opnum passed the interface-hash check but lies outside 0
      // to 2.
      throw new java.rmi.UnmarshalException("invalid method number");
    }
  }
}
