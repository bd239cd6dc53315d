package mpi.eudico.server.corpora.clom;

import java.io.Serializable;

/**
 * The tools known to a corpus database.
 */
public interface ToolDatabase extends Serializable {
}
