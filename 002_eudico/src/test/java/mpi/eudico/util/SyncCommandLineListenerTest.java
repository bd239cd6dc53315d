package mpi.eudico.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SyncCommandLineListenerTest {

    @Test
    void linesOfTwoProcessesDoNotInterleave() {
        Object lock = new Object();
        List<String> out = new ArrayList<>();
        class Printer extends SyncCommandLineListener {
            Printer() {
                super(lock);
            }

            public void stdUnsyncedOut(String line) {
                out.add(line);
            }

            public void stdErr(String line) {
            }
        }
        Printer a = new Printer();
        Printer b = new Printer();
        a.stdOut("a1");
        b.stdOut("b1");
        a.stdOut("a2");
        assertEquals(List.of("a1", "a2"), out);
        a.flush();
        b.stdOut("b2");
        b.flush();
        assertEquals(List.of("a1", "a2", "b1", "b2"), out);

        // a listener whose lines were all held back writes them on its flush
        Printer c = new Printer();
        Printer d = new Printer();
        c.stdOut("c1");
        d.stdOut("d1");
        c.flush();
        d.flush();
        assertEquals(List.of("a1", "a2", "b1", "b2", "c1", "d1"), out);
    }
}
