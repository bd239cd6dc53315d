/*
 * Declares the remote reader and writer of transcription files. A store call names the tiers to
 * write, the encoder settings and a time interval.
 */
package mpi.eudico.server.corpora.clom;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;
import mpi.eudico.server.corpora.authorization.Identity;

/**
 * Loads a transcription from its file and stores it to a file.
 */
public interface TranscriptionStore extends Remote {
    void loadTranscription(Transcription transcription, Identity user) throws RemoteException;

    void storeTranscription(Transcription transcription, EncoderInfo encoderInfo, Vector tierNames,
        Identity user, int timeInterval) throws RemoteException;

    /**
     * Same as the previous method, but writes to the given file.
     */
    void storeTranscription(Transcription transcription, EncoderInfo encoderInfo, Vector tierNames,
        Identity user, String file, int timeInterval) throws RemoteException;
}
