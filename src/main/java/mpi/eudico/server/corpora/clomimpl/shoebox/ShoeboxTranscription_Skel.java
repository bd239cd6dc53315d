/*
 * Turns incoming remote calls into local calls on a ShoeboxTranscription, following the
 * java.rmi.server.Skeleton contract. dispatch first settles which method is wanted. When opnum is
 * negative, it looks the method up by its per-method hash; otherwise it checks the whole-interface
 * hash and uses opnum directly. It then casts the target, reads the arguments from the call's
 * input stream in the order the caller wrote them, and releases that stream. Finally it invokes
 * the method and reports a normal return on the result stream, writing any return value there. The
 * operations table, the hash chain and the switch share one numbering, so index n in each must
 * name the same method.
 */
package mpi.eudico.server.corpora.clomimpl.shoebox;

/**
 * Has no instance fields: every piece of per-call data lives in locals of dispatch, and the two
 * fields are static finals shared by all instances.
 */
public final class ShoeboxTranscription_Skel implements java.rmi.server.Skeleton {
    /**
     * Signatures of the remotely callable methods, indexed by operation number. An entry's index
     * must equal both the opnum the hash chain assigns and the case label that serves it: for
     * example, index 3 is changeLinguisticType and case 3 reads its six arguments. The two
     * storeTranscription overloads differ only by an extra String before the int, so they occupy
     * separate indices, 51 and 52. Inserting or reordering an entry without renumbering the chain
     * and the switch would route calls to the wrong method or misread their arguments.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void addACMEditListener(mpi.eudico.server.corpora.util.ACMEditListener)"),
	new java.rmi.server.Operation("void addLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType)"),
	new java.rmi.server.Operation("void addTier(mpi.eudico.server.corpora.clom.Tier)"),
	new java.rmi.server.Operation("void changeLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType, java.lang.String, java.util.Vector, java.lang.String, boolean, boolean)"),
	new java.rmi.server.Operation("boolean checkToolCondition(mpi.eudico.tool.ToolCondition)"),
	new java.rmi.server.Operation("java.util.Vector getAnnotationsUsingTimeSlot(mpi.eudico.server.corpora.clom.TimeSlot)"),
	new java.rmi.server.Operation("java.lang.String getAuthor()"),
	new java.rmi.server.Operation("java.util.Vector getAvailableTools()"),
	new java.rmi.server.Operation("java.util.Vector getChildren(mpi.eudico.server.corpora.authorization.Identity)"),
	new java.rmi.server.Operation("java.lang.Object getConcreteData()"),
	new java.rmi.server.Operation("java.io.InputStream getContentStream(mpi.eudico.server.corpora.authorization.Identity)"),
	new java.rmi.server.Operation("java.lang.String getContentType(mpi.eudico.server.corpora.authorization.Identity)"),
	new java.rmi.server.Operation("java.lang.String getFullPath()"),
	new java.rmi.server.Operation("mpi.eudico.server.corpora.authorization.IdentityList getIdentityList()"),
	new java.rmi.server.Operation("long getLatestTime()"),
	new java.rmi.server.Operation("java.util.Vector getLinguisticTypes()"),
	new java.rmi.server.Operation("mpi.eudico.server.corpora.location.LocatorManager getLocatorManager()"),
	new java.rmi.server.Operation("java.util.Vector getMediaDescriptors()"),
	new java.rmi.server.Operation("mpi.eudico.server.corpora.clom.MediaObject getMediaObject()"),
	new java.rmi.server.Operation("mpi.eudico.server.corpora.clom.MetaTime getMetaTime()"),
	new java.rmi.server.Operation("java.lang.String getName()"),
	new java.rmi.server.Operation("java.lang.String getNodeName()"),
	new java.rmi.server.Operation("java.lang.String getOwner()"),
	new java.rmi.server.Operation("mpi.eudico.server.corpora.util.DataTreeNode getParent()"),
	new java.rmi.server.Operation("java.util.Vector getTagsForTiers(java.util.Vector, mpi.eudico.server.corpora.authorization.Identity)"),
	new java.rmi.server.Operation("mpi.eudico.server.corpora.clom.Tier getTierWithId(java.lang.String)"),
	new java.rmi.server.Operation("java.util.Vector getTiers(mpi.eudico.server.corpora.authorization.Identity)"),
	new java.rmi.server.Operation("java.util.Vector getTiersWithLinguisticType(java.lang.String)"),
	new java.rmi.server.Operation("int getTimeChangePropagationMode()"),
	new java.rmi.server.Operation("mpi.eudico.server.corpora.clom.TimeOrder getTimeOrder()"),
	new java.rmi.server.Operation("void handleModification(mpi.eudico.server.corpora.util.ACMEditableObject, int, java.lang.Object)"),
	new java.rmi.server.Operation("boolean hasAccess(mpi.eudico.server.corpora.authorization.Identity)"),
	new java.rmi.server.Operation("boolean isChanged()"),
	new java.rmi.server.Operation("boolean isTreeViewableLeaf()"),
	new java.rmi.server.Operation("void loadTags(mpi.eudico.server.corpora.authorization.Identity)"),
	new java.rmi.server.Operation("void loadTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.authorization.Identity)"),
	new java.rmi.server.Operation("void modified(int, java.lang.Object)"),
	new java.rmi.server.Operation("void notifyListeners(mpi.eudico.server.corpora.util.ACMEditableObject, int, java.lang.Object)"),
	new java.rmi.server.Operation("void printStatistics()"),
	new java.rmi.server.Operation("void removeACMEditListener(mpi.eudico.server.corpora.util.ACMEditListener)"),
	new java.rmi.server.Operation("void removeChild(mpi.eudico.server.corpora.util.DataTreeNode)"),
	new java.rmi.server.Operation("void removeLinguisticType(mpi.eudico.server.corpora.clomimpl.type.LinguisticType)"),
	new java.rmi.server.Operation("void removeTier(mpi.eudico.server.corpora.clom.Tier)"),
	new java.rmi.server.Operation("void setAuthor(java.lang.String)"),
	new java.rmi.server.Operation("void setChanged()"),
	new java.rmi.server.Operation("void setLinguisticTypes(java.util.Vector)"),
	new java.rmi.server.Operation("void setMainMediaFile(java.lang.String)"),
	new java.rmi.server.Operation("void setMediaDescriptors(java.util.Vector)"),
	new java.rmi.server.Operation("void setName(java.lang.String)"),
	new java.rmi.server.Operation("void setTimeChangePropagationMode(int)"),
	new java.rmi.server.Operation("void setUnchanged()"),
	new java.rmi.server.Operation("void storeTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.clom.EncoderInfo, java.util.Vector, mpi.eudico.server.corpora.authorization.Identity, int)"),
	new java.rmi.server.Operation("void storeTranscription(mpi.eudico.server.corpora.clom.Transcription, mpi.eudico.server.corpora.clom.EncoderInfo, java.util.Vector, mpi.eudico.server.corpora.authorization.Identity, java.lang.String, int)")
    };
    
    /**
     * Checked against the hash argument whenever a caller supplies a non-negative opnum. Any other
     * value makes dispatch throw SkeletonMismatchException before it reads an argument or touches
     * the target. Callers that address methods by number rely on this value and the numbering in
     * operations describing the same interface.
     */
    private static final long interfaceHash = -2387206741503364850L;
    
    
    /**
     * Returns a copy so that a caller writing into the returned array cannot alter the shared
     * static table. Array clone is shallow, so the Operation objects themselves are shared between
     * the copy and the original.
     */
    public java.rmi.server.Operation[] getOperations() {
	// The cast is needed because clone on an array is declared to return Object.
	return (java.rmi.server.Operation[]) operations.clone();
    }
    
