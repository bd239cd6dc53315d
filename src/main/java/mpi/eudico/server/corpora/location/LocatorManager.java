package mpi.eudico.server.corpora.location;

import java.io.Serializable;

/**
 * Finds the places of the resources of a transcription.
 */
public class LocatorManager implements Serializable {
}
