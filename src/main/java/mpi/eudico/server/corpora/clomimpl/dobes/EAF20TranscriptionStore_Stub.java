/*
 * Forwards each TranscriptionStore call over a Java RMI remote reference, using one of two call
 * styles chosen once when the class loads. If RemoteRef offers invoke(Remote, Method, Object[],
 * long), a method passes its reflected interface Method, its boxed arguments and a per-method hash
 * in a single call. Otherwise it opens a RemoteCall by index into the operations table plus the
 * interface hash, writes the arguments in parameter order, then invokes and ends the call. Both
 * styles return nothing. Callers see only runtime exceptions or RemoteException.
 */
package mpi.eudico.server.corpora.clomimpl.dobes;

import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteStub;

// Client-side RMI stub for the TranscriptionStore remote interface.
public final class EAF20TranscriptionStore_Stub extends RemoteStub implements mpi.eudico.server.corpora.clom.TranscriptionStore, Remote {
  /**
   * The old-style path passes indices 0, 1 and 2 into this array, so each signature must stay at
   * the index its method uses. The skeleton's table lists the same three signatures in the same
   * order.
   */
  private static final Operation[] operations = {
    new Operation("void loadTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.authorization.Identity)"),
    new Operation("void storeTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.clom.EncoderInfo, java.util.Vector, mpi.eudico.server.corpora.authorization.Identity, int)"),
    new Operation("void storeTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.clom.EncoderInfo, java.util.Vector, mpi.eudico.server.corpora.authorization.Identity, java.lang.String, int)")
  };
  
  /**
   * Sent with every old-style call. The skeleton in this document rejects a call that has a
   * non-negative operation index but a hash different from its own copy of this value.
   */
  private static final long interfaceHash = -4799816451276423983L;
  
  private static final long serialVersionUID = 2;
  
  /**
   * Set once in the static block and read by every remote method to pick its call style. When it
   * is false, the Method fields below are not read.
   */
  private static boolean useNewInvoke;
  private static java.lang.reflect.Method $method_loadTranscription_0;
  private static java.lang.reflect.Method $method_storeTranscription_1;
  private static java.lang.reflect.Method $method_storeTranscription_2;
  
  static {
    try {
      // Probes RemoteRef for the four-argument invoke. If that method is absent, getMethod throws
      // NoSuchMethodException, which lands in the catch and selects the old style.
      java.lang.Class<?> cl = java.rmi.server.RemoteRef.class;
      java.lang.Class<?>[] types = new java.lang.Class<?>[] {
        java.rmi.Remote.class, java.lang.reflect.Method.class, java.lang.Object[].class, long.class
      };
      cl.getMethod("invoke", types);
      // The flag is raised before the interface lookups. A failed lookup below also throws
      // NoSuchMethodException and resets the flag to false, so the new style is used only when all
      // three Method fields are filled.
      useNewInvoke = true;
      $method_loadTranscription_0 = mpi.eudico.server.corpora.clom.TranscriptionStore.class.getMethod("loadTranscription", new java.lang.Class<?>[] {mpi.eudico.server.corpora.clom.Transcription.class, mpi.eudico.server.corpora.authorization.Identity.class});
      $method_storeTranscription_1 = mpi.eudico.server.corpora.clom.TranscriptionStore.class.getMethod("storeTranscription", new java.lang.Class<?>[] {mpi.eudico.server.corpora.clom.Transcription.class, mpi.eudico.server.corpora.clom.EncoderInfo.class, java.util.Vector.class, mpi.eudico.server.corpora.authorization.Identity.class, int.class});
      $method_storeTranscription_2 = mpi.eudico.server.corpora.clom.TranscriptionStore.class.getMethod("storeTranscription", new java.lang.Class<?>[] {mpi.eudico.server.corpora.clom.Transcription.class, mpi.eudico.server.corpora.clom.EncoderInfo.class, java.util.Vector.class, mpi.eudico.server.corpora.authorization.Identity.class, java.lang.String.class, int.class});
    } catch (java.lang.NoSuchMethodException e) {
      useNewInvoke = false;
    }
  }
  
