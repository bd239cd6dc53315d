package mpi.eudico.server.corpora.clom;

import java.io.Serializable;

/**
 * Settings for a store that writes a transcription.
 */
public interface EncoderInfo extends Serializable {
}
