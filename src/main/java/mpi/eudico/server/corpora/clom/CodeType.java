package mpi.eudico.server.corpora.clom;

import java.io.Serializable;

/**
 * A named code (track) of tag values.
 */
public interface CodeType extends Serializable {
    String getName();
}
