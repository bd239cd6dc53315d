package mpi.eudico.client.tool.viewer;

import java.util.Observable;

import mpi.eudico.server.corpora.clom.Tag;

/**
 * The tag the viewers of a transcription point at, kept with the selection it belongs to.
 * Listeners are told of every change.
 */
public class Cursor extends Observable {
    private final Selection selection;
    private Tag cursorTag;

    public Cursor(Selection selection) {
        this.selection = selection;
    }

    /**
     * Makes the tag the cursor and notifies the listeners.
     *
     * @param tag the tag, or null for none
     */
    public void setCursor(Tag tag) {
        cursorTag = tag;
        setChanged();
        notifyObservers();
    }

    public Tag getCursorTag() {
        return cursorTag;
    }

    public void addCursorListener(CursorListener listener) {
        addObserver(listener);
    }

    public void removeCursorListener(CursorListener listener) {
        deleteObserver(listener);
    }
}
