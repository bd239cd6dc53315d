package mpi.eudico.server.corpora.clomimpl.cgn;

import java.io.File;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.MediaObject;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clomimpl.abstr.MediaObjectImpl;
import mpi.eudico.server.corpora.clomimpl.abstr.TranscriptionImpl;
import mpi.eudico.server.corpora.util.DataTreeNode;

/**
 * A transcription read from a CGN annotation file (.pri, see CGNParser):
 * one CGNTier per speaker; the tags are read on the first request.
 *
 */
public class CGNTranscription extends TranscriptionImpl {
    private final String priFileName;
    private final HashSet tracks;
    private boolean tagsLoaded = false;

    /**
     * Constructor. Adds itself to a CGNSession parent and makes the tiers.
     *
     * @param name the name, the base name of the .pri file
     * @param parent the session
     * @param priFileName the path of the .pri file
     *
     * @throws RemoteException when there are rmi related problems
     */
    public CGNTranscription(String name, DataTreeNode parent, String priFileName)
           throws RemoteException {
        super(name, parent);
        this.priFileName = priFileName;
        if (parent instanceof CGNSession) {
            ((CGNSession) parent).addTranscription(this);
        }
        CGNParser parser = CGNParser.Instance();
        for (Iterator it = parser.getTierNames(priFileName).iterator(); it.hasNext();) {
            addTier(new CGNTier((String) it.next(), this, null));
        }
        tracks = parser.getTracks(priFileName);
    }

    /**
     * Reads the tags of all tiers, once.
     *
     * @param identity the identity
     *
     * @throws RemoteException when there are rmi related problems
     */
    public synchronized void loadTags(Identity identity) throws RemoteException {
        if (tagsLoaded) {
            return;
        }
        tagsLoaded = true;
        CGNParser parser = CGNParser.Instance();
        for (Iterator it = getTiers(identity).iterator(); it.hasNext();) {
            Tier tier = (Tier) it.next();
            Vector[] tags = parser.getTagsFor(tier.getName(), priFileName);
            for (int j = 0; j < tags[0].size(); j++) {
                long[] times = (long[]) tags[2].get(j);
                CGNTag tag = new CGNTag(times[0], times[1], tier, j, (String) tags[1].get(j));
                tag.addValue(tags[0].get(j));
                tier.addTag(tag);
            }
        }
    }

    /**
     * Tells if a word in the file carries the track.
     *
     * @param trackName ORT, WID, POS, LEM, LID, NID, MAR, PHO, PR1, PR2, BEG or END
     *
     * @return true if the track is present
     */
    public boolean containsTrack(String trackName) {
        return tracks.contains(trackName);
    }

    /**
     * Tells if the .pri file exists.
     *
     * @return true if the file exists
     */
    public boolean tagFileExists() {
        return new File(priFileName).exists();
    }

    /**
     * Returns the directories of the .pri file below the pri directory.
     *
     * @return e.g. "comp-a/nl/", or ""
     */
    public String getReleaseString() {
        String path = priFileName.replace('\\', '/');
        int i = path.lastIndexOf("/pri/");
        if (i < 0) {
            return "";
        }
        return path.substring(i + 5, path.lastIndexOf('/') + 1);
    }

    /**
     * Returns the audio file: the MEDIA record, relative to the .pri directory,
     * or else the .wav of the same name.
     *
     * @return the path or URL of the audio file
     */
    public String getMediaFile() {
        String media = CGNParser.Instance().getMediaFile(priFileName);
        if (media == null) {
            media = new File(priFileName).getName().replaceFirst("\\.pri$", "") + ".wav";
        } else if (media.matches("^[A-Za-z][A-Za-z0-9+.-]+:.*") || new File(media).isAbsolute()) {
            return media;
        }
        return new File(new File(priFileName).getAbsoluteFile().getParentFile(), media).getPath();
    }

    /**
     * Returns the audio of this transcription; its duration falls back to the
     * end of the last tag.
     *
     * @return the media object of getMediaFile()
     *
     * @throws RemoteException when there are rmi related problems
     */
    public MediaObject getMediaObject() throws RemoteException {
        return new MediaObjectImpl(getMediaFile(), null, getLatestTime());
    }
}
