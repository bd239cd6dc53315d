package mpi.eudico.server.corpora.clom;

import java.io.Serializable;

/**
 * A point of a time order. A slot without a time (-1) is not time aligned; the index is its
 * position in the time order.
 */
public interface TimeSlot extends Serializable {
    long getTime();

    void setTime(long time);

    boolean isTimeAligned();

    int getIndex();

    void setIndex(int index);
}
