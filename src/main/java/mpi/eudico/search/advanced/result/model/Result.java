package mpi.eudico.search.advanced.result.model;

import java.util.Vector;

/**
 * The matches of a query. Filled on the search's reader thread while the interface reads it.
 */
public class Result {
    private final Vector matches = new Vector();

    public synchronized void addMatch(Match m) {
        matches.add(m);
    }

    public synchronized int getMatchCount() {
        return matches.size();
    }

    public synchronized Match getMatch(int i) {
        return (Match) matches.get(i);
    }

    public synchronized void reset() {
        matches.clear();
    }
}
