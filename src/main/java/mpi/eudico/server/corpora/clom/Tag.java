package mpi.eudico.server.corpora.clom;

import java.io.Serializable;
import java.util.Vector;

/**
 * A tag: values on a tier between a begin and an end time (ms). Tags travel as copies.
 */
public interface Tag extends Serializable {
    long getBeginTime();

    long getEndTime();

    int getIndex();

    Tier getTier();

    Vector getValues();

    boolean isTimeAligned();

    boolean isAfter(Tag t);
}
