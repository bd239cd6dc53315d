package mpi.eudico.client.tool.viewer.corex;

import java.util.Vector;

import mpi.eudico.client.tool.viewer.enhanced.ControllerEvent;
import mpi.eudico.client.tool.viewer.enhanced.ControllerListener;
import mpi.eudico.client.tool.viewer.enhanced.TimeEvent;

/**
 * The media clock of a viewer while no audio player is open: it holds a media time and tells its
 * listeners when it is set.
 */
public class TranscriptionController {
    private long mediaTime;
    private final Vector listeners = new Vector();

    public void addControllerListener(ControllerListener l) {
        listeners.add(l);
    }

    /**
     * Stores the time, then sends a TimeEvent to the listeners (synchronously).
     */
    public void setMediaTime(long ms) {
        mediaTime = ms;
        ControllerEvent e = new TimeEvent(this);
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            ((ControllerListener) ls[i]).controllerUpdate(e);
        }
    }

    public long getMediaTime() {
        return mediaTime;
    }
}
