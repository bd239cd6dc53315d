package mpi.eudico.search.advanced.model;

/**
 * The tool (window) that a search engine tells when a search starts and ends.
 */
public interface SearchTool {

    void searchStarted();

    /** May be called on a background thread. */
    void searchStopped();
}
