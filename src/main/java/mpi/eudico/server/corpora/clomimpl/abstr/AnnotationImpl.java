package mpi.eudico.server.corpora.clomimpl.abstr;

import mpi.eudico.server.corpora.clom.Annotation;
import mpi.eudico.server.corpora.clom.TimeSlot;

/**
 * An annotation of a transcription file: an id, a value, and the two time slots it spans.
 */
public class AnnotationImpl implements Annotation {
    private final String id;
    private String value;
    private final TimeSlot begin;
    private final TimeSlot end;

    public AnnotationImpl(String id, String value, TimeSlot begin, TimeSlot end) {
        this.id = id;
        this.value = value;
        this.begin = begin;
        this.end = end;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public TimeSlot getBegin() {
        return begin;
    }

    public TimeSlot getEnd() {
        return end;
    }

    public String toString() {
        return value;
    }
}
