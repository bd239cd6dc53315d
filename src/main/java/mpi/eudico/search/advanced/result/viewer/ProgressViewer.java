package mpi.eudico.search.advanced.result.viewer;

/**
 * Shows how far a search has got.
 */
public interface ProgressViewer {

    void setProgress(int filesDone, int filesTotal);
}
