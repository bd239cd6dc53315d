package mpi.bc;

/**
 * The structure of a corpus the tools work on; holds the corpus itself.
 *
 */
public class CorpusStructure {
    private final CGN_CORPUS corpus;

    /**
     * Constructor
     *
     * @param corpus the corpus
     */
    public CorpusStructure(CGN_CORPUS corpus) {
        this.corpus = corpus;
    }

    /**
     * Returns the corpus root URL, ending in "/".
     *
     * @return the corpus root
     */
    public String getCorpusRoot() {
        return corpus.getCorpusRoot();
    }

    /**
     * Returns the corpus.
     *
     * @return the CGN_CORPUS
     */
    public Object getCorpus() {
        return corpus;
    }
}
