package mpi.eudico.server.corpora.clomimpl.abstr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.CorpusDatabase;
import mpi.eudico.server.corpora.clom.ToolDatabase;
import mpi.eudico.server.corpora.clom.TranscriptionStore;
import mpi.eudico.server.corpora.clomimpl.dobes.EAF20TranscriptionStore;
import mpi.eudico.server.corpora.clomimpl.shoebox.ShoeboxTranscription;
import mpi.eudico.server.corpora.util.DataTreeNode;
import mpi.eudico.tool.ToolCondition;

/**
 * The top of the corpus tree: its corpora, and the identities of the users logged in
 * (one per source and key).
 * <p>
 * <code>main</code> is the corpus server: it serves the corpora of a folder to remote clients.
 */
public class CorpusDatabaseImpl extends UnicastRemoteObject implements CorpusDatabase {
    private final String name;
    private final Vector corpora = new Vector();
    private final Hashtable identities = new Hashtable();
    private final Vector metaData = new Vector();
    private ToolDatabase toolDatabase;

    public CorpusDatabaseImpl(String name) throws RemoteException {
        this.name = name;
    }

    /**
     * A database of the corpora in corpusDir: each folder is a corpus, each transcription file in
     * it (.eaf, or a Shoebox .txt) a session holding that transcription. The files are read when
     * a transcription is first used.
     */
    public CorpusDatabaseImpl(File corpusDir) throws RemoteException {
        this(corpusDir.getName());
        File[] folders = corpusDir.listFiles(File::isDirectory);
        if (folders == null) {
            throw new RemoteException("not a folder: " + corpusDir);
        }
        Arrays.sort(folders);
        TranscriptionStore eafStore = null;
        for (File folder : folders) {
            CompositeCorpusImpl corpus = new CompositeCorpusImpl(folder.getName(), this);
            File[] files = folder.listFiles(File::isFile);
            Arrays.sort(files);
            for (File f : files) {
                String fileName = f.getName();
                int dot = fileName.lastIndexOf('.');
                String base = dot > 0 ? fileName.substring(0, dot) : fileName;
                String ext = fileName.substring(dot + 1).toLowerCase();
                SessionImpl session = null;
                if (ext.equals("eaf")) {
                    if (eafStore == null) {
                        eafStore = new EAF20TranscriptionStore();
                    }
                    session = new SessionImpl(base, corpus);
                    session.addTranscription(new TranscriptionImpl(base, session, f.getPath(), eafStore));
                } else if (ext.equals("txt") && isShoebox(f)) {
                    session = new SessionImpl(base, corpus);
                    session.addTranscription(new ShoeboxTranscription(base, session, f.getPath()));
                }
                if (session != null) {
                    corpus.addChild(session);
                }
            }
            addCorpus(corpus);
        }
    }

    /** A Shoebox file starts with a backslash marker. */
    private static boolean isShoebox(File f) {
        try (BufferedReader in = new BufferedReader(new FileReader(f))) {
            for (String line; (line = in.readLine()) != null;) {
                if (line.trim().length() > 0) {
                    return line.startsWith("\\");
                }
            }
        } catch (IOException e) {
            // unreadable: not served
        }
        return false;
    }

    /**
     * The corpus server: <code>port corpusDir</code>. Creates a registry on that port and binds
     * the database of corpusDir as "CorpusDatabase"; runs until killed.
     */
    public static void main(String[] a) throws Exception {
        if (a.length != 2) {
            System.err.println("usage: CorpusDatabaseImpl port corpusDir");
            System.exit(2);
        }
        CorpusDatabaseImpl db = new CorpusDatabaseImpl(new File(a[1]));
        Registry reg = LocateRegistry.createRegistry(Integer.parseInt(a[0]));
        reg.rebind("CorpusDatabase", db);
        System.out.println("CorpusDatabase of " + a[1] + " (" + db.corpora.size() + " corpora) bound on port " + a[0]);
    }

    public void addCorpus(DataTreeNode corpus) {
        corpora.add(corpus);
    }

    /** Logs in: the identity for this source and key, the same one on each call. */
    public Identity getIdentity(String source, String key) throws RemoteException {
        Identity id = new Identity(source, key);
        synchronized (identities) {
            Identity known = (Identity) identities.get(id);
            if (known == null) {
                identities.put(id, id);
                known = id;
            }
            return known;
        }
    }

    /** Logs out. */
    public void removeIdentity(Identity identity) throws RemoteException {
        identities.remove(identity);
    }

    public Vector getCorpora(Identity identity) throws RemoteException {
        return new Vector(corpora);
    }

    public Vector getChildren(Identity id) throws RemoteException {
        return getCorpora(id);
    }

    /** No tools are registered: null. */
    public ToolDatabase getToolDatabase() throws RemoteException {
        return toolDatabase;
    }

    public void collectGarbage() throws RemoteException {
        System.gc();
    }

    public void printStatistics() throws RemoteException {
        System.out.println("Corpus database " + name + ": " + corpora.size() + " corpora, "
            + identities.size() + " identities");
    }

    public String getNodeName() throws RemoteException {
        return name;
    }

    public boolean isTreeViewableLeaf() throws RemoteException {
        return corpora.isEmpty();
    }

    public DataTreeNode getParent() throws RemoteException {
        return null;
    }

    public void removeChild(DataTreeNode child) throws RemoteException {
        corpora.remove(child);
    }

    public Vector getMetaData(Identity identity) throws RemoteException {
        return new Vector(metaData);
    }

    public boolean hasMetaData(Identity identity) throws RemoteException {
        return !metaData.isEmpty();
    }

    public Vector getAvailableTools() throws RemoteException {
        return new Vector();
    }

    public boolean checkToolCondition(ToolCondition condition) throws RemoteException {
        return true;
    }

    public String toString() {
        return name;
    }
}
