package mpi.bc;

/**
 * Makes the corpus structure for a corpus type.
 *
 */
public class CorpusStructureFactory {
    /**
     * Returns the corpus structure of a corpus.
     *
     * @param structureUrl not used
     * @param corpusType the type, only "CGN" is known
     * @param corpusRoot the root, a path or URL
     * @param cdRoot not used
     *
     * @return the structure, null for an unknown type
     */
    public static CorpusStructure get(String structureUrl, String corpusType,
                                      String corpusRoot, String cdRoot) {
        if (!"CGN".equals(corpusType)) {
            System.err.println("CorpusStructureFactory: unknown corpus type " + corpusType);
            return null;
        }
        CGN_CORPUS corpus = new CGN_CORPUS("cgn");
        corpus.setCorpusRoot(corpusRoot);
        return new CorpusStructure(corpus);
    }
}
