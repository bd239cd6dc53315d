/*
 * Tests that listeners sharing one lock print their lines without interleaving. The listener
 * holding the lock prints at once, and the others hold their lines back until they get the lock on
 * flush. Printer collects the printed lines in out, and after a failed claim it runs the
 * afterFailedClaim hook once, which lets the second test free the lock at an exact moment.
 */
package mpi.eudico.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SyncCommandLineListenerTest {

    /**
     * Both printers of a test pass this same object to the superclass, so they compete for it.
     */
    private final Object lock = new Object();
    private final List<String> out = new ArrayList<>();
    /** runs once after the next failed claim */
    private Runnable afterFailedClaim = () -> { };

    class Printer extends SyncCommandLineListener {
        Printer() {
            super(lock);
        }

        /**
         * Receives only the lines the superclass lets through, in the order they are printed.
         */
        public void stdUnsyncedOut(String line) {
            out.add(line);
        }

        public void stdErr(String line) {
        }

        /**
         * Wraps the claim so a test can act right after it fails. The hook is reset before it
         * runs, so it fires only once even if running it leads to another claim.
         */
        public boolean claim() {
            boolean got = super.claim();
            if (!got) {
                Runnable hook = afterFailedClaim;
                afterFailedClaim = () -> { };
                hook.run();
            }
            return got;
        }
    }

    @Test
    void linesOfTwoProcessesDoNotInterleave() {
        Printer a = new Printer();
        Printer b = new Printer();
        // a prints first and so gets the lock, and b's line is held back while a holds it.
        a.stdOut("a1");
        b.stdOut("b1");
        a.stdOut("a2");
        assertEquals(List.of("a1", "a2"), out);
        // Once a's flush frees the lock, b's held line and b2 come out after a's lines when b
        // flushes.
        a.flush();
        b.stdOut("b2");
        b.flush();
        assertEquals(List.of("a1", "a2", "b1", "b2"), out);

        // a listener whose lines were all held back writes them on its flush
        Printer c = new Printer();
        Printer d = new Printer();
        // c prints first and gets the lock, so d1 waits until c's flush frees it.
        c.stdOut("c1");
        d.stdOut("d1");
        c.flush();
        d.flush();
        assertEquals(List.of("a1", "a2", "b1", "b2", "c1", "d1"), out);
    }

    @Test
    void aFreeRightAfterAFailedClaimIsNotMissedByTheFlush() throws Exception {
        Printer holder = new Printer();
        Printer waiter = new Printer();
        holder.stdOut("h1");
        waiter.stdOut("w1");
        // the holder frees between the waiter's failed claim and its park
        afterFailedClaim = holder::free;
        Thread flush = new Thread(waiter::flush);
        flush.setDaemon(true);
        // The flush runs on its own thread, so a hang shows up as a live thread after the join
        // instead of blocking the test; as a daemon, the thread does not keep the JVM running.
        flush.start();
        flush.join(3000);
        assertFalse(flush.isAlive(), "the flush ends");
        assertEquals(List.of("h1", "w1"), out);
    }
}
