package mpi.eudico.server.corpora.clom;

import java.io.Serializable;

/**
 * Time information about a transcription's recording.
 */
public interface MetaTime extends Serializable {
}
