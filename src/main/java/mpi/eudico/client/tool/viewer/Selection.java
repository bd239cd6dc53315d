package mpi.eudico.client.tool.viewer;

import java.util.Observable;

/**
 * The time interval selected in a transcription's viewers, in milliseconds. Listeners are told of
 * every change.
 */
public class Selection extends Observable {
    private long beginTime;
    private long endTime;

    /**
     * Sets the selected interval and notifies the listeners.
     *
     * @param beginTime the begin in ms (may be negative)
     * @param endTime the end in ms
     */
    public void setSelection(long beginTime, long endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        setChanged();
        notifyObservers();
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void addSelectionListener(SelectionListener listener) {
        addObserver(listener);
    }

    public void removeSelectionListener(SelectionListener listener) {
        deleteObserver(listener);
    }
}