    /**
     * Serves one remote call: opnum and hash select the method, remotecall supplies both the
     * argument stream and the result stream, and remoteobj is the target. Failures while reading
     * arguments become UnmarshalException, and failures while opening or writing the result become
     * MarshalException. Anything the target method throws leaves dispatch unwrapped, because the
     * method is declared to throw Exception; a ClassCastException from an unexpected argument or
     * target type does the same.
     */
    public void dispatch(java.rmi.Remote remoteobj, java.rmi.server.RemoteCall remotecall, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller named the method only by its hash. The chain below
	// translates that hash into the same index the switch and the operations table use: for
	// example, the first hash yields 0, which case 0 serves as addACMEditListener.
	if (opnum<0) {
	    // Hashes are tested one after another, so lookup takes longer for higher indices. A hash
	    // matching none of them falls through to the UnmarshalException at the end, before any
	    // argument is read and before the target is cast or called.
	    if (hash==3622092193679336442L) opnum=0;
	    else if (hash==878012964052655897L) opnum=1;
	    else if (hash==-821245762038113586L) opnum=2;
	    else if (hash==5406684116312669719L) opnum=3;
	    else if (hash==-7682431483403587022L) opnum=4;
	    else if (hash==-2775656856795904668L) opnum=5;
	    else if (hash==5683193999863030062L) opnum=6;
	    else if (hash==6466272305214623763L) opnum=7;
	    else if (hash==-4287835458050987887L) opnum=8;
	    else if (hash==-8905773270137724036L) opnum=9;
	    else if (hash==5945537528930331601L) opnum=10;
	    else if (hash==435294020688494840L) opnum=11;
	    else if (hash==-830041483243523333L) opnum=12;
	    else if (hash==2656582318566786519L) opnum=13;
	    else if (hash==3880549302901954613L) opnum=14;
	    else if (hash==-8122924463225197000L) opnum=15;
	    else if (hash==-7506153904155743282L) opnum=16;
	    else if (hash==-2433862533593341969L) opnum=17;
	    else if (hash==2680652760339013829L) opnum=18;
	    else if (hash==-5899008155292676838L) opnum=19;
	    else if (hash==6317137956467216454L) opnum=20;
	    else if (hash==8664820512205830981L) opnum=21;
	    else if (hash==6336215406482676905L) opnum=22;
	    else if (hash==2155836887471477456L) opnum=23;
	    else if (hash==8425497105022165124L) opnum=24;
	    else if (hash==830813117180572906L) opnum=25;
	    else if (hash==-1675239037822067603L) opnum=26;
	    else if (hash==-7946026665254639519L) opnum=27;
	    else if (hash==-8591373300677590124L) opnum=28;
	    else if (hash==8924030375739510507L) opnum=29;
	    else if (hash==-2271028801405339160L) opnum=30;
	    else if (hash==4280530323344497748L) opnum=31;
	    else if (hash==932627984322098580L) opnum=32;
	    else if (hash==-5902749515596806263L) opnum=33;
	    else if (hash==676861383635723652L) opnum=34;
	    else if (hash==-6013838776134290069L) opnum=35;
	    else if (hash==-981903736953441194L) opnum=36;
	    else if (hash==-4973444267286710179L) opnum=37;
	    else if (hash==8752566413569747680L) opnum=38;
	    else if (hash==7003997904830170468L) opnum=39;
	    else if (hash==8901445523633079224L) opnum=40;
	    else if (hash==-4965170054961348274L) opnum=41;
	    else if (hash==-7717103082201608379L) opnum=42;
	    else if (hash==8597288016496501007L) opnum=43;
	    else if (hash==4903427810476698878L) opnum=44;
	    else if (hash==948707295702789356L) opnum=45;
	    else if (hash==-1888154984562101729L) opnum=46;
	    else if (hash==769884373055366308L) opnum=47;
	    else if (hash==1344297395548290975L) opnum=48;
	    else if (hash==5560102688341355568L) opnum=49;
	    else if (hash==4289322679192019188L) opnum=50;
	    else if (hash==-1441601157138643097L) opnum=51;
	    else if (hash==-2146800237738909080L) opnum=52;
	    else
		throw new java.rmi.UnmarshalException("invalid method hash");
	} else
	    if (hash!=interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	
	// The cast comes before any argument is read, so a target of another class is rejected with
	// ClassCastException while its arguments are still unread in the input stream.
	mpi.eudico.server.corpora.clomimpl.shoebox.ShoeboxTranscription	server	= (mpi.eudico.server.corpora.clomimpl.shoebox.ShoeboxTranscription) remoteobj;
	// Reached with opnum from the hash chain or straight from the caller. A caller-given opnum
	// outside 0 to 52 passes the interface hash check above and lands in the default branch.
	switch (opnum)
	    {
	    case 0: // void addACMEditListener(ACMEditListener)
		{
		    mpi.eudico.server.corpora.util.ACMEditListener	param0;
		    // Cases that take arguments read them all inside one try, so a failure partway through
		    // a multi-argument read aborts the call before the target runs.
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// readObject may return null, which the cast lets through, so the target can receive a
			// null listener; an object of any other class instead fails the cast with a
			// ClassCastException that these catch blocks do not handle.
			param0	= (mpi.eudico.server.corpora.util.ACMEditListener) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			// The cause is kept in the wrapper, so the caller can still see whether the stream
			// broke or a class was missing.
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			// ClassNotFoundException arises when the class of a received object cannot be loaded
			// on this side.
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			// Runs in finally, so the stream is released whether reading succeeded or threw. It
			// must be released before getResultStream is requested below.
			remotecall.releaseInputStream();
		    }
		    // Runs only after every argument has been read and the stream released. If it throws,
		    // the result stream is never requested here and the exception leaves dispatch.
		    server.addACMEditListener(param0);
		    try {
			// A void method still requests the result stream with true: that marks the call as a
			// normal return even though nothing is written.
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			// Only failures in opening the result stream land here; the target has already run, so
			// its effect on the server stands even though the caller gets an exception.
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 1: // void addLinguisticType(LinguisticType)
		{
		    mpi.eudico.server.corpora.clomimpl.type.LinguisticType	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Same shape as case 0, but the received object must be a LinguisticType for the cast
			// to succeed.
			param0	= (mpi.eudico.server.corpora.clomimpl.type.LinguisticType) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.addLinguisticType(param0);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 2: // void addTier(Tier)
		{
		    mpi.eudico.server.corpora.clom.Tier	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// The tier arrives as a deserialized object, so addTier receives whatever the stream
			// produced for it.
			param0	= (mpi.eudico.server.corpora.clom.Tier) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.addTier(param0);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    // Six arguments are read strictly in declaration order: four objects, then two booleans.
	    // Swapping any two reads would misalign the stream, since each read consumes exactly what
	    // the caller wrote at that position.
	    case 3: // void changeLinguisticType(LinguisticType, String, Vector, String, boolean, boolean)
		{
		    mpi.eudico.server.corpora.clomimpl.type.LinguisticType	param0;
		    java.lang.String	param1;
		    java.util.Vector	param2;
		    java.lang.String	param3;
		    boolean	param4;
		    boolean	param5;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			param0	= (mpi.eudico.server.corpora.clomimpl.type.LinguisticType) in.readObject();
			param1	= (java.lang.String) in.readObject();
			// A Vector arrives with its elements deserialized along with it; the skeleton does not
			// check what the elements are.
			param2	= (java.util.Vector) in.readObject();
			param3	= (java.lang.String) in.readObject();
			// The booleans travel as raw primitives, not boxed objects, so readBoolean is used
			// instead of readObject, and neither can be null.
			param4	= in.readBoolean();
			param5	= in.readBoolean();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    // All six values are passed through unchanged, in the order they were read.
		    server.changeLinguisticType(param0, param1, param2, param3, param4, param5);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 4: // boolean checkToolCondition(ToolCondition)
		{
		    mpi.eudico.tool.ToolCondition	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			param0	= (mpi.eudico.tool.ToolCondition) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    // A method with a result keeps it in a local, so the value is only written once the
		    // input stream has been released.
		    boolean	$result	= server.checkToolCondition(param0);
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			// A primitive boolean result is written with writeBoolean, mirroring how boolean
			// arguments are read in case 3.
			out.writeBoolean($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 5: // Vector getAnnotationsUsingTimeSlot(TimeSlot)
		{
		    mpi.eudico.server.corpora.clom.TimeSlot	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			param0	= (mpi.eudico.server.corpora.clom.TimeSlot) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    // The result Vector is written whole with writeObject; a null result is written as
		    // null.
		    java.util.Vector	$result	= server.getAnnotationsUsingTimeSlot(param0);
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 6: // String getAuthor()
		{
		    // No arguments, so the input stream is released at once without being read; releasing
		    // it is still required before getResultStream.
		    remotecall.releaseInputStream();
		    // The String result may be null, which writeObject carries as null.
		    java.lang.String	$result	= server.getAuthor();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 7: // Vector getAvailableTools()
		{
		    remotecall.releaseInputStream();
		    // Same no-argument shape as case 6, with a Vector result.
		    java.util.Vector	$result	= server.getAvailableTools();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 8: // Vector getChildren(Identity)
		{
		    mpi.eudico.server.corpora.authorization.Identity	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// The Identity is passed through as read; the skeleton itself makes no decision based
			// on it.
			param0	= (mpi.eudico.server.corpora.authorization.Identity) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    java.util.Vector	$result	= server.getChildren(param0);
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 9: // Object getConcreteData()
		{
		    remotecall.releaseInputStream();
		    // The declared type is Object, so whatever the target returns is written as it is. A
		    // value that cannot be serialized makes writeObject throw an IOException, which
		    // becomes a MarshalException.
		    java.lang.Object	$result	= server.getConcreteData();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 10: // InputStream getContentStream(Identity)
		{
		    mpi.eudico.server.corpora.authorization.Identity	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// The skeleton does no checking of the Identity; it only hands it to getContentStream.
			param0	= (mpi.eudico.server.corpora.authorization.Identity) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    java.io.InputStream	$result	= server.getContentStream(param0);
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			// The InputStream result goes through writeObject like any other object result.
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 11: // String getContentType(Identity)
		{
		    mpi.eudico.server.corpora.authorization.Identity	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Same single-Identity argument layout as cases 8 and 10.
			param0	= (mpi.eudico.server.corpora.authorization.Identity) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    java.lang.String	$result	= server.getContentType(param0);
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 12: // String getFullPath()
		{
		    remotecall.releaseInputStream();
		    // Same no-argument shape as case 6, with a String result.
		    java.lang.String	$result	= server.getFullPath();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 13: // IdentityList getIdentityList()
		{
		    remotecall.releaseInputStream();
		    // The IdentityList result is written with writeObject like the other object results.
		    mpi.eudico.server.corpora.authorization.IdentityList	$result	= server.getIdentityList();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 14: // long getLatestTime()
		{
		    remotecall.releaseInputStream();
		    long	$result	= server.getLatestTime();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			// A primitive long result goes out with writeLong, keeping all eight bytes without
			// boxing.
			out.writeLong($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 15: // Vector getLinguisticTypes()
		{
		    remotecall.releaseInputStream();
		    // No arguments; the Vector result is written as one object.
		    java.util.Vector	$result	= server.getLinguisticTypes();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 16: // LocatorManager getLocatorManager()
		{
		    remotecall.releaseInputStream();
		    // The LocatorManager result is sent back through writeObject like other object
		    // results.
		    mpi.eudico.server.corpora.location.LocatorManager	$result	= server.getLocatorManager();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 17: // Vector getMediaDescriptors()
		{
		    remotecall.releaseInputStream();
		    // Same no-argument shape as case 15.
		    java.util.Vector	$result	= server.getMediaDescriptors();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 18: // MediaObject getMediaObject()
		{
		    remotecall.releaseInputStream();
		    // No arguments; a null MediaObject result would be written as null.
		    mpi.eudico.server.corpora.clom.MediaObject	$result	= server.getMediaObject();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 19: // MetaTime getMetaTime()
		{
		    remotecall.releaseInputStream();
		    // No arguments; the MetaTime result is written as one object.
		    mpi.eudico.server.corpora.clom.MetaTime	$result	= server.getMetaTime();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 20: // String getName()
		{
		    remotecall.releaseInputStream();
		    // Case 20 and case 21 share this shape but call different getters, getName here and
		    // getNodeName next, so their numbering must not be swapped.
		    java.lang.String	$result	= server.getName();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 21: // String getNodeName()
		{
		    remotecall.releaseInputStream();
		    // No arguments; the String result may be null.
		    java.lang.String	$result	= server.getNodeName();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 22: // String getOwner()
		{
		    remotecall.releaseInputStream();
		    // Same no-argument shape as cases 20 and 21.
		    java.lang.String	$result	= server.getOwner();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 23: // DataTreeNode getParent()
		{
		    remotecall.releaseInputStream();
		    // The DataTreeNode result is sent back through writeObject.
		    mpi.eudico.server.corpora.util.DataTreeNode	$result	= server.getParent();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 24: // Vector getTagsForTiers(Vector, Identity)
		{
		    java.util.Vector	param0;
		    mpi.eudico.server.corpora.authorization.Identity	param1;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Two objects are read in order, the Vector of tiers first and the Identity second,
			// matching the parameter order of getTagsForTiers.
			param0	= (java.util.Vector) in.readObject();
			param1	= (mpi.eudico.server.corpora.authorization.Identity) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    java.util.Vector	$result	= server.getTagsForTiers(param0, param1);
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 25: // Tier getTierWithId(String)
		{
		    java.lang.String	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// A String argument is an object on the stream, so it is read with readObject and
			// cast, and it may be null.
			param0	= (java.lang.String) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    mpi.eudico.server.corpora.clom.Tier	$result	= server.getTierWithId(param0);
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 26: // Vector getTiers(Identity)
		{
		    mpi.eudico.server.corpora.authorization.Identity	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Same single-Identity argument layout as case 8.
			param0	= (mpi.eudico.server.corpora.authorization.Identity) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    java.util.Vector	$result	= server.getTiers(param0);
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 27: // Vector getTiersWithLinguisticType(String)
		{
		    java.lang.String	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// The linguistic type is identified here by a String, not by a LinguisticType object
			// as in cases 1 and 41.
			param0	= (java.lang.String) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    java.util.Vector	$result	= server.getTiersWithLinguisticType(param0);
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 28: // int getTimeChangePropagationMode()
		{
		    remotecall.releaseInputStream();
		    int	$result	= server.getTimeChangePropagationMode();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			// A primitive int result is written with writeInt.
			out.writeInt($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 29: // TimeOrder getTimeOrder()
		{
		    remotecall.releaseInputStream();
		    // The TimeOrder result is written with writeObject.
		    mpi.eudico.server.corpora.clom.TimeOrder	$result	= server.getTimeOrder();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 30: // void handleModification(ACMEditableObject, int, Object)
		{
		    mpi.eudico.server.corpora.util.ACMEditableObject	param0;
		    int	param1;
		    java.lang.Object	param2;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			param0	= (mpi.eudico.server.corpora.util.ACMEditableObject) in.readObject();
			// The int lies between two objects in the stream, so it must be read second, with
			// readInt; reading the objects first would consume the int's bytes as part of an
			// object.
			param1	= in.readInt();
			// The third argument is declared Object, so no cast is applied and any deserializable
			// value, including null, is accepted.
			param2	= in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.handleModification(param0, param1, param2);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 31: // boolean hasAccess(Identity)
		{
		    mpi.eudico.server.corpora.authorization.Identity	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Same single-Identity argument layout as case 8.
			param0	= (mpi.eudico.server.corpora.authorization.Identity) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    boolean	$result	= server.hasAccess(param0);
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			// The boolean result goes out with writeBoolean, as in case 4.
			out.writeBoolean($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 32: // boolean isChanged()
		{
		    remotecall.releaseInputStream();
		    // No arguments; the primitive boolean result is written with writeBoolean.
		    boolean	$result	= server.isChanged();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeBoolean($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 33: // boolean isTreeViewableLeaf()
		{
		    remotecall.releaseInputStream();
		    // Same shape as case 32.
		    boolean	$result	= server.isTreeViewableLeaf();
		    try {
			java.io.ObjectOutput	out	= remotecall.getResultStream(true);
			out.writeBoolean($result);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 34: // void loadTags(Identity)
		{
		    mpi.eudico.server.corpora.authorization.Identity	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// The Identity is read, then passed to loadTags; nothing is returned.
			param0	= (mpi.eudico.server.corpora.authorization.Identity) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.loadTags(param0);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 35: // void loadTranscription(Transcription, Identity)
		{
		    mpi.eudico.server.corpora.clom.Transcription	param0;
		    mpi.eudico.server.corpora.authorization.Identity	param1;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Two objects are read in order, the Transcription first and the Identity second.
			param0	= (mpi.eudico.server.corpora.clom.Transcription) in.readObject();
			param1	= (mpi.eudico.server.corpora.authorization.Identity) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.loadTranscription(param0, param1);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 36: // void modified(int, Object)
		{
		    int	param0;
		    java.lang.Object	param1;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Here the int comes first, ahead of the object, which is the reverse of cases 30 and
			// 37. Each case's read order must follow its own signature.
			param0	= in.readInt();
			param1	= in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.modified(param0, param1);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 37: // void notifyListeners(ACMEditableObject, int, Object)
		{
		    mpi.eudico.server.corpora.util.ACMEditableObject	param0;
		    int	param1;
		    java.lang.Object	param2;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Same argument layout as case 30: an object, then an int, then an untyped object.
			param0	= (mpi.eudico.server.corpora.util.ACMEditableObject) in.readObject();
			param1	= in.readInt();
			param2	= in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.notifyListeners(param0, param1, param2);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 38: // void printStatistics()
		{
		    // Takes no arguments and returns nothing: the input is released, the target runs, and
		    // an empty normal-return result stream is requested.
		    remotecall.releaseInputStream();
		    server.printStatistics();
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 39: // void removeACMEditListener(ACMEditListener)
		{
		    mpi.eudico.server.corpora.util.ACMEditListener	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Same shape as case 0, but calls removeACMEditListener with the listener as read.
			param0	= (mpi.eudico.server.corpora.util.ACMEditListener) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.removeACMEditListener(param0);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 40: // void removeChild(DataTreeNode)
		{
		    mpi.eudico.server.corpora.util.DataTreeNode	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Same single-object argument layout, with a DataTreeNode.
			param0	= (mpi.eudico.server.corpora.util.DataTreeNode) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.removeChild(param0);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 41: // void removeLinguisticType(LinguisticType)
		{
		    mpi.eudico.server.corpora.clomimpl.type.LinguisticType	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Same argument shape as case 1, but calls removeLinguisticType.
			param0	= (mpi.eudico.server.corpora.clomimpl.type.LinguisticType) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.removeLinguisticType(param0);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 42: // void removeTier(Tier)
		{
		    mpi.eudico.server.corpora.clom.Tier	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Same argument shape as case 2, but calls removeTier.
			param0	= (mpi.eudico.server.corpora.clom.Tier) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.removeTier(param0);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 43: // void setAuthor(String)
		{
		    java.lang.String	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// The String is read with readObject and may be null.
			param0	= (java.lang.String) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.setAuthor(param0);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 44: // void setChanged()
		{
		    // No arguments or result; same shape as case 38.
		    remotecall.releaseInputStream();
		    server.setChanged();
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 45: // void setLinguisticTypes(Vector)
		{
		    java.util.Vector	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// The Vector is read as one object and handed to setLinguisticTypes as read.
			param0	= (java.util.Vector) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.setLinguisticTypes(param0);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 46: // void setMainMediaFile(String)
		{
		    java.lang.String	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Same single-String argument layout as case 43.
			param0	= (java.lang.String) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.setMainMediaFile(param0);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 47: // void setMediaDescriptors(Vector)
		{
		    java.util.Vector	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Same single-Vector argument layout as case 45.
			param0	= (java.util.Vector) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.setMediaDescriptors(param0);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 48: // void setName(String)
		{
		    java.lang.String	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// Same single-String argument layout as case 43.
			param0	= (java.lang.String) in.readObject();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.setName(param0);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 49: // void setTimeChangePropagationMode(int)
		{
		    int	param0;
		    try {
			java.io.ObjectInput	in	= remotecall.getInputStream();
			// readInt cannot throw ClassNotFoundException, so this case catches only IOException.
			// Java rejects a catch of a checked exception that the try block cannot throw.
			param0	= in.readInt();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.setTimeChangePropagationMode(param0);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 50: // void setUnchanged()
		{
		    // No arguments or result; same shape as cases 38 and 44.
		    remotecall.releaseInputStream();
		    server.setUnchanged();
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 51: // void storeTranscription(Transcription, EncoderInfo, Vector, Identity, int)
		{
		    mpi.eudico.server.corpora.clom.Transcription	param0;
		    mpi.eudico.server.corpora.clom.EncoderInfo	param1;
		    java.util.Vector	param2;
		    mpi.eudico.server.corpora.authorization.Identity	param3;
		    int	param4;
		    try {
			// Five arguments are read: four objects in declaration order, then the int with
			// readInt. Case 52 differs only by a String read just before its int.
			java.io.ObjectInput	in	= remotecall.getInputStream();
			param0	= (mpi.eudico.server.corpora.clom.Transcription) in.readObject();
			param1	= (mpi.eudico.server.corpora.clom.EncoderInfo) in.readObject();
			param2	= (java.util.Vector) in.readObject();
			param3	= (mpi.eudico.server.corpora.authorization.Identity) in.readObject();
			// The int is read last; if the caller had sent the six-argument form under this
			// operation number, this read would hit the String's serialized bytes instead.
			param4	= in.readInt();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    server.storeTranscription(param0, param1, param2, param3, param4);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    case 52: // void storeTranscription(Transcription, EncoderInfo, Vector, Identity, String, int)
		{
		    mpi.eudico.server.corpora.clom.Transcription	param0;
		    mpi.eudico.server.corpora.clom.EncoderInfo	param1;
		    java.util.Vector	param2;
		    mpi.eudico.server.corpora.authorization.Identity	param3;
		    java.lang.String	param4;
		    int	param5;
		    try {
			// The overload with an extra String: the String is read fifth, before the final int,
			// and the call goes to the six-argument storeTranscription.
			java.io.ObjectInput	in	= remotecall.getInputStream();
			param0	= (mpi.eudico.server.corpora.clom.Transcription) in.readObject();
			param1	= (mpi.eudico.server.corpora.clom.EncoderInfo) in.readObject();
			param2	= (java.util.Vector) in.readObject();
			param3	= (mpi.eudico.server.corpora.authorization.Identity) in.readObject();
			param4	= (java.lang.String) in.readObject();
			param5	= in.readInt();
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _iox);
		    }
		    catch (java.lang.ClassNotFoundException _cnfe) {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", _cnfe);
		    }
		    finally {
			remotecall.releaseInputStream();
		    }
		    // Java picks this overload by the argument count and types, so it cannot be confused
		    // with the call in case 51.
		    server.storeTranscription(param0, param1, param2, param3, param4, param5);
		    try {
			remotecall.getResultStream(true);
		    }
		    catch (java.io.IOException _iox) {
			throw new java.rmi.MarshalException("error marshalling return", _iox);
		    }
		}
		break;
		
	    // Reached only by a caller-given opnum outside 0 to 52, because the hash chain assigns
	    // only indices in that range.
	    default:
		// Thrown after the target was cast but before any argument is read or the input stream
		// released.
		throw new java.rmi.UnmarshalException("invalid method number");
	    }
    }
}
