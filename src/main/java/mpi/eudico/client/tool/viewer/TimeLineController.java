/*
 * Turns a VideoPlayer's progress into TimeLineEvents for its own listeners and passes every other
 * Controller call straight to the player. It registers as the player's listener. A StartEvent
 * starts a 100 ms Swing timer, a StopEvent stops it, and a MediaTimeSetEvent adds a single tick.
 * Each tick sends segment -1 when there is no segmentation. Otherwise it looks up the segment at
 * the current media time and sends it only when it differs from the last one sent. Calling close
 * stops the timer and detaches this controller from the player.
 */
package mpi.eudico.client.tool.viewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.media.ClockStoppedException;
import javax.media.Control;
import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.IncompatibleTimeBaseException;
import javax.media.MediaTimeSetEvent;
import javax.media.StartEvent;
import javax.media.StopEvent;
import javax.media.Time;
import javax.media.TimeBase;
import javax.swing.Timer;

/**
 * Sends TimeLineEvents to viewers as a VideoPlayer's media time moves; all Controller members are
 * the player's. The clock kind (without segmentation) sends one every 100 ms while the player runs
 * and one after each stop and seek. The per-tier kind sends one whenever the media time enters
 * another segment of its tier, with that segment's index.
 */
public class TimeLineController implements Controller, ControllerListener, ActionListener {
    private static final int TICK_MS = 100;
    private final VideoPlayer player;
    private final TierSegmentation segmentation;
    private final Vector listeners = new Vector();
    private final Timer timer;
    /**
     * The last segment index sent. getSegmentIndex returns an index or -1, so -2 never matches and
     * the first tick of a tier controller always fires.
     */
    private int segment = -2;

    /** The clock controller of a player. */
    public TimeLineController(VideoPlayer player) {
        this(player, null);
    }

    /** The controller of one tier's segments. */
    public TimeLineController(VideoPlayer player, TierSegmentation segmentation) {
        this.player = player;
        this.segmentation = segmentation;
        timer = new Timer(TICK_MS, this);
        player.addControllerListener(this);
        // A player that is already running sends no further StartEvent, so the timer is started
        // here to match its state.
        if (player.getState() == Started) {
            timer.start();
        }
    }

    /** Follows the player's start, stop and seek. */
    public void controllerUpdate(ControllerEvent event) {
        if (event instanceof StartEvent) {
            timer.start();
        } else if (event instanceof StopEvent) {
            timer.stop();
            // This tick after stopping reports the final resting position, which the stopped timer
            // would otherwise never deliver.
            tick();
        } else if (event instanceof MediaTimeSetEvent) {
            tick();
        }
    }

    /** A timer tick. */
    public void actionPerformed(ActionEvent e) {
        tick();
    }

    private void tick() {
        if (segmentation == null) {
            fire(new TimeLineEvent(this, -1));
            return;
        }
        // Nanoseconds become ms: 2.5 s is 2,500,000,000 ns, giving 2500, the segment whose begin
        // is at most 2500 and whose end lies beyond it.
        int now = segmentation.getSegmentIndex(player.getMediaTime().getNanoseconds() / 1000000L);
        // Within the same segment nothing is sent, so a tier's listeners hear only of boundary
        // crossings, including leaving every segment (-1).
        if (now != segment) {
            segment = now;
            fire(new TimeLineEvent(this, now));
        }
    }

    private void fire(ControllerEvent event) {
        // Iterates a copy so a listener may add or remove listeners while it is being notified.
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((ControllerListener) copy.elementAt(i)).controllerUpdate(event);
        }
    }

    public void addControllerListener(ControllerListener listener) {
        // Adding the same listener twice has no effect, so each listener receives one event per
        // tick.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeControllerListener(ControllerListener listener) {
        listeners.remove(listener);
    }

    public Time getDuration() {
        return player.getDuration();
    }

    public Time getMediaTime() {
        return player.getMediaTime();
    }

    /** Started (600) while the media plays. */
    public int getState() {
        return player.getState();
    }

    // The remaining Controller members are the player's.

    public int getTargetState() {
        return player.getTargetState();
    }

    public void realize() {
        player.realize();
    }

    public void prefetch() {
        player.prefetch();
    }

    public void deallocate() {
        player.deallocate();
    }

    public void close() {
        // Stops only this controller: the player is neither stopped nor closed and keeps serving
        // other listeners.
        timer.stop();
        player.removeControllerListener(this);
    }

    public Time getStartLatency() {
        return player.getStartLatency();
    }

    public Control[] getControls() {
        return player.getControls();
    }

    public Control getControl(String type) {
        return player.getControl(type);
    }

    public void setTimeBase(TimeBase base) throws IncompatibleTimeBaseException {
        player.setTimeBase(base);
    }

    public TimeBase getTimeBase() {
        return player.getTimeBase();
    }

    public void syncStart(Time at) {
        player.syncStart(at);
    }

    public void stop() {
        player.stop();
    }

    public void setStopTime(Time stopTime) {
        player.setStopTime(stopTime);
    }

    public Time getStopTime() {
        return player.getStopTime();
    }

    public void setMediaTime(Time time) {
        player.setMediaTime(time);
    }

    public long getMediaNanoseconds() {
        return player.getMediaNanoseconds();
    }

    public Time getSyncTime() {
        return player.getSyncTime();
    }

    public Time mapToTimeBase(Time t) throws ClockStoppedException {
        return player.mapToTimeBase(t);
    }

    public float getRate() {
        return player.getRate();
    }

    public float setRate(float rate) {
        return player.setRate(rate);
    }
}
