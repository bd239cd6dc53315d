package mpi.eudico.search.advanced.model.corex;

import mpi.eudico.search.advanced.result.model.Match;

/**
 * Receives the matches of the search script and its end.
 */
public interface SearchScriptListener {

    void addMatch(Match match);

    void searchScriptReady();
}
