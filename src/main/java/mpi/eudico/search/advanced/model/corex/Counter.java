package mpi.eudico.search.advanced.model.corex;

/**
 * Small helper class that provides a mutable counter, that can be
 * put on a Vector
 */
class Counter {
    /**
     * Starts at 1, so a new counter already counts one occurrence.
     */
    protected int c = 1;
}
