/*
 * Plays a generated WAV file through AudioPlayer and checks its events. A seek sends a TimeEvent,
 * and playing a selection sends TimeEvents while it runs and ends with a StopEvent at the
 * selection's end. Events arrive from other threads, so the list is a CopyOnWriteArrayList, and
 * the test waits for the event thread before its last checks.
 */
package mpi.eudico.client.tool.viewer.corex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.media.Controller;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mpi.eudico.client.tool.viewer.enhanced.ControllerEvent;
import mpi.eudico.client.tool.viewer.enhanced.Selection;
import mpi.eudico.client.tool.viewer.enhanced.StopEvent;
import mpi.eudico.client.tool.viewer.enhanced.TimeEvent;

class AudioPlayerTest {
    @TempDir
    File dir;

    /** a wav of the given length: 8 kHz, 8 bit, mono */
    static File wav(File dir, int ms) throws Exception {
        File f = new File(dir, "t.wav");
        // At 8000 samples a second and one byte a sample, each millisecond takes 8 bytes: 2000 ms
        // gives 16000 bytes.
        byte[] d = new byte[8 * ms];
        for (int i = 0; i < d.length; i++) {
            // A 440 Hz sine of amplitude 100 stays within a signed byte's range.
            d[i] = (byte) (100 * Math.sin(i * 2 * Math.PI * 440 / 8000));
        }
        // Signed, little-endian samples; with one byte a sample the byte order has no effect.
        AudioFormat fmt = new AudioFormat(8000f, 8, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(d), fmt, d.length),
            AudioFileFormat.Type.WAVE, f);
        return f;
    }

    @Test
    void playsTheSelectionWithTimeAndStopEvents() throws Exception {
        AudioPlayer p = new AudioPlayer(wav(dir, 2000).toURI().toURL());
        List<ControllerEvent> events = new CopyOnWriteArrayList<>();
        p.addControllerListener(events::add);
        assertEquals(2000, p.getDuration());

        p.setMediaTime(100);
        // The seek's event is counted before setMediaTime returns.
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof TimeEvent);

        Selection s = new Selection();
        s.setSelection(500, 800);
        p.setSelection(s);
        // Playback covers only the 500-800 ms selection.
        p.start();
        assertTrue(p.isPlaying());
        assertTrue(p.isPlayingInterval());
        assertEquals(Controller.Started, p.getState());
        long t0 = System.currentTimeMillis();
        // Polls every 20 ms until playback ends, and gives up after 3 s.
        while (p.isPlaying() && System.currentTimeMillis() - t0 < 3000) {
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(() -> { }); // the stop's events are sent on the event thread
        assertFalse(p.isPlaying());
        // The player stops at the selection's end, 800 ms.
        assertEquals(800, p.getMediaTime());
        assertTrue(events.get(events.size() - 1) instanceof StopEvent);
        // At least four time updates arrive during the 300 ms played.
        assertTrue(events.stream().filter(e -> e instanceof TimeEvent).count() >= 4);
        p.close();
    }
}
