package mpi.bc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream; the caller closes both streams.
 */
public class StreamCopier {
    private StreamCopier() {
    }

    /**
     * Copies all bytes of in to out and flushes out.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }
}
