package mpi.bc;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.util.Optional;
import java.util.stream.Stream;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import mpi.eudico.client.tool.viewer.corex.CorexViewer;
import mpi.eudico.search.advanced.viewer.SearchFrame;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTranscription;
import mpi.util.OurURL;

/**
 * The application: its cache and script directories, and the start of the corpus search or of
 * the Corex viewer.
 */
public class BCApp {
    /** the application's own directory for copies and settings */
    public static String cacheDir = System.getProperty("user.home") + File.separator + ".bc";
    /** where the search scripts are copied to; the working directory of perl */
    public static String scriptDir = cacheDir + File.separator + "scripts";
    /** the HTTP proxy settings (NetworkPreferencesPanel) */
    public static boolean useProxy = false;
    public static String proxyHost = "";
    public static String proxyPort = "";

    static {
        new File(cacheDir).mkdirs();
    }

    /**
     * Copies the classpath resource to scriptDir/name, so a new version replaces an old copy.
     *
     * @param remoteSource not used
     * @return the script file, or null if neither the resource nor an old copy exists
     */
    public static File checkScript(String name, String remoteSource, String resource) {
        File dir = new File(scriptDir);
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = BCApp.class.getResourceAsStream(resource)) {
            if (in != null) {
                try (OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                }
            }
        } catch (Exception e) {
            System.err.println("BCApp: cannot copy " + resource + " to " + file + ": " + e);
        }
        return file.isFile() ? file : null;
    }

    /**
     * Starts on a CGN corpus: BCApp corpusRoot [transcriptionName]. The root is a path or file:
     * URL. With a name, opens the Corex viewer on that transcription; without, the search window.
     */
    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: java mpi.bc.BCApp corpusRoot [transcriptionName]");
            System.exit(1);
        }
        Browser.defCorpusStructure = CorpusStructureFactory.get("", "CGN", args[0], Browser.cdRoot);
        if (args.length > 1) {
            final String name = args[1];
            if (findAnnotationFile(name) == null) {
                System.err.println("BCApp: no " + name + ".pri below "
                    + Browser.getCurrentCorpusStructure().getCorpusRoot() + CGN_CORPUS.ANNOT_DIR);
                System.exit(1);
            }
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    CorexViewer viewer = openTranscription(name);
                    viewer.addWindowListener(new WindowAdapter() {
                        public void windowClosed(WindowEvent e) {
                            System.exit(0);
                        }
                    });
                }
            });
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                SearchFrame frame = new SearchFrame();
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setVisible(true);
            }
        });
    }

    /**
     * Finds name.pri below the annotation directory of the current corpus.
     *
     * @return the file, or null
     */
    static File findAnnotationFile(String name) {
        try {
            File annot = new File(new OurURL(Browser.getCurrentCorpusStructure().getCorpusRoot()
                + CGN_CORPUS.ANNOT_DIR).getFile());
            try (Stream<Path> files = Files.walk(annot.toPath())) {
                Optional<Path> pri = files.filter(f -> f.getFileName().toString()
                    .equals(name + ".pri")).findFirst();
                return pri.isPresent() ? pri.get().toFile() : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Opens the Corex viewer on the named transcription of the current corpus (on the event
     * thread).
     *
     * @return the viewer, or null if there is no such transcription
     */
    public static CorexViewer openTranscription(String name) {
        File pri = findAnnotationFile(name);
        if (pri == null) {
            return null;
        }
        try {
            return new CorexViewer(new CGNTranscription(name, null, pri.getPath()), null);
        } catch (RemoteException e) {
            System.err.println("BCApp: cannot read " + pri + ": " + e.getMessage());
            return null;
        }
    }
}
