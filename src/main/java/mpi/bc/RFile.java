package mpi.bc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import mpi.util.OurURL;

/**
 * A file given by a path relative to a base URL, local or remote.
 */
public class RFile {
    private OurURL url;

    public RFile(OurURL base, String path) {
        try {
            url = new OurURL(base, path);
        } catch (MalformedURLException e) {
            url = null;
        }
    }

    /**
     * A file URL is checked on disk; any other URL is opened.
     */
    public boolean exists() {
        if (url == null) {
            return false;
        }
        if ("file".equals(url.getProtocol())) {
            return new File(url.getFile()).exists();
        }
        try {
            InputStream in = url.openStream();
            in.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
