package mpi.bc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import mpi.eudico.search.advanced.viewer.SearchFrame;

/**
 * The application: its cache and script directories, and the start of the corpus search.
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
     * Starts on a CGN corpus: BCApp corpusRoot (a path or file: URL); opens the search window.
     */
    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: java mpi.bc.BCApp corpusRoot");
            System.exit(1);
        }
        Browser.defCorpusStructure = CorpusStructureFactory.get("", "CGN", args[0], Browser.cdRoot);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                SearchFrame frame = new SearchFrame();
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setVisible(true);
            }
        });
    }
}
