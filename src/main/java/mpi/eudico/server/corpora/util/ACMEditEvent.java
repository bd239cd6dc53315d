package mpi.eudico.server.corpora.util;

import java.util.EventObject;

/**
 * An edit of an object of the corpus model: the object that changed, the operation and what
 * was changed.
 */
public class ACMEditEvent extends EventObject {
    public static final int ADD_TIER = 0;
    public static final int REMOVE_TIER = 1;
    public static final int ADD_LINGUISTIC_TYPE = 2;
    public static final int REMOVE_LINGUISTIC_TYPE = 3;
    public static final int CHANGE_LINGUISTIC_TYPE = 4;
    /** The tags of the transcription's tiers changed (loaded or replaced). */
    public static final int CHANGE_ANNOTATIONS = 6;
    public static final int CHANGE_TRANSCRIPTION = 10;
    /** The times of the time order changed, and with them the times of the tags. */
    public static final int CHANGE_TIMESLOTS = 14;

    private final int operation;
    private final Object modification;

    public ACMEditEvent(Object source, int operation, Object modification) {
        super(source);
        this.operation = operation;
        this.modification = modification;
    }

    public int getOperation() {
        return operation;
    }

    public Object getModification() {
        return modification;
    }
}
