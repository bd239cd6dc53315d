package mpi.eudico.search.advanced.result.viewer;

/**
 * Receives the hits of a statistics query: state "INTERMEDIATE" once per hit, then "FINAL".
 */
public interface ResultHandler {

    void handleMatch(int queryId, String state);
}
