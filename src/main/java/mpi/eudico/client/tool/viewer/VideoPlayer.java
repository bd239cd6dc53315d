/*
 * Wraps one media file behind the JMF Controller interface, so viewers can play, stop, seek and
 * read a media time whether or not a real player can be built. The constructor tries to create,
 * realize and prefetch a JMF player, waiting up to five seconds. If that fails it runs a
 * BasicClock on the system time base, using the given duration. After construction exactly one of
 * player and clock is non-null, and every Controller method branches on which one exists.
 * Listeners registered here receive the player's forwarded events, or events this class creates
 * for the clock, including an end-of-media event from a one-shot Swing timer.
 */
package mpi.eudico.client.tool.viewer;

import java.awt.Component;
import java.io.File;
import java.util.Vector;

import javax.media.ClockStoppedException;
import javax.media.Control;
import javax.media.Controller;
import javax.media.ControllerErrorEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.IncompatibleTimeBaseException;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.MediaTimeSetEvent;
import javax.media.Player;
import javax.media.StartEvent;
import javax.media.StopByRequestEvent;
import javax.media.Time;
import javax.media.TimeBase;

import com.sun.media.BasicClock;

/**
 * The media player of a transcription's viewers: a JMF player for the media file. Where JMF cannot
 * realize and prefetch a player (no sound device), JMF's own BasicClock stands in for the device:
 * the media time runs, start, stop and setMediaTime work and the same events (StartEvent,
 * StopByRequestEvent, EndOfMediaEvent, MediaTimeSetEvent) reach the listeners.
 */
public class VideoPlayer implements Controller, ControllerListener {
    /**
     * Upper bound on the constructor's wait for prefetch; media that takes longer falls back to
     * the clock.
     */
    private static final long PREFETCH_WAIT_MS = 5000;
    private Player player;
    private BasicClock clock;
    private final Time duration;
    private final Vector listeners = new Vector();
    private javax.swing.Timer endOfMedia;
    /**
     * Set by controllerUpdate once the player reaches Prefetched or reports an error; it is read
     * and written under this object's monitor while createPlayer waits.
     */
    private boolean prefetchDone;

    /**
     * @param mediaURL the media file, as URL or file path (may be null)
     * @param durationMs the media duration in ms, used where no player can be realized
     */
    public VideoPlayer(String mediaURL, long durationMs) {
        if (mediaURL != null && mediaURL.length() > 0) {
            // A colon past index 1 marks a URL such as file:/x.wav (colon at 4). C:\x.wav has its
            // colon at 1 and, like a plain path, is turned into a file URI.
            player = createPlayer(mediaURL.indexOf(':') > 1 ? mediaURL
                    : new File(mediaURL).toURI().toString());
        }
        // The player's own duration wins; the given milliseconds are used only when it reports
        // DURATION_UNKNOWN or no player exists. For example, 90000 ms becomes 90,000,000,000 ns,
        // and negative values are taken as 0.
        if (player != null && player.getDuration() != DURATION_UNKNOWN) {
            duration = player.getDuration();
        } else {
            duration = new Time(Math.max(durationMs, 0) * 1000000L);
        }
        if (player == null) {
            // The clock replaces the player; its media time only runs against a time base, hence
            // the system one.
            clock = new BasicClock();
            try {
                clock.setTimeBase(Manager.getSystemTimeBase());
            } catch (IncompatibleTimeBaseException e) {
                e.printStackTrace();
            }
        }
    }

    /** A realized and prefetched player, or null. */
    private Player createPlayer(String url) {
        Player p = null;
        try {
            // Blocks until the player is realized or throws; every exception ends in the catch
            // below and a null result.
            p = Manager.createRealizedPlayer(new MediaLocator(url));
            synchronized (this) {
                // Cleared before the listener is added, so any event from the prefetch can end the
                // wait.
                prefetchDone = false;
                p.addControllerListener(this);
                p.prefetch();
                long end = System.currentTimeMillis() + PREFETCH_WAIT_MS;
                while (!prefetchDone && System.currentTimeMillis() < end) {
                    // wait releases the monitor, letting controllerUpdate enter its synchronized
                    // block and call notifyAll. The 100 ms slices recheck the deadline even
                    // without a notification.
                    wait(100);
                }
            }
            // An error or a timeout leaves the player below Prefetched; it is then detached and
            // closed so the caller falls back to the clock.
            if (p.getState() >= Prefetched) {
                return p;
            }
            p.removeControllerListener(this);
            p.close();
        } catch (Exception e) {
            System.err.println("No media player for " + url + ": " + e.getMessage());
        }
        return null;
    }

    /** Forwards the player's events to this player's listeners. */
    public void controllerUpdate(ControllerEvent event) {
        // During the prefetch wait, events only serve to end the wait and are not forwarded, so
        // listeners see nothing of the player's setup.
        if (!prefetchDone) {
            synchronized (this) {
                if (event.getSourceController().getState() >= Prefetched
                        || event instanceof ControllerErrorEvent) {
                    prefetchDone = true;
                    notifyAll();
                }
            }
            return;
        }
        fire(event);
    }

