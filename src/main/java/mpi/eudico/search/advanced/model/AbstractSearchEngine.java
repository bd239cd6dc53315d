package mpi.eudico.search.advanced.model;

import mpi.eudico.search.advanced.query.model.Query;
import mpi.eudico.search.advanced.result.model.Match;

/**
 * Base of the search engines: runs a query, tells the search tool when the search starts and
 * ends, and measures its duration.
 */
public abstract class AbstractSearchEngine {
    protected SearchTool searchTool;
    protected Query query;
    private long startTime;
    private long duration;

    /**
     * Starts a search for the query. The search may end later, on another thread (searchReady).
     */
    public void execute(Query query) throws Exception {
        this.query = query;
        startTime = System.currentTimeMillis();
        if (searchTool != null) {
            searchTool.searchStarted();
        }
        startSearchEngine();
    }

    public abstract void startSearchEngine();

    public abstract void addMatch(Match m);

    public void resetResult() {
    }

    /**
     * Called when the search has ended.
     */
    protected void searchReady() {
        duration = System.currentTimeMillis() - startTime;
        if (searchTool != null) {
            searchTool.searchStopped();
        }
    }

    /** Milliseconds between execute and the end of the search. */
    public long getSearchDuration() {
        return duration;
    }

    public void stopExecution() {
        searchReady();
    }

    public int getNumberOfMatches() {
        return query.getResult().getMatchCount();
    }

    public void setProgressViewer(Object o) {
    }
}
