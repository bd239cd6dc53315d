/*
 * Receives remote calls aimed at a TranscriptionImpl and runs each one on that object. dispatch
 * first turns the caller's identification of the method into an index. It then reads that method's
 * arguments from the call's input stream, invokes the matching method on the server object, and
 * writes any return value to the call's result stream. The operations array, the hash-to-index
 * chain and the switch labels all name each method by one shared number, so the three must stay
 * aligned. Every case releases the input stream before the server method runs and asks for the
 * result stream only after it returns, so a server method that throws never produces a
 * normal-return header.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

import java.io.InputStream;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.IdentityList;
import mpi.eudico.server.corpora.clom.MediaObject;
import mpi.eudico.server.corpora.clom.MetaTime;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.TimeOrder;
import mpi.eudico.server.corpora.clom.TimeSlot;
import mpi.eudico.server.corpora.clomimpl.type.LinguisticType;
import mpi.eudico.server.corpora.location.LocatorManager;
import mpi.eudico.server.corpora.util.ACMEditListener;
import mpi.eudico.server.corpora.util.ACMEditableObject;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.tool.ToolCondition;

/**
 * Holds no instance fields: dispatch works only on its parameters, its locals and the two static
 * constants, so the skeleton itself keeps nothing from one call to the next.
 */
public final class TranscriptionImpl_Skel implements Skeleton {
    /**
     * Signature table indexed by operation number: entry n describes the method that case n of
     * dispatch invokes, and the hash chain in dispatch maps that method's hash to the same n. The
     * 50 entries are sorted by method name in character-code order, so getTierWithId precedes
     * getTiers because 'W' sorts before 's'. Inserting or removing an entry shifts every later
     * number, so this array, the hash chain and the switch labels must be edited together.
     */
    private static final Operation[] operations = {new Operation("void addACMEditListener(mpi.eudico.server.corpora.util.ACMEditListener)"),new Operation("void addLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType)"),new Operation("void addTier(mpi.eudico.server.corpora.clom.Tier)"),new Operation("void changeLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType, java.lang.String, java.util.Vector, java.lang.String, boolean, boolean)"),new Operation("boolean checkToolCondition(mpi.eudico.tool.ToolCondition)"),new Operation("java.util.Vector getAnnotationsUsingTimeSlot(mpi.eudico.server.corpora.clom.TimeSlot)"),new Operation("java.lang.String getAuthor()"),new Operation("java.util.Vector getAvailableTools()"),new Operation("java.util.Vector getChildren(mpi.eudico.server.corpora.authorization.Identity)"),new Operation("java.lang.Object getConcreteData()"),new Operation("java.io.InputStream getContentStream(mpi.eudico.server.corpora.authorization.Identity)"),new Operation("java.lang.String getContentType(mpi.eudico.server.corpora.authorization.Identity)"),new Operation("java.lang.String getFullPath()"),new Operation("mpi.eudico.server.corpora.authorization.IdentityList getIdentityList()"),new Operation("long getLatestTime()"),new Operation("java.util.Vector getLinguisticTypes()"),new Operation("mpi.eudico.server.corpora.location.LocatorManager getLocatorManager()"),new Operation("java.util.Vector getMediaDescriptors()"),new Operation("mpi.eudico.server.corpora.clom.MediaObject getMediaObject()"),new Operation("mpi.eudico.server.corpora.clom.MetaTime getMetaTime()"),new Operation("java.lang.String getName()"),new Operation("java.lang.String getNodeName()"),new Operation("java.lang.String getOwner()"),new Operation("mpi.eudico.server.corpora.util.DataTreeNode getParent()"),new Operation("java.util.Vector getTagsForTiers(java.util.Vector, mpi.eudico.server.corpora.authorization.Identity)"),new Operation("mpi.eudico.server.corpora.clom.Tier getTierWithId(java.lang.String)"),new Operation("java.util.Vector getTiers(mpi.eudico.server.corpora.authorization.Identity)"),new Operation("java.util.Vector getTiersWithLinguisticType(java.lang.String)"),new Operation("int getTimeChangePropagationMode()"),new Operation("mpi.eudico.server.corpora.clom.TimeOrder getTimeOrder()"),new Operation("void handleModification(mpi.eudico.server.corpora.util.ACMEditableObject, int, java.lang.Object)"),new Operation("boolean hasAccess(mpi.eudico.server.corpora.authorization.Identity)"),new Operation("boolean isChanged()"),new Operation("boolean isTreeViewableLeaf()"),new Operation("void loadTags(mpi.eudico.server.corpora.authorization.Identity)"),new Operation("void modified(int, java.lang.Object)"),new Operation("void notifyListeners(mpi.eudico.server.corpora.util.ACMEditableObject, int, java.lang.Object)"),new Operation("void printStatistics()"),new Operation("void removeACMEditListener(mpi.eudico.server.corpora.util.ACMEditListener)"),new Operation("void removeChild(mpi.eudico.server.corpora.util.DataTreeNode)"),new Operation("void removeLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType)"),new Operation("void removeTier(mpi.eudico.server.corpora.clom.Tier)"),new Operation("void setAuthor(java.lang.String)"),new Operation("void setChanged()"),new Operation("void setLinguisticTypes(java.util.Vector)"),new Operation("void setMainMediaFile(java.lang.String)"),new Operation("void setMediaDescriptors(java.util.Vector)"),new Operation("void setName(java.lang.String)"),new Operation("void setTimeChangePropagationMode(int)"),new Operation("void setUnchanged()")};
    /**
     * Compared only when the caller supplies a non-negative operation number. A caller that
     * addresses methods by index must send exactly this value, or dispatch throws
     * SkeletonMismatchException before the server object is touched.
     */
    private static final long interfaceHash = 5905628099250203686L;
    
