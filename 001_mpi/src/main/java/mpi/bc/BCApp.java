package mpi.bc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The application: its cache and script directories.
 */
public class BCApp {
    /** the application's own directory for copies and settings */
    public static String cacheDir = System.getProperty("user.home") + File.separator + ".bc";
    /** where the search scripts are copied to; the working directory of perl */
    public static String scriptDir = cacheDir + File.separator + "scripts";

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
}