    private void fire(ControllerEvent event) {
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((ControllerListener) copy.elementAt(i)).controllerUpdate(event);
        }
    }

    public Component getVisualComponent() {
        return player == null ? null : player.getVisualComponent();
    }

    public void start() {
        if (player != null) {
            player.start();
        } else if (clock.getState() != BasicClock.STARTED) {
            Time now = clock.getMediaTime();
            // At or past the end the clock does not start and no StartEvent is sent, as after an
            // EndOfMediaEvent until the time is moved back.
            if (now.getNanoseconds() >= duration.getNanoseconds()) {
                return;
            }
            // Syncing to the time base's current time starts the run at once from the present
            // media time.
            clock.syncStart(clock.getTimeBase().getTime());
            scheduleEndOfMedia();
            fire(new StartEvent(this, Prefetched, Started, Started, now, clock.getTimeBase().getTime()));
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        } else if (clock.getState() == BasicClock.STARTED) {
            clock.stop();
            // Cancels the pending end-of-media timer; with the clock stopped, no end event is due.
            endOfMedia.stop();
            fire(new StopByRequestEvent(this, Started, Prefetched, Prefetched, clock.getMediaTime()));
        }
    }

    public void setMediaTime(Time time) {
        if (player != null) {
            player.setMediaTime(time);
            return;
        }
        // Clamped to the media: with a 60 s duration, 75 s becomes 60 s and -2 s becomes 0.
        long nanos = Math.max(0, Math.min(time.getNanoseconds(), duration.getNanoseconds()));
        // A running clock is stopped, moved and restarted, so play continues from the new time and
        // the end timer is rescheduled for the new remaining length.
        if (clock.getState() == BasicClock.STARTED) {
            clock.stop();
            clock.setMediaTime(new Time(nanos));
            clock.syncStart(clock.getTimeBase().getTime());
            scheduleEndOfMedia();
        } else {
            clock.setMediaTime(new Time(nanos));
        }
        // Sent whether running or not, so listeners such as TimeLineController update after every
        // seek.
        fire(new MediaTimeSetEvent(this, new Time(nanos)));
    }

    /** Stops the clock at the end of the media, as a player does. */
    private void scheduleEndOfMedia() {
        if (endOfMedia != null) {
            endOfMedia.stop();
        }
        // Remaining media in ms: a 60 s duration with the clock at 45 s gives a 15000 ms delay.
        long restMs = (duration.getNanoseconds() - clock.getMediaNanoseconds()) / 1000000L;
        endOfMedia = new javax.swing.Timer((int) Math.max(0, restMs), e -> {
            // The clock may have been stopped in the meantime, in which case the timer does
            // nothing.
            if (clock.getState() == BasicClock.STARTED) {
                clock.stop();
                // Parks the time exactly at the end, so a later start sees no media left and
                // returns.
                clock.setMediaTime(duration);
                fire(new EndOfMediaEvent(this, Started, Prefetched, Prefetched, duration));
            }
        });
        endOfMedia.setRepeats(false);
        endOfMedia.start();
    }

    public Time getMediaTime() {
        return player != null ? player.getMediaTime() : clock.getMediaTime();
    }

    public long getMediaNanoseconds() {
        return getMediaTime().getNanoseconds();
    }

    public Time getDuration() {
        return duration;
    }

    /** Started (600) while the media time runs, else Prefetched (500) for the clock. */
    public int getState() {
        if (player != null) {
            return player.getState();
        }
        // The clock reports only these two states, which TimeLineController compares with Started.
        return clock.getState() == BasicClock.STARTED ? Started : Prefetched;
    }

    public int getTargetState() {
        return player != null ? player.getTargetState() : getState();
    }

    public void deallocate() {
        if (player != null) {
            player.deallocate();
        } else {
            stop();
        }
    }

    public void close() {
        if (player != null) {
            player.close();
        } else {
            stop();
        }
    }

    public void addControllerListener(ControllerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeControllerListener(ControllerListener listener) {
        listeners.remove(listener);
    }

    // The remaining Controller members delegate to the player or the clock.

    public void realize() {
        if (player != null) {
            player.realize();
        }
    }

    public void prefetch() {
        if (player != null) {
            player.prefetch();
        }
    }

    public Time getStartLatency() {
        return player != null ? player.getStartLatency() : new Time(0L);
    }

    public Control[] getControls() {
        return player != null ? player.getControls() : new Control[0];
    }

    public Control getControl(String type) {
        return player != null ? player.getControl(type) : null;
    }

    public void setTimeBase(TimeBase base) throws IncompatibleTimeBaseException {
        if (player != null) {
            player.setTimeBase(base);
        } else {
            clock.setTimeBase(base);
        }
    }

    public TimeBase getTimeBase() {
        return player != null ? player.getTimeBase() : clock.getTimeBase();
    }

    public void syncStart(Time at) {
        if (player != null) {
            player.syncStart(at);
        } else {
            // The clock ignores the requested time and starts now.
            start();
        }
    }

    public void setStopTime(Time stopTime) {
        if (player != null) {
            player.setStopTime(stopTime);
        } else {
            clock.setStopTime(stopTime);
        }
    }

    public Time getStopTime() {
        return player != null ? player.getStopTime() : clock.getStopTime();
    }

    public Time getSyncTime() {
        return player != null ? player.getSyncTime() : clock.getSyncTime();
    }

    public Time mapToTimeBase(Time t) throws ClockStoppedException {
        return player != null ? player.mapToTimeBase(t) : clock.mapToTimeBase(t);
    }

    public float getRate() {
        return player != null ? player.getRate() : clock.getRate();
    }

    public float setRate(float rate) {
        return player != null ? player.setRate(rate) : clock.setRate(rate);
    }
}
