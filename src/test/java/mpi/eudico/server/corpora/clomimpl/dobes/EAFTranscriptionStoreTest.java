/*
 * Tests the EAF 2.0 and 2.1 transcription stores on a small greeting file. The tests cover
 * reading, writing in a new tier order and reading the result back, loading through an RMI
 * registry, and refusing an annotation whose time slot does not exist. Stores, transcriptions,
 * time orders and tiers are exported RMI objects, so each test unexports the ones it made. content
 * prints every tier and tag as one string, so two loads compare in one assertion.
 */
package mpi.eudico.server.corpora.clomimpl.dobes;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.TranscriptionStore;
import mpi.eudico.server.corpora.clomimpl.abstr.AnnotationWrapperTag;
import mpi.eudico.server.corpora.clomimpl.abstr.TranscriptionImpl;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EAFTranscriptionStoreTest {
    @TempDir
    Path tmp;

    /**
     * The resource URL goes through toURI so that escaped characters in its location are decoded
     * into the file path.
     */
    private static String sample() throws Exception {
        return new File(EAFTranscriptionStoreTest.class.getResource("/corpora/dutch/greeting.eaf").toURI()).getPath();
    }

    /** "tier: begin-end value, ..." for every tier, in order. */
    private static String content(TranscriptionImpl t) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Object o : t.getTiers(null)) {
            Tier tier = (Tier) o;
            sb.append(tier.getName()).append(':');
            for (Object g : tier.getTags(null)) {
                Tag tag = (Tag) g;
                // The check sits in the printing loop, so each comparison also checks that every
                // loaded tag has this type.
                assertTrue(tag instanceof AnnotationWrapperTag);
                // Only a tag's first value is printed.
                sb.append(' ').append(tag.getBeginTime()).append('-').append(tag.getEndTime()).append(' ').append(tag.getValues().get(0));
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    @Test
    void eaf21WrittenFileIsReadBackByEaf20() throws Exception {
        EAF20TranscriptionStore eaf20 = new EAF20TranscriptionStore();
        EAF21TranscriptionStore eaf21 = new EAF21TranscriptionStore();
        // Given a store, the constructor reads the file at once. The later tests pass null and
        // load through loadTranscription instead.
        TranscriptionImpl t = new TranscriptionImpl("greeting", null, sample(), eaf20);
        String expected = "words: 0-800 goedemorgen 800-2100 allemaal\ngloss: 0-1500 good morning everyone\n";
        assertEquals(expected, content(t));
        assertEquals("anna", t.getAuthor());
        // The four time slots match the distinct times 0, 800, 1500 and 2100 ms of the three tags.
        assertEquals(4, t.getTimeOrder().size());

        String copy = tmp.resolve("copy.eaf").toString();
        // This Vector sets the tier order of the written file; gloss goes first, so the reread
        // order shows that it was used.
        Vector order = new Vector();
        order.add("gloss");
        order.add("words");
        eaf21.storeTranscription(t, null, order, null, copy, 0);
        String xml = Files.readString(Path.of(copy));
        // The written document states version 2.1, checked here as plain text.
        assertTrue(xml.contains("VERSION=\"2.1\""));

        TranscriptionImpl back = new TranscriptionImpl("copy", null, copy, eaf20);
        // The tags read back are the same as before, with the tiers now in the given order.
        assertEquals("gloss: 0-1500 good morning everyone\nwords: 0-800 goedemorgen 800-2100 allemaal\n", content(back));
        // The media URL and the first linguistic type come from the sample and are still there
        // after the write.
        assertEquals("file:///data/greeting.wav", back.getMediaObject().getMediaURL());
        assertEquals("utterance", ((mpi.eudico.server.corpora.clomimpl.type.LinguisticType) back.getLinguisticTypes().get(0)).getLinguisticTypeName());
        // Unexports the tiers, time order and transcription of both loads, and then both stores.
        unexport(t);
        unexport(back);
        UnicastRemoteObject.unexportObject(eaf20, true);
        UnicastRemoteObject.unexportObject(eaf21, true);
    }

    @Test
    void transcriptionIsLoadedThroughRemoteStore() throws Exception {
        int port;
        // A server socket on port 0 gets a port the system reports as free; closing it lets the
        // registry bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Registry registry = LocateRegistry.createRegistry(port);
        EAF20TranscriptionStore store = new EAF20TranscriptionStore();
        TranscriptionImpl t = new TranscriptionImpl("greeting", null, sample(), null);
        try {
            registry.rebind("store", store);
            // The lookup goes through a separate registry handle, so it returns the client-side
            // stub and not the store object.
            TranscriptionStore remote = (TranscriptionStore) LocateRegistry.getRegistry("localhost", port).lookup("store");
            // t is an exported remote object, so the remote call gives the store a stub for it
            // rather than a copy.
            assertTrue(remote instanceof EAF20TranscriptionStore_Stub);
            remote.loadTranscription(t, null);
            assertEquals(2, t.getTiers(null).size());
            Tier words = t.getTierWithId("words");
            assertEquals("allemaal", ((Tag) words.getTags(null).get(1)).getValues().get(0));
        } finally {
            // the tiers were made by the store, which unexporting it leaves to the distributed GC
            UnicastRemoteObject.unexportObject(t.getTimeOrder(), true);
            UnicastRemoteObject.unexportObject(t, true);
            UnicastRemoteObject.unexportObject(store, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }

    @Test
    void annotationWithMissingTimeSlotIsRefused() throws Exception {
        Path bad = tmp.resolve("bad.eaf");
        // The end of one annotation now points to ts9, a slot the file does not declare.
        Files.writeString(bad, Files.readString(Path.of(sample())).replace("TIME_SLOT_REF2=\"ts4\"", "TIME_SLOT_REF2=\"ts9\""));
        EAF20TranscriptionStore store = new EAF20TranscriptionStore();
        TranscriptionImpl t = new TranscriptionImpl("bad", null, bad.toString(), null);
        // The failure reaches the caller as a RemoteException even though the call is made
        // directly on the store.
        assertThrows(java.rmi.RemoteException.class, () -> store.loadTranscription(t, null));
        UnicastRemoteObject.unexportObject(store, true);
        // The time order and the transcription were exported when the transcription was built, so
        // they are unexported even though loading failed.
        UnicastRemoteObject.unexportObject(t.getTimeOrder(), true);
        UnicastRemoteObject.unexportObject(t, true);
    }

    /** Unexports the transcription with its time order and tiers. */
    static void unexport(mpi.eudico.server.corpora.clomimpl.abstr.TranscriptionImpl t) throws Exception {
        for (Object tier : t.getTiers(null)) {
            // The cast to Remote is needed because getTiers returns plain objects; force true
            // unexports even while calls are in progress.
            java.rmi.server.UnicastRemoteObject.unexportObject((java.rmi.Remote) tier, true);
        }
        java.rmi.server.UnicastRemoteObject.unexportObject(t.getTimeOrder(), true);
        java.rmi.server.UnicastRemoteObject.unexportObject(t, true);
    }
}
