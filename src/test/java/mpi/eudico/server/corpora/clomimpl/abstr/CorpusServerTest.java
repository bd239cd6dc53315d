/*
 * Serves the corpora resource folder through a CorpusDatabaseImpl bound in a registry on a free
 * local port, walks it as a remote client and compares a text dump. Each corpus name gets its own
 * line. Under it, each session gets a line with its first transcription's name and, for every
 * tier, the tier name and its first tag value. The finally block unexports every object created
 * from the database, then the registry, so no exported object outlives the test.
 */
package mpi.eudico.server.corpora.clomimpl.abstr;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.CompositeCorpus;
import mpi.eudico.server.corpora.clom.CorpusDatabase;
import mpi.eudico.server.corpora.clom.Session;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.Transcription;

import org.junit.jupiter.api.Test;

class CorpusServerTest {
    /** Folders are corpora, .eaf and Shoebox files their sessions, served through a registry. */
    @Test
    void folderOfCorporaIsServed() throws Exception {
        File dir = new File(getClass().getResource("/corpora").toURI());
        int port;
        // Port 0 picks a free port, and the socket is closed before the registry takes it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Registry registry = LocateRegistry.createRegistry(port);
        CorpusDatabaseImpl db = new CorpusDatabaseImpl(dir);
        try {
            registry.rebind("CorpusDatabase", db);
            CorpusDatabase rdb = (CorpusDatabase) LocateRegistry.getRegistry("localhost", port).lookup("CorpusDatabase");
            Identity id = rdb.getIdentity("user", "key");
            StringBuilder sb = new StringBuilder();
            for (Object c : rdb.getCorpora(id)) {
                CompositeCorpus corpus = (CompositeCorpus) c;
                sb.append(corpus.getName()).append('\n');
                for (Object s : corpus.getChildren(id)) {
                    // Only the first language resource of each session goes into the dump.
                    Transcription t = (Transcription) ((Session) s).getLanguageResources(id).get(0);
                    sb.append(' ').append(t.getName());
                    for (Object tr : t.getTiers(id)) {
                        Tier tier = (Tier) tr;
                        Vector tags = tier.getTags(id);
                        // Only the first value of the first tag of each tier goes into the dump.
                        sb.append(' ').append(tier.getName()).append('=').append(((Tag) tags.get(0)).getValues().get(0));
                    }
                    sb.append('\n');
                }
            }
            assertEquals("dutch\n greeting words=goedemorgen gloss=good morning everyone\n"
                + "stories\n frog ref=frog.001 tx=er was eens ft=once upon a time\n pond words=kwaak gloss=croak\n",
                sb.toString());
        } finally {
            unexport(db);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }

    /**
     * Walks the database locally with a null identity and unexports from the leaves up: tiers,
     * time order and transcription, then session, corpus and finally the database.
     */
    private static void unexport(CorpusDatabaseImpl db) throws Exception {
        for (Object c : db.getCorpora(null)) {
            for (Object s : ((CompositeCorpusImpl) c).getChildren(null)) {
                for (Object t : ((SessionImpl) s).getLanguageResources(null)) {
                    TranscriptionImpl tr = (TranscriptionImpl) t;
                    for (Object tier : tr.getTiers(null)) {
                        UnicastRemoteObject.unexportObject((Remote) tier, true);
                    }
                    UnicastRemoteObject.unexportObject(tr.getTimeOrder(), true);
                    UnicastRemoteObject.unexportObject(tr, true);
                }
                UnicastRemoteObject.unexportObject((Remote) s, true);
            }
            UnicastRemoteObject.unexportObject((Remote) c, true);
        }
        UnicastRemoteObject.unexportObject(db, true);
    }
}
