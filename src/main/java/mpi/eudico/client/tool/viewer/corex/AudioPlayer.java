package mpi.eudico.client.tool.viewer.corex;

import java.io.File;
import java.net.URL;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.media.Clock;
import javax.media.Controller;
import javax.media.ControllerClosedEvent;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.Time;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import com.sun.media.BasicClock;

import mpi.eudico.client.tool.viewer.enhanced.ControllerEvent;
import mpi.eudico.client.tool.viewer.enhanced.ControllerListener;
import mpi.eudico.client.tool.viewer.enhanced.Selection;
import mpi.eudico.client.tool.viewer.enhanced.StopEvent;
import mpi.eudico.client.tool.viewer.enhanced.TimeEvent;

/**
 * Plays an audio file with a JMF player. Where JMF cannot realize a player (no sound device), a
 * JMF BasicClock takes its place: the media time runs and the same events fire, without sound.
 * While playing, a TimeEvent is sent every 50 ms; a StopEvent when playback stops. Events are
 * sent on the Swing event thread, except the one from setMediaTime, which goes to the caller's.
 */
public class AudioPlayer implements javax.media.ControllerListener {
    private static final int TICK_MS = 50;

    private final Player player;
    private final Clock clock;
    private final long duration;
    private final Vector listeners = new Vector();
    private final Timer timer;
    private Selection selection;
    private boolean playingInterval;
    private long stopAt;

    /**
     * @param url the audio file
     */
    public AudioPlayer(URL url) {
        player = createPrefetchedPlayer(url);
        if (player != null) {
            player.addControllerListener(this);
        }
        clock = (player != null) ? (Clock) player : new BasicClock();
        clock.setMediaTime(new Time(0L));
        duration = readDuration(url);
        timer = new Timer(TICK_MS, e -> tick());
    }

    /**
     * @return a JMF player that could be realized and prefetched (it holds the sound device),
     * else null
     */
    private static Player createPrefetchedPlayer(URL url) {
        try {
            Player p = Manager.createRealizedPlayer(new MediaLocator(url));
            CountDownLatch done = new CountDownLatch(1);
            javax.media.ControllerListener l = e -> {
                if (e instanceof PrefetchCompleteEvent || e instanceof ControllerClosedEvent) {
                    done.countDown();
                }
            };
            p.addControllerListener(l);
            p.prefetch();
            done.await(5, TimeUnit.SECONDS);
            p.removeControllerListener(l);
            if (p.getState() >= Controller.Prefetched) {
                return p;
            }
            // e.g. "cannot open the audio device"
            p.close();
        } catch (Throwable t) {
            // no player for this medium on this machine
        }
        return null;
    }

    private long readDuration(URL url) {
        if (player != null && player.getDuration() != Player.DURATION_UNKNOWN
            && player.getDuration() != Player.DURATION_UNBOUNDED) {
            return player.getDuration().getNanoseconds() / 1000000L;
        }
        try {
            AudioFileFormat f = "file".equals(url.getProtocol())
                ? AudioSystem.getAudioFileFormat(new File(url.toURI()))
                : AudioSystem.getAudioFileFormat(url);
            if (f.getFrameLength() > 0) {
                return (long) (f.getFrameLength() * 1000.0 / f.getFormat().getFrameRate());
            }
        } catch (Exception e) {
            // length unknown: play until stopped
        }
        return Long.MAX_VALUE;
    }

    /**
     * @return true when no JMF player could be realized and the clock stands in for it
     */
    public boolean isClockOnly() {
        return player == null;
    }

    public void addControllerListener(ControllerListener l) {
        listeners.add(l);
    }

    private void fire(ControllerEvent e) {
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            ((ControllerListener) ls[i]).controllerUpdate(e);
        }
    }

    /**
     * @return the medium's length in ms, Long.MAX_VALUE when unknown
     */
    public long getDuration() {
        return duration;
    }

    public long getMediaTime() {
        return clock.getMediaNanoseconds() / 1000000L;
    }

    /**
     * Sets the media time and sends a TimeEvent.
     */
    public void setMediaTime(long ms) {
        clock.setMediaTime(new Time(ms * 1000000L));
        fire(new TimeEvent(this));
    }

    /**
     * @param s the interval that start plays, or null for the whole medium
     */
    public void setSelection(Selection s) {
        selection = s;
    }

    /**
     * @return Controller.Started while playing, else Controller.Prefetched (or the JMF player's
     * state)
     */
    public int getState() {
        if (player != null) {
            return player.getState();
        }
        return ((BasicClock) clock).getState() == BasicClock.STARTED ? Controller.Started
            : Controller.Prefetched;
    }

    public boolean isPlaying() {
        return timer.isRunning();
    }

    /**
     * @return true while a selection is being played
     */
    public boolean isPlayingInterval() {
        return isPlaying() && playingInterval;
    }

    /**
     * Starts playback at the media time, or at the begin of the selection when the time is
     * outside it; it stops at the end of the selection or of the medium.
     */
    public void start() {
        if (isPlaying()) {
            return;
        }
        long t = getMediaTime();
        stopAt = duration;
        playingInterval = false;
        if (selection != null && selection.getEndTime() > selection.getBeginTime()) {
            if (t < selection.getBeginTime() || t >= selection.getEndTime()) {
                t = selection.getBeginTime();
            }
            stopAt = selection.getEndTime();
            playingInterval = true;
        } else if (t >= duration) {
            t = 0;
        }
        clock.setMediaTime(new Time(t * 1000000L));
        if (player != null) {
            player.setStopTime(Clock.RESET);
            if (stopAt != Long.MAX_VALUE) {
                player.setStopTime(new Time(stopAt * 1000000L));
            }
            player.start();
        } else {
            clock.syncStart(clock.getTimeBase().getTime());
        }
        timer.start();
    }

    /**
     * Stops playback and sends a StopEvent.
     */
    public void stop() {
        if (!isPlaying()) {
            return;
        }
        timer.stop();
        clock.stop();
        playingInterval = false;
        fire(new StopEvent(this));
    }

    private void tick() {
        if (getMediaTime() >= stopAt) {
            clock.stop();
            clock.setMediaTime(new Time(stopAt * 1000000L));
            fire(new TimeEvent(this));
            stop();
            return;
        }
        fire(new TimeEvent(this));
    }

    /**
     * Stops and releases the player.
     */
    public void close() {
        stop();
        if (player != null) {
            player.close();
        }
    }

    /**
     * A stop of the JMF player itself (end of media, stop time) ends playback here too.
     */
    public void controllerUpdate(javax.media.ControllerEvent e) {
        if (e instanceof javax.media.StopEvent) {
            SwingUtilities.invokeLater(() -> stop());
        }
    }
}
