/*
 * Exercises the corpus model classes over Java RMI. Objects are exported, bound in a registry
 * created on a free local port, looked up again and called through their stubs. Every exported
 * object is recorded, so unexport() can force it off after each test and the next test can create
 * a new registry. transcription() builds a small in-memory transcription that the tests read
 * remotely, walk as part of a corpus tree, lock and edit. The last test drives TimeOrderImpl
 * directly to check slot ordering, indexes and time shifting.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.ServerException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.CompositeCorpus;
import mpi.eudico.server.corpora.clom.CorpusDatabase;
import mpi.eudico.server.corpora.clom.Session;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.TimeOrder;
import mpi.eudico.server.corpora.clom.TimeSlot;
import mpi.eudico.server.corpora.clom.Transcription;
import mpi.eudico.server.corpora.editable.EditIdentity;
import mpi.eudico.server.corpora.editable.Editable;
import mpi.eudico.server.corpora.editable.LockedException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The corpus model called through a registry on localhost, as a remote client calls it. */
class CorpusModelRemoteTest {
    private Registry registry;
    private int port;
    /**
     * Every object exported during a test, the registry included.
     */
    private final List<Remote> exported = new ArrayList<>();

    @BeforeEach
    void startRegistry() throws Exception {
        // Port 0 lets the system pick a free port. The socket is closed again so the registry can
        // take that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        registry = LocateRegistry.createRegistry(port);
        exported.add(registry);
    }

    @AfterEach
    void unexport() throws Exception {
        for (Remote r : exported) {
            // With true, each object is unexported even if calls on it are still in progress.
            UnicastRemoteObject.unexportObject(r, true);
        }
    }

    /**
     * Records r for unexporting and returns it, so creating and registering fit in one expression.
     */
    private <T extends Remote> T keep(T r) {
        exported.add(r);
        return r;
    }

    private Remote lookup(String name) throws Exception {
        // A new registry reference on localhost returns the same stub a remote client would get.
        return LocateRegistry.getRegistry("localhost", port).lookup(name);
    }

    /** A transcription with tiers "A" (two tags) and "B" (one tag) on a shared time order. */
    private TranscriptionImpl transcription(String name, SessionImpl parent) throws Exception {
        // The transcription, its time order and each tier are exported as they are created, so
        // each one is kept for unexporting.
        TranscriptionImpl t = keep(new TranscriptionImpl(name, parent));
        keep((Remote) t.getTimeOrder());
        // Each spec is a tier name followed by triples of begin, end and value. A gets 0–500
        // "hallo" and 500–1200 "wereld"; B gets 100–900 "hi".
        String[][] tiers = {{"A", "0", "500", "hallo", "500", "1200", "wereld"}, {"B", "100", "900", "hi"}};
        for (String[] spec : tiers) {
            EditableTierImpl tier = keep(new EditableTierImpl(spec[0], t, null));
            for (int i = 1; i < spec.length; i += 3) {
                // Every tag gets two new slots, even where times coincide. The order therefore
                // ends up with six slots, including two separate slots at 500.
                TimeSlot b = new TimeSlotImpl(Long.parseLong(spec[i]));
                TimeSlot e = new TimeSlotImpl(Long.parseLong(spec[i + 1]));
                t.getTimeOrder().insertTimeSlot(b);
                t.getTimeOrder().insertTimeSlot(e);
                // The annotation id is "a" plus the index into spec, e.g. "a1" and "a4" for tier
                // A.
                tier.addTag(new AnnotationWrapperTag(new AnnotationImpl("a" + i, spec[i + 2], b, e), tier));
            }
            t.addTier(tier);
        }
        // A transcription built with a parent session is added to it. One without a parent is
        // bound on its own by the caller.
        if (parent != null) {
            parent.addTranscription(t);
        }
        return t;
    }

    @Test
    void transcriptionIsReadThroughStubAndSkeleton() throws Exception {
        registry.rebind("T", transcription("demo", null));

        Transcription t = (Transcription) lookup("T");
        // The lookup yields TranscriptionImpl_Stub, not the implementation, so every later call
        // goes over RMI.
        assertTrue(t instanceof TranscriptionImpl_Stub);
        assertEquals("demo", t.getName());
        Vector tiers = t.getTiers(null);
        assertEquals(2, tiers.size());
        Tier a = (Tier) tiers.get(0);
        assertTrue(a instanceof EditableTierImpl_Stub);
        assertEquals("A", a.getName());
        // The stub returned by getTierWithId equals the stub taken from getTiers.
        assertEquals(a, t.getTierWithId("A"));

        Vector tags = a.getTags(null);
        Tag second = (Tag) tags.get(1);
        assertEquals(500, second.getBeginTime());
        assertEquals(1200, second.getEndTime());
        assertEquals("wereld", second.getValues().get(0));
        // getIndex is the tag's position in its tier: "wereld" comes second, so its index is 1.
        assertEquals(1, second.getIndex());
        // These are the three tags of tiers A and B together.
        assertEquals(3, t.getTagsForTiers(tiers, null).size());
        // 1200 is the end of "wereld", the latest time in the transcription.
        assertEquals(1200, t.getLatestTime());

        TimeOrder order = t.getTimeOrder();
        assertTrue(order instanceof TimeOrderImpl_Stub);
        // Six slots, two per tag, none merged.
        assertEquals(6, order.size());
        long last = -1;
        // The enumeration must yield times in non-decreasing order.
        for (Enumeration e = order.elements(); e.hasMoreElements();) {
            long time = ((TimeSlot) e.nextElement()).getTime();
            assertTrue(time >= last);
            last = time;
        }
        // the slot that begins "wereld" (the one ending "hallo" is another slot at 500)
        TimeSlot shared = ((AnnotationWrapperTag) second).getAnnotation().getBegin();
        assertEquals(1, t.getAnnotationsUsingTimeSlot(shared).size());
    }

