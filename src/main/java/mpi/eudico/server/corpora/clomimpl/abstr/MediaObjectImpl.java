package mpi.eudico.server.corpora.clomimpl.abstr;

import java.io.File;
import java.net.URL;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import mpi.eudico.server.corpora.clom.MediaObject;
import mpi.eudico.server.corpora.util.DurationUnknownException;

/**
 * A media file: its URL (or path), MIME type and duration. The duration is read from the file
 * when it is a sound file Java can read; otherwise the given duration is used (e.g. the latest
 * time of the transcription), if it is positive.
 */
public class MediaObjectImpl implements MediaObject {
    private final String mediaURL;
    private final String mimeType;
    private final long knownDuration;

    public MediaObjectImpl(String mediaURL, String mimeType, long knownDuration) {
        this.mediaURL = mediaURL;
        this.mimeType = mimeType;
        this.knownDuration = knownDuration;
    }

    /** The duration in ms. */
    public long getDuration() throws DurationUnknownException {
        if (mediaURL != null) {
            try {
                AudioFileFormat f = mediaURL.indexOf(':') > 1
                    ? AudioSystem.getAudioFileFormat(new URL(mediaURL))
                    : AudioSystem.getAudioFileFormat(new File(mediaURL));
                if (f.getFrameLength() > 0 && f.getFormat().getFrameRate() > 0) {
                    return Math.round(f.getFrameLength() * 1000.0 / f.getFormat().getFrameRate());
                }
            } catch (Exception e) {
                // not a readable sound file: fall back to the known duration
            }
        }
        if (knownDuration > 0) {
            return knownDuration;
        }
        throw new DurationUnknownException("duration of " + mediaURL + " unknown");
    }

    public String getMediaURL() {
        return mediaURL;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String toString() {
        return mediaURL;
    }
}
