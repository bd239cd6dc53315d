package mpi.eudico.server.corpora.clom;

import java.io.Serializable;

/**
 * An annotation of a transcription file: an id, a value, and the time slots it spans.
 */
public interface Annotation extends Serializable {
    String getId();

    String getValue();

    TimeSlot getBegin();

    TimeSlot getEnd();
}
