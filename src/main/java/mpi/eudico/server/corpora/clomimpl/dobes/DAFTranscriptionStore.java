package mpi.eudico.server.corpora.clomimpl.dobes;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.EncoderInfo;
import mpi.eudico.server.corpora.clom.Transcription;
import mpi.eudico.server.corpora.clom.TranscriptionStore;

/**
 * Loads and stores transcriptions in the XML annotation format marked as a DAF file, VERSION "DAF". Files are read and written where
 * this store runs. The time interval is not used.
 */
public class DAFTranscriptionStore extends UnicastRemoteObject implements TranscriptionStore {
    public static final String VERSION = "DAF";

    public DAFTranscriptionStore() throws RemoteException {
    }

    /** Fills the empty transcription from its own file. */
    public void loadTranscription(Transcription transcription, Identity user) throws RemoteException {
        EAFReaderWriter.read(transcription, user);
    }

    /** Writes the transcription to its own file, the named tiers in that order (all if null). */
    public void storeTranscription(Transcription transcription, EncoderInfo encoderInfo, Vector tierNames,
        Identity user, int timeInterval) throws RemoteException {
        EAFReaderWriter.write(transcription, tierNames, user, transcription.getFullPath(), VERSION);
    }

    /** Writes the transcription to the file, the named tiers in that order (all if null). */
    public void storeTranscription(Transcription transcription, EncoderInfo encoderInfo, Vector tierNames,
        Identity user, String file, int timeInterval) throws RemoteException {
        EAFReaderWriter.write(transcription, tierNames, user, file, VERSION);
    }
}
