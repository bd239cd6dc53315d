package mpi.eudico.client.tool.viewer;

import java.io.IOException;
import java.util.Iterator;
import java.util.Observable;
import java.util.Vector;

import mpi.eudico.server.corpora.clom.MediaObject;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.util.DurationUnknownException;

/**
 * Creates the player, its clock controller, the video window and the views of a DisplayState,
 * and shows or hides the tiers in the views as the DisplayState says. The timeline is the one
 * view.
 */
public class ViewerManager implements DisplayStateListener {
    private final DisplayState displayState;
    private final VideoPlayer player;
    private final TimeLineController clock;
    private final TranscriptionVideoWindow videoWindow;
    private final TimeLineViewer timeLineViewer;
    /** The tiers now on the timeline. */
    private final Vector timeLineTiers = new Vector();

    /**
     * @param displayState the display state
     * @throws IOException when the transcription's media has no known duration
     */
    public ViewerManager(DisplayState displayState) throws IOException {
        this.displayState = displayState;
        MediaObject media = displayState.getTranscription().getMediaObject();
        if (media == null) {
            throw new IOException("The transcription has no media");
        }
        try {
            player = new VideoPlayer(media.getMediaURL(), media.getDuration());
        } catch (DurationUnknownException e) {
            throw new IOException(e.getMessage());
        }
        clock = new TimeLineController(player);
        videoWindow = new TranscriptionVideoWindow(displayState.getTranscription().getName(),
            player, clock);
        videoWindow.setVisible(true);
        timeLineViewer = new TimeLineViewer(this);
    }

    public DisplayState getDisplayState() {
        return displayState;
    }

    public TranscriptionVideoWindow getTranscriptionVideoWindow() {
        return videoWindow;
    }

    public TimeLineController getClockTimeLineController() {
        return clock;
    }

    /** Adds the newly visible tiers to the timeline and removes the hidden ones. */
    public void updateDisplayState(DisplayState state) {
        Vector shown = new Vector();
        Iterator iter = state.getTierIterator();
        while (iter.hasNext()) {
            Tier tier = (Tier) iter.next();
            if (state.isVisible(tier, Constants.TIMELINE_VIEW)) {
                shown.add(tier);
                if (!timeLineTiers.contains(tier)) {
                    timeLineViewer.add(tier);
                    timeLineTiers.add(tier);
                }
            }
        }
        for (Iterator old = new Vector(timeLineTiers).iterator(); old.hasNext();) {
            Tier tier = (Tier) old.next();
            if (!shown.contains(tier)) {
                timeLineViewer.remove(tier);
                timeLineTiers.remove(tier);
            }
        }
        if (timeLineTiers.isEmpty()) {
            timeLineViewer.setVisible(false);
        } else {
            timeLineViewer.updateViewer();
        }
    }

    public void update(Observable observable, Object arg) {
        if (observable instanceof DisplayState) {
            updateDisplayState((DisplayState) observable);
        }
    }
}
