/*
 * Checks that ViewerTools converts seconds to hh:mm:ss.mmm text and back, and that bad text gives
 * a negative value.
 */
package mpi.eudico.client.tool.viewer;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ViewerToolsTest {
    @Test
    void timeTextBothWaysAndErrorValue() {
        assertEquals("01:02:03.500", ViewerTools.toString(3723.5));
        assertEquals("00:00:00.000", ViewerTools.toString(0));
        assertEquals(3723.5, ViewerTools.toSeconds("01:02:03.500"), 1e-9);
        // Two fields are read as minutes and seconds: 60 + 2.25 = 62.25.
        assertEquals(62.25, ViewerTools.toSeconds("1:02.25"), 1e-9);
        assertEquals(3723.5, ViewerTools.toSeconds(ViewerTools.toString(3723.5)), 1e-9);
        // A negative result flags four fields, 61 minutes, non-numeric text or empty text.
        assertTrue(ViewerTools.toSeconds("1:2:3:4") < 0);
        assertTrue(ViewerTools.toSeconds("00:61:00") < 0);
        assertTrue(ViewerTools.toSeconds("abc") < 0);
        assertTrue(ViewerTools.toSeconds("") < 0);
    }
}
