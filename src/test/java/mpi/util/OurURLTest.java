/*
 * Checks that OurURL turns a file URL with a drive letter and backslashes into one with forward
 * slashes and a slash before the drive, and leaves a plain path unchanged.
 */
package mpi.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OurURLTest {

    @Test
    void deviceLettersAndBackslashesBecomeFileURLs() throws Exception {
        OurURL url = new OurURL("file:C:\\data\\cgn\\fn000001.sea");
        assertEquals("file:/C:/data/cgn/fn000001.sea", url.toString());
        assertEquals("C:/data/cgn/fn000001.sea", url.getFile());
        assertEquals("file:/data/x.sea", new OurURL("file:/data/x.sea").toString());
        // The four-argument constructor treats the file part the same way, giving /d:/x as the
        // path.
        assertEquals("/d:/x", new OurURL("file", "", -1, "d:\\x").toURL().getPath());
    }
}