  /**
   * Leaves the inherited ref unset. The remote methods below all dereference ref, so they need a
   * stub built with the reference constructor.
   */
  public EAF20TranscriptionStore_Stub() {
  }
  
  /** Initialize a remote stub for the provided ref.
	 *
	 * @param ref the remote reference.
	 */
  public EAF20TranscriptionStore_Stub(java.rmi.server.RemoteRef ref) {
    super(ref);
  }
  
  // Method 0
  public void loadTranscription(mpi.eudico.server.corpora.clom.Transcription transcription, mpi.eudico.server.corpora.authorization.Identity identity)
    throws java.rmi.RemoteException
  {
    // RuntimeException and RemoteException, including the MarshalException below, pass through
    // unchanged. Any other checked exception is wrapped in UnexpectedException, so the method
    // declares only RemoteException.
    try {
      if (useNewInvoke) {
        // The last argument is this method's hash. The skeleton maps this exact value to operation
        // 0 when a call arrives with a negative operation number.
        ref.invoke(this, $method_loadTranscription_0, new java.lang.Object[] {transcription, identity}, -6013838776134290069L);
      } else {
        // Index 0 selects the loadTranscription entry in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
        
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // Arguments are written in parameter order, and the receiving side reads them back in
          // the same order, so the two must change together.
          out.writeObject(transcription);
          out.writeObject(identity);
        } catch (java.io.IOException e) {
          throw new java.rmi.MarshalException("error marshalling arguments", e);
        }
        // invoke sends the call and done then ends it. No return value is read between them
        // because the method is void.
        ref.invoke(call);
        ref.done(call);
      }
    } catch (java.lang.RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (java.lang.Exception e) {
      throw new java.rmi.UnexpectedException("undeclared checked exception", e);
    }
  }
  
  // Method 1
  public void storeTranscription(mpi.eudico.server.corpora.clom.Transcription transcription, mpi.eudico.server.corpora.clom.EncoderInfo info, java.util.Vector vector, mpi.eudico.server.corpora.authorization.Identity identity, int value)
    throws java.rmi.RemoteException
  {
    try {
      if (useNewInvoke) {
        // The int is boxed to Integer because the reflective invoke takes an Object array. The old
        // path instead writes it as a raw int.
        ref.invoke(this, $method_storeTranscription_1, new java.lang.Object[] {transcription, info, vector, identity, new java.lang.Integer(value)}, -1441601157138643097L);
      } else {
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
        
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          out.writeObject(transcription);
          out.writeObject(info);
          out.writeObject(vector);
          out.writeObject(identity);
          // writeInt, not writeObject: the skeleton reads this slot with readInt, so the primitive
          // form must match.
          out.writeInt(value);
        } catch (java.io.IOException e) {
          throw new java.rmi.MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (java.lang.RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (java.lang.Exception e) {
      throw new java.rmi.UnexpectedException("undeclared checked exception", e);
    }
  }
  
  // Method 2
  public void storeTranscription(mpi.eudico.server.corpora.clom.Transcription transcription, mpi.eudico.server.corpora.clom.EncoderInfo info, java.util.Vector vector, mpi.eudico.server.corpora.authorization.Identity identity, java.lang.String string, int value)
    throws java.rmi.RemoteException
  {
    try {
      if (useNewInvoke) {
        // Same as the five-argument overload plus the String, which comes before the int. Its
        // distinct hash lets the skeleton tell the two overloads apart.
        ref.invoke(this, $method_storeTranscription_2, new java.lang.Object[] {transcription, info, vector, identity, string, new java.lang.Integer(value)}, -2146800237738909080L);
      } else {
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
        
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          out.writeObject(transcription);
          out.writeObject(info);
          out.writeObject(vector);
          out.writeObject(identity);
          // The String travels as an object and the int goes last as a primitive, matching the
          // skeleton's readObject then readInt for operation 2.
          out.writeObject(string);
          out.writeInt(value);
        } catch (java.io.IOException e) {
          throw new java.rmi.MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (java.lang.RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (java.lang.Exception e) {
      throw new java.rmi.UnexpectedException("undeclared checked exception", e);
    }
  }
}
