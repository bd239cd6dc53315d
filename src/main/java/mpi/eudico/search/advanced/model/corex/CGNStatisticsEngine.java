package mpi.eudico.search.advanced.model.corex;

import java.awt.Component;
import java.util.List;
import java.util.Vector;

import mpi.bc.BCNodeId;
import mpi.bc.Browser;
import mpi.bc.CorpusList;
import mpi.eudico.search.advanced.model.FileSubsetSpecifier;
import mpi.eudico.search.advanced.model.SearchTool;
import mpi.eudico.search.advanced.query.model.Query;
import mpi.eudico.search.advanced.result.model.Match;
import mpi.eudico.search.advanced.result.viewer.ResultHandler;

/**
 * Statistics engine for the CGN Corpus ('Corex')
 */
public class CGNStatisticsEngine extends CGNSearchEngine {
    /**
     * queryId and nodeId are overwritten by each execute call and read while the search runs.
     */
    private int queryId;
    private BCNodeId nodeId;
    private ResultHandler resultHandler;
    private int numOfHits = 0;

    /**
     * Creates a <code>CGNStatisticsEngine</code> given a
     * <code>ResultHandler</code>, a <code>SearchTool</code>, a
     * <code>FileSubsetSpecifier</code> and a <code>Component</code>
     *
     * @param resultHandler the <code>ResultHandler</code> that processes
     * search results
     * @param searchTool the <code>SearchTool</code> that is started and
     * stopped by this engine
     * @param subsetXMLSpecifier the <code>FileSubsetSpecifier</code> component that
     * indicates what files are to be included and excluded during
     * a search operation
     * @param parent the parent component
     */
    public CGNStatisticsEngine(ResultHandler resultHandler, SearchTool searchTool, FileSubsetSpecifier subsetXMLSpecifier, Component parent) {
        super(searchTool, subsetXMLSpecifier, parent);
        this.resultHandler = resultHandler;
    }

    /**
     * @see SearchEngine#setCommandLineListener()
     */
    protected void setCommandLineListener() {
        // Matches are reported through the statistics listener, not the plain search one.
        cl.setCommandLineListener(new PerlStatisticsCommandLineListener(this));
    }

    /**
     * Performs a statistices query, restricted to the <code>BCNodeId</code>
     * passed in parameter <em>nodeId</em>. Store the results under a certain
     * <em>queryId</em>
     *
     * @param query the query to search on
     * @param nodeId the nodeId to restrict the query to. If set
     * to <code>null</code>, all files will be searched
     * @param queryId the 'tag' that will identify the results being made
     */
    public void execute(Query query, BCNodeId nodeId, int queryId) {
        // Both fields must be set before the search starts, because getSearchFiles and addMatch
        // read them.
        this.queryId = queryId;
        this.nodeId = nodeId;
        numOfHits = 0;
        System.out.println("StatsEngineImpl: execute queryId=" + queryId);
        try {
            execute(query);
        }
        catch (Exception e) {
            e.printStackTrace();
            // The handler gets its FINAL and the search tool its end, as after a finished search.
            searchScriptReady();
        }
    }

    /**
     * Returns the search files of the current node, or the default search
     * files if no node is set.
     */
    protected List getSearchFiles() {
        // The super implementation's files are used when no node is set or the node yields no
        // files.
        List searchFiles = null;
        if (nodeId != null) {
            final Vector v = new Vector();
            v.add(nodeId);
            searchFiles = Browser.getCurrentCorpusStructure().getSearchFilesFromCorpora(new CorpusList(v));
        }
        return searchFiles != null ? searchFiles : super.getSearchFiles();
    }

    /**
     * @see SearchEngine#addMatch(Match)
     */
    public void addMatch(Match match) {
        // Counts the hits of the current execute; execute resets the counter.
        numOfHits++;
        // Only the query id and a marker are passed on; the match itself is not handed to the
        // handler.
        resultHandler.handleMatch(queryId, "INTERMEDIATE");
    }

    /**
     * @see SearchEngine#searchScriptReady()
     */
    public void searchScriptReady() {
        // FINAL is reported before the superclass finishes the search.
        resultHandler.handleMatch(queryId, "FINAL");
        super.searchScriptReady();
    }

    /**
     * @see SearchEngine#getNumberOfMatches()
     */
    public int getNumberOfMatches() {
        return numOfHits;
    }
}
