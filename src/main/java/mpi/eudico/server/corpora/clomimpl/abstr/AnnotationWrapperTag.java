package mpi.eudico.server.corpora.clomimpl.abstr;

import mpi.eudico.server.corpora.clom.Annotation;
import mpi.eudico.server.corpora.clom.Tier;

/**
 * A tag that wraps an annotation of a transcription file: its times are those of the
 * annotation's time slots, so they follow every change of the time order; its value is the
 * annotation's value.
 */
public class AnnotationWrapperTag extends TagImpl {
    private final Annotation annotation;

    public AnnotationWrapperTag(Annotation annotation, Tier tier) {
        super(annotation.getBegin().getTime(), annotation.getEnd().getTime(), tier);
        this.annotation = annotation;
        values.add(annotation.getValue());
    }

    public Annotation getAnnotation() {
        return annotation;
    }

    public long getBeginTime() {
        return annotation.getBegin().getTime();
    }

    public long getEndTime() {
        return annotation.getEnd().getTime();
    }
}