    @Test
    void corpusTreeIsWalkedRemotely() throws Exception {
        // Builds database, corpus and session, each linked to its parent, then adds a
        // transcription to the session. Only the database is bound; the rest is reached through
        // it.
        CorpusDatabaseImpl db = keep(new CorpusDatabaseImpl("db"));
        CompositeCorpusImpl corpus = keep(new CompositeCorpusImpl("corpus1", db));
        SessionImpl session = keep(new SessionImpl("session1", corpus));
        corpus.addChild(session);
        db.addCorpus(corpus);
        transcription("tr1", session);
        registry.rebind("CorpusDatabase", db);

        CorpusDatabase rdb = (CorpusDatabase) lookup("CorpusDatabase");
        assertTrue(rdb instanceof CorpusDatabaseImpl_Stub);
        Identity id = rdb.getIdentity("user", "key");
        // The same user and key give equal identities across two remote calls.
        assertEquals(id, rdb.getIdentity("user", "key"));
        CompositeCorpus c = (CompositeCorpus) rdb.getCorpora(id).get(0);
        assertTrue(c instanceof CompositeCorpusImpl_Stub);
        assertEquals("corpus1", c.getName());
        assertTrue(c.hasAccess(id));
        // Through the stub, NoAccessException arrives as itself, not wrapped.
        assertThrows(NoAccessException.class, () -> c.hasAccess(null));
        Session s = (Session) c.getChildren(id).get(0);
        assertTrue(s instanceof SessionImpl_Stub);
        assertEquals("session1", s.getNodeName());
        Transcription t = (Transcription) s.getLanguageResources(id).get(0);
        assertEquals("tr1", t.getName());
        // Tier order is preserved: B is second.
        assertEquals("B", ((Tier) t.getTiers(id).get(1)).getName());
    }

    @Test
    void lockedTierRefusesOtherEditors() throws Exception {
        TranscriptionImpl t = transcription("demo", null);
        EditableTierImpl tier = (EditableTierImpl) t.getTierWithId("A");
        EditIdentity anna = new EditIdentity("anna");
        EditIdentity bert = new EditIdentity("bert");

        // Editing a tier that nobody has locked fails, even for the editor who locks it next.
        assertThrows(Exception.class, () -> tier.setEditableDataValue(new Vector(), anna));
        // While anna holds the lock, bert can neither take it nor edit.
        tier.setLocked(true, anna, null);
        assertThrows(LockedException.class, () -> tier.setLocked(true, bert, null));
        assertThrows(LockedException.class, () -> tier.setEditableDataValue(new Vector(), bert));
        // Setting an empty Vector as the data value removes all tags and marks the transcription
        // as changed.
        tier.setEditableDataValue(new Vector(), anna);
        assertTrue(tier.getTags(null).isEmpty());
        assertTrue(t.isChanged());

        // remotely the LockedException arrives inside a ServerException
        registry.rebind("tier", tier);
        Editable remote = (Editable) lookup("tier");
        ServerException e = assertThrows(ServerException.class, () -> remote.setLocked(false, bert, null));
        assertTrue(e.detail instanceof LockedException);
        // The lock holder can release the lock remotely, and the local object then reports it as
        // unlocked.
        remote.setLocked(false, anna, null);
        assertFalse(tier.isLocked());
    }

    @Test
    void timeOrderKeepsSlotsSortedAndRefusesNegativeShift() throws Exception {
        TimeOrderImpl order = keep(new TimeOrderImpl(null));
        TimeSlot s300 = new TimeSlotImpl(300);
        TimeSlot s100 = new TimeSlotImpl(100);
        TimeSlot s200 = new TimeSlotImpl(200);
        // A slot with no time yet; it is placed by naming its neighbours.
        TimeSlot free = new TimeSlotImpl();
        order.insertTimeSlot(s300);
        order.insertTimeSlot(s100);
        order.insertTimeSlot(s200);
        // free goes between s200 and s300, giving the order 100, 200, free, 300, so its index is
        // 2.
        order.insertTimeSlot(free, s200, s300);
        assertEquals(4, order.size());
        assertTrue(order.isBefore(s100, s200));
        assertTrue(order.isBefore(free, s300));
        assertEquals(2, free.getIndex());
        // Here the proposal is 250, halfway between the neighbours 200 and 300.
        assertEquals(250, order.proposeTimeFor(free));

        // A shift of -150 would take s100 below zero, so it is refused and no slot moves. A shift
        // of -100 brings s100 exactly to 0 and is accepted.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> order.shiftAll(-150));
        assertNotNull(e.getMessage());
        assertEquals(100, s100.getTime());
        order.shiftAll(-100);
        assertEquals(0, s100.getTime());
        assertEquals(200, s300.getTime());

        // Changing a slot's time moves it in the order: s100, now at 500, sorts after s300 at 200.
        order.modifyTimeSlot(s100, 500);
        assertTrue(order.isBefore(s300, s100));
    }
}
