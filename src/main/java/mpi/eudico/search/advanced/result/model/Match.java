package mpi.eudico.search.advanced.result.model;

/**
 * One hit of a search.
 */
public interface Match {

    /** The URL string of the searched file. */
    String getFileName();
}
