package mpi.eudico.server.corpora.clom;

import java.io.Serializable;
import mpi.eudico.server.corpora.util.DurationUnknownException;

/**
 * A media file of a transcription: its location, type and duration in milliseconds.
 */
public interface MediaObject extends Serializable {
    long getDuration() throws DurationUnknownException;

    String getMediaURL();

    String getMimeType();
}
