package mpi.eudico.search.advanced.model.corex;

/**
 * The listener of the plain search engine.
 */
public class PerlSearchCommandLineListener extends PerlStatisticsCommandLineListener {

    public PerlSearchCommandLineListener(SearchScriptListener listener) {
        super(listener);
    }
}