    /**
     * Handles one remote invocation per call. A negative opnum means the caller named the method
     * by its per-method hash, which is translated to an index. A non-negative opnum is used
     * directly as the index but must arrive with the matching interfaceHash. Failures while
     * reading arguments become UnmarshalException and failures while writing the result become
     * MarshalException. Any exception thrown by the server method itself leaves dispatch as it is.
     */
    public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
        throws Exception {
        // Linear chain of 50 comparisons. For example, a call with opnum -1 and hash
        // 5683193999863030062L reaches the branch that sets opnum to 6, and case 6 then runs
        // getAuthor. Each constant appears once and maps to a distinct index from 0 to 49.
        if (opnum < 0) {
            if (hash == 3622092193679336442L) {
                opnum = 0;
            } else if (hash == 878012964052655897L) {
                opnum = 1;
            } else if (hash == -821245762038113586L) {
                opnum = 2;
            } else if (hash == 5406684116312669719L) {
                opnum = 3;
            } else if (hash == -7682431483403587022L) {
                opnum = 4;
            } else if (hash == -2775656856795904668L) {
                opnum = 5;
            } else if (hash == 5683193999863030062L) {
                opnum = 6;
            } else if (hash == 6466272305214623763L) {
                opnum = 7;
            } else if (hash == -4287835458050987887L) {
                opnum = 8;
            } else if (hash == -8905773270137724036L) {
                opnum = 9;
            } else if (hash == 5945537528930331601L) {
                opnum = 10;
            } else if (hash == 435294020688494840L) {
                opnum = 11;
            } else if (hash == -830041483243523333L) {
                opnum = 12;
            } else if (hash == 2656582318566786519L) {
                opnum = 13;
            } else if (hash == 3880549302901954613L) {
                opnum = 14;
            } else if (hash == -8122924463225197000L) {
                opnum = 15;
            } else if (hash == -7506153904155743282L) {
                opnum = 16;
            } else if (hash == -2433862533593341969L) {
                opnum = 17;
            } else if (hash == 2680652760339013829L) {
                opnum = 18;
            } else if (hash == -5899008155292676838L) {
                opnum = 19;
            } else if (hash == 6317137956467216454L) {
                opnum = 20;
            } else if (hash == 8664820512205830981L) {
                opnum = 21;
            } else if (hash == 6336215406482676905L) {
                opnum = 22;
            } else if (hash == 2155836887471477456L) {
                opnum = 23;
            } else if (hash == 8425497105022165124L) {
                opnum = 24;
            } else if (hash == 830813117180572906L) {
                opnum = 25;
            } else if (hash == -1675239037822067603L) {
                opnum = 26;
            } else if (hash == -7946026665254639519L) {
                opnum = 27;
            } else if (hash == -8591373300677590124L) {
                opnum = 28;
            } else if (hash == 8924030375739510507L) {
                opnum = 29;
            } else if (hash == -2271028801405339160L) {
                opnum = 30;
            } else if (hash == 4280530323344497748L) {
                opnum = 31;
            } else if (hash == 932627984322098580L) {
                opnum = 32;
            } else if (hash == -5902749515596806263L) {
                opnum = 33;
            } else if (hash == 676861383635723652L) {
                opnum = 34;
            } else if (hash == -981903736953441194L) {
                opnum = 35;
            } else if (hash == -4973444267286710179L) {
                opnum = 36;
            } else if (hash == 8752566413569747680L) {
                opnum = 37;
            } else if (hash == 7003997904830170468L) {
                opnum = 38;
            } else if (hash == 8901445523633079224L) {
                opnum = 39;
            } else if (hash == -4965170054961348274L) {
                opnum = 40;
            } else if (hash == -7717103082201608379L) {
                opnum = 41;
            } else if (hash == 8597288016496501007L) {
                opnum = 42;
            } else if (hash == 4903427810476698878L) {
                opnum = 43;
            } else if (hash == 948707295702789356L) {
                opnum = 44;
            } else if (hash == -1888154984562101729L) {
                opnum = 45;
            } else if (hash == 769884373055366308L) {
                opnum = 46;
            } else if (hash == 1344297395548290975L) {
                opnum = 47;
            } else if (hash == 5560102688341355568L) {
                opnum = 48;
            } else if (hash == 4289322679192019188L) {
                opnum = 49;
            } else {
                // A negative opnum whose hash matches none of the constants is rejected here,
                // before the server object is cast or any argument is read.
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // On this path the per-method hash is never consulted. An index that passes this check
            // can still be 50 or more; the default case of the switch rejects it.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }
        
        // Throws ClassCastException if the registered object is not a TranscriptionImpl. Every
        // case below calls methods on this single object.
        TranscriptionImpl server = (TranscriptionImpl) remote;
        // Each case follows the same sequence: read the arguments in signature order, release the
        // input stream, invoke the server method, then open the result stream with true and write
        // the return value if the method has one.
        switch (opnum) {
        // Case labels must equal the positions of the matching entries in operations; case 0 pairs
        // with the first entry.
        case 0:             {
                //  void addACMEditListener(mpi.eudico.server.corpora.util.ACMEditListener)
                ACMEditListener create_arg0;
                // readObject throws IOException for a broken or truncated stream and
                // ClassNotFoundException when the sent class cannot be loaded on this side. Both
                // are wrapped as UnmarshalException, so the caller sees an argument problem rather
                // than a fault inside the server method.
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // Only IOException and ClassNotFoundException are caught, so an object of the
                    // wrong type makes this cast throw ClassCastException, which escapes
                    // unwrapped.
                    create_arg0 = (ACMEditListener) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // In finally so that the input stream is released whether or not reading
                    // succeeded, and always before the server method runs.
                    call.releaseInputStream();
                }
                // If addACMEditListener throws, control leaves dispatch here and no result header
                // is written for this call.
                server.addACMEditListener(create_arg0);
                try {
                    // A void method still needs a result stream; true marks a normal return, and
                    // nothing further is written to it.
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Same read-release-invoke-reply sequence as case 0, with a LinguisticType as the single
        // argument.
        case 1:             {
                //  void addLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType)
                LinguisticType create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // A null sent by the caller deserialises to null, passes the cast and reaches
                    // addLinguisticType unchanged; no argument is checked for null anywhere in
                    // this skeleton.
                    create_arg0 = (LinguisticType) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.addLinguisticType(create_arg0);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Case 2 receives one Tier object and passes it to addTier; the reply carries no value.
        case 2:             {
                //  void addTier(mpi.eudico.server.corpora.clom.Tier)
                Tier create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // The Tier is rebuilt from the stream by readObject, so its class must be
                    // loadable here or the call fails with UnmarshalException.
                    create_arg0 = (Tier) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.addTier(create_arg0);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // The only six-argument operation in the table, mixing object and primitive reads.
        case 3:             {
                //  void changeLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType, java.lang.String, java.util.Vector, java.lang.String, boolean, boolean)
                LinguisticType create_arg0;
                String create_arg1;
                Vector create_arg2;
                String create_arg3;
                boolean create_arg4;
                boolean create_arg5;
                // Values carry no names on the wire, so they are read strictly in signature order:
                // four objects, then two booleans. Any change to the order here or in the sender
                // misaligns every later read.
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (LinguisticType) in.readObject();
                    create_arg1 = (String) in.readObject();
                    // The Vector arrives with whatever elements the caller serialised; their types
                    // are not checked before changeLinguisticType receives them.
                    create_arg2 = (Vector) in.readObject();
                    create_arg3 = (String) in.readObject();
                    // The two flags are primitives read with readBoolean, so the caller must have
                    // written them as primitives in these last two positions.
                    create_arg4 = in.readBoolean();
                    create_arg5 = in.readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // All six values are passed in the order they were read; the reply only confirms
                // completion.
                server.changeLinguisticType(create_arg0, create_arg1, create_arg2, create_arg3, create_arg4, create_arg5);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // First operation in the table that returns a primitive value.
        case 4:             {
                //  boolean checkToolCondition(mpi.eudico.tool.ToolCondition)
                ToolCondition create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (ToolCondition) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The result is held in a local so that the server call finishes before the result
                // stream is opened.
                boolean result = server.checkToolCondition(create_arg0);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // Written with writeBoolean to match the primitive return type; object results
                    // in other cases use writeObject instead.
                    out.writeBoolean(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Case 5 takes one TimeSlot and replies with a Vector.
        case 5:             {
                //  java.util.Vector getAnnotationsUsingTimeSlot(mpi.eudico.server.corpora.clom.TimeSlot)
                TimeSlot create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (TimeSlot) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                Vector result = server.getAnnotationsUsingTimeSlot(create_arg0);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // writeObject serialises the Vector together with its elements, so any element
                    // that cannot be serialised makes the write fail, and that failure surfaces as
                    // MarshalException.
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments: the input stream is released at once without being read.
        case 6:             {
                //  java.lang.String getAuthor()
                call.releaseInputStream();
                // A null author is written back as a null reference, which writeObject accepts.
                String result = server.getAuthor();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Case 7 takes no arguments and replies with a Vector built by the server object.
        case 7:             {
                //  java.util.Vector getAvailableTools()
                call.releaseInputStream();
                // The Vector is returned as produced; its element types decide whether
                // serialisation succeeds.
                Vector result = server.getAvailableTools();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // First of several operations taking a single Identity argument.
        case 8:             {
                //  java.util.Vector getChildren(mpi.eudico.server.corpora.authorization.Identity)
                Identity create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (Identity) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The identity is passed exactly as received; any decision based on it is made
                // inside getChildren, not in this skeleton.
                Vector result = server.getChildren(create_arg0);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // The declared return type is Object, so any runtime class can come back.
        case 9:             {
                //  java.lang.Object getConcreteData()
                call.releaseInputStream();
                // Whatever class getConcreteData returns is serialised as is, and the caller must
                // be able to load that class to read the reply.
                Object result = server.getConcreteData();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Takes one Identity argument and replies with the object the server returns.
        case 10:             {
                //  java.io.InputStream getContentStream(mpi.eudico.server.corpora.authorization.Identity)
                Identity create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // The Identity is read and cast exactly as in the other single-Identity cases.
                    create_arg0 = (Identity) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The result goes through writeObject like every other object result.
                InputStream result = server.getContentStream(create_arg0);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Takes an Identity and replies with a String.
        case 11:             {
                //  java.lang.String getContentType(mpi.eudico.server.corpora.authorization.Identity)
                Identity create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (Identity) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // A null content type from the server is sent back as null.
                String result = server.getContentType(create_arg0);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; replies with the server's path String.
        case 12:             {
                //  java.lang.String getFullPath()
                call.releaseInputStream();
                // The path is produced by the server object; this skeleton does not alter it.
                String result = server.getFullPath();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; the reply is the IdentityList object.
        case 13:             {
                //  mpi.eudico.server.corpora.authorization.IdentityList getIdentityList()
                call.releaseInputStream();
                IdentityList result = server.getIdentityList();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // The list travels by serialisation, so it must be serialisable for the reply
                    // to succeed.
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; the reply is a primitive long.
        case 14:             {
                //  long getLatestTime()
                call.releaseInputStream();
                long result = server.getLatestTime();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // writeLong writes the value as eight raw bytes, so the caller must read it
                    // with readLong at this position.
                    out.writeLong(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; replies with the Vector of linguistic types.
        case 15:             {
                //  java.util.Vector getLinguisticTypes()
                call.releaseInputStream();
                Vector result = server.getLinguisticTypes();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // Every element of the Vector is serialised along with it.
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; replies with the LocatorManager held by the server.
        case 16:             {
                //  mpi.eudico.server.corpora.location.LocatorManager getLocatorManager()
                call.releaseInputStream();
                LocatorManager result = server.getLocatorManager();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // The manager object is written with writeObject; a failure becomes
                    // MarshalException.
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; replies with the Vector of media descriptors.
        case 17:             {
                //  java.util.Vector getMediaDescriptors()
                call.releaseInputStream();
                Vector result = server.getMediaDescriptors();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // Serialised together with its elements like the other Vector results.
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; replies with a MediaObject.
        case 18:             {
                //  mpi.eudico.server.corpora.clom.MediaObject getMediaObject()
                call.releaseInputStream();
                MediaObject result = server.getMediaObject();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // The server's MediaObject is written as is, and may be null.
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; replies with a MetaTime.
        case 19:             {
                //  mpi.eudico.server.corpora.clom.MetaTime getMetaTime()
                call.releaseInputStream();
                MetaTime result = server.getMetaTime();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // The MetaTime class must be loadable by the caller to read this reply.
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Cases 20 to 22 each return a String and take no arguments.
        case 20:             {
                //  java.lang.String getName()
                call.releaseInputStream();
                // A null name is written back as null.
                String result = server.getName();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Replies with the node name as the server returns it.
        case 21:             {
                //  java.lang.String getNodeName()
                call.releaseInputStream();
                String result = server.getNodeName();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Replies with the owner String from the server object.
        case 22:             {
                //  java.lang.String getOwner()
                call.releaseInputStream();
                String result = server.getOwner();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; replies with the parent node.
        case 23:             {
                //  mpi.eudico.server.corpora.util.DataTreeNode getParent()
                call.releaseInputStream();
                DataTreeNode result = server.getParent();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // If the server returns null, null is written and the caller receives null.
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Two arguments, read first the Vector and then the Identity.
        case 24:             {
                //  java.util.Vector getTagsForTiers(java.util.Vector, mpi.eudico.server.corpora.authorization.Identity)
                Vector create_arg0;
                Identity create_arg1;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // The order of these two reads must match the signature; swapping them would
                    // cast the wrong object and throw ClassCastException.
                    create_arg0 = (Vector) in.readObject();
                    create_arg1 = (Identity) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // Both values are passed in the order they were read.
                Vector result = server.getTagsForTiers(create_arg0, create_arg1);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Takes a String id and replies with a Tier.
        case 25:             {
                //  mpi.eudico.server.corpora.clom.Tier getTierWithId(java.lang.String)
                String create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // Whatever getTierWithId returns for an unknown id, including null, is written
                // back unchanged.
                Tier result = server.getTierWithId(create_arg0);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Takes an Identity and replies with a Vector of tiers.
        case 26:             {
                //  java.util.Vector getTiers(mpi.eudico.server.corpora.authorization.Identity)
                Identity create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (Identity) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The identity is forwarded as received; the server decides which tiers to return.
                Vector result = server.getTiers(create_arg0);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Takes a String naming a linguistic type and replies with a Vector.
        case 27:             {
                //  java.util.Vector getTiersWithLinguisticType(java.lang.String)
                String create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The String is passed exactly as read; a null name reaches the server as null.
                Vector result = server.getTiersWithLinguisticType(create_arg0);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; replies with a primitive int.
        case 28:             {
                //  int getTimeChangePropagationMode()
                call.releaseInputStream();
                int result = server.getTimeChangePropagationMode();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // writeInt writes four raw bytes, so the caller must read this reply with
                    // readInt.
                    out.writeInt(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; replies with the TimeOrder.
        case 29:             {
                //  mpi.eudico.server.corpora.clom.TimeOrder getTimeOrder()
                call.releaseInputStream();
                TimeOrder result = server.getTimeOrder();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // The TimeOrder is serialised like any other object result.
                    out.writeObject(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Three arguments: an object, a primitive int, then another object.
        case 30:             {
                //  void handleModification(mpi.eudico.server.corpora.util.ACMEditableObject, int, java.lang.Object)
                ACMEditableObject create_arg0;
                int create_arg1;
                Object create_arg2;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // The int lies between two objects in the stream, so readObject, readInt and
                    // readObject must run in exactly this order.
                    create_arg0 = (ACMEditableObject) in.readObject();
                    create_arg1 = in.readInt();
                    create_arg2 = in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The reply only confirms that handleModification returned without throwing.
                server.handleModification(create_arg0, create_arg1, create_arg2);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Takes an Identity and replies with a primitive boolean.
        case 31:             {
                //  boolean hasAccess(mpi.eudico.server.corpora.authorization.Identity)
                Identity create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (Identity) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                boolean result = server.hasAccess(create_arg0);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // The answer is written as a primitive with writeBoolean.
                    out.writeBoolean(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; replies with a primitive boolean.
        case 32:             {
                //  boolean isChanged()
                call.releaseInputStream();
                boolean result = server.isChanged();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // Sent as a primitive boolean, like the other boolean results.
                    out.writeBoolean(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; replies with a primitive boolean.
        case 33:             {
                //  boolean isTreeViewableLeaf()
                call.releaseInputStream();
                boolean result = server.isTreeViewableLeaf();
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // writeBoolean matches the primitive return type of isTreeViewableLeaf.
                    out.writeBoolean(result);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Takes an Identity; no value is returned.
        case 34:             {
                //  void loadTags(mpi.eudico.server.corpora.authorization.Identity)
                Identity create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (Identity) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The caller gets only a normal-return header once loadTags finishes.
                server.loadTags(create_arg0);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Reads a primitive int followed by an object.
        case 35:             {
                //  void modified(int, java.lang.Object)
                int create_arg0;
                Object create_arg1;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // The int must be read first because it precedes the object in the stream.
                    create_arg0 = in.readInt();
                    create_arg1 = in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.modified(create_arg0, create_arg1);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Same argument layout as handleModification: object, int, object.
        case 36:             {
                //  void notifyListeners(mpi.eudico.server.corpora.util.ACMEditableObject, int, java.lang.Object)
                ACMEditableObject create_arg0;
                int create_arg1;
                Object create_arg2;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (ACMEditableObject) in.readObject();
                    create_arg1 = in.readInt();
                    create_arg2 = in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The caller's reply is sent only after notifyListeners returns, so the remote
                // call lasts as long as that method runs.
                server.notifyListeners(create_arg0, create_arg1, create_arg2);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments and no return value.
        case 37:             {
                //  void printStatistics()
                call.releaseInputStream();
                // Whatever printStatistics produces stays with the server object; the caller
                // receives only the normal-return header.
                server.printStatistics();
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Mirror of case 0: takes a listener and returns nothing.
        case 38:             {
                //  void removeACMEditListener(mpi.eudico.server.corpora.util.ACMEditListener)
                ACMEditListener create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (ACMEditListener) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The listener passed is the one rebuilt from the stream; how it is matched
                // against registered listeners is decided inside removeACMEditListener.
                server.removeACMEditListener(create_arg0);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Takes one DataTreeNode argument.
        case 39:             {
                //  void removeChild(mpi.eudico.server.corpora.util.DataTreeNode)
                DataTreeNode create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (DataTreeNode) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The node is forwarded as received; the reply carries no value.
                server.removeChild(create_arg0);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Mirror of case 1, with removal instead of addition.
        case 40:             {
                //  void removeLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType)
                LinguisticType create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (LinguisticType) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // If removeLinguisticType throws, no result header is written.
                server.removeLinguisticType(create_arg0);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Mirror of case 2: takes a Tier and returns nothing.
        case 41:             {
                //  void removeTier(mpi.eudico.server.corpora.clom.Tier)
                Tier create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (Tier) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The Tier passed is the deserialised argument, forwarded without checks.
                server.removeTier(create_arg0);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Cases 42, 45 and 47 each take a single String and return nothing.
        case 42:             {
                //  void setAuthor(java.lang.String)
                String create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // A null author sent by the caller reaches setAuthor as null.
                server.setAuthor(create_arg0);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; the input stream is released unread.
        case 43:             {
                //  void setChanged()
                call.releaseInputStream();
                // Only a normal-return header goes back once setChanged returns.
                server.setChanged();
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Takes a Vector of linguistic types.
        case 44:             {
                //  void setLinguisticTypes(java.util.Vector)
                Vector create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (Vector) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The Vector is handed over with whatever elements the caller sent.
                server.setLinguisticTypes(create_arg0);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Takes the main media file as a String.
        case 45:             {
                //  void setMainMediaFile(java.lang.String)
                String create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The String is passed unchanged to setMainMediaFile.
                server.setMainMediaFile(create_arg0);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Takes a Vector of media descriptors.
        case 46:             {
                //  void setMediaDescriptors(java.util.Vector)
                Vector create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (Vector) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The deserialised Vector is passed on without any check of its elements.
                server.setMediaDescriptors(create_arg0);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // Takes the new name as a String.
        case 47:             {
                //  void setName(java.lang.String)
                String create_arg0;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // A null name from the caller reaches setName unchanged.
                server.setName(create_arg0);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // The only argument is a primitive int.
        case 48:             {
                //  void setTimeChangePropagationMode(int)
                int create_arg0;
                // Only readInt is called, which cannot throw ClassNotFoundException, so this case
                // catches IOException alone.
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    create_arg0 = in.readInt();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.setTimeChangePropagationMode(create_arg0);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // No arguments; pairs with setChanged in case 43.
        case 49:             {
                //  void setUnchanged()
                call.releaseInputStream();
                // The reply is an empty normal-return header once setUnchanged finishes.
                server.setUnchanged();
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
        // The hash chain only produces 0 to 49, so this case is reached only by a caller-supplied
        // opnum of 50 or more that passed the interface hash check.
        default:
            throw new UnmarshalException("invalid method number");
        }
    }
    
    /**
     * Returns a new array rather than the static table, so a caller cannot reorder or replace the
     * entries whose positions define the operation numbers used by dispatch.
     */
    public Operation[] getOperations() {
        return (Operation[]) operations.clone();
    }
}
