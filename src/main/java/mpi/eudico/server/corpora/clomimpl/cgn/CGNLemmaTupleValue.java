package mpi.eudico.server.corpora.clomimpl.cgn;

/**
 * The lemma (LEM) value of a CGN word with its lexicon lemma ids.
 *
 */
public class CGNLemmaTupleValue extends CGNTupleValue {
    private final String lidReference;
    private final String nlidReference;

    /**
     * Constructor
     *
     * @param lemma the lemma
     * @param lidReference the lexicon lemma id or null
     * @param nlidReference the complex lemma id or null
     */
    public CGNLemmaTupleValue(String lemma, String lidReference, String nlidReference) {
        super(lemma);
        this.lidReference = lidReference;
        this.nlidReference = nlidReference;
    }

    /**
     * Returns the lexicon lemma id
     *
     * @return the lemma id or null
     */
    public String getLidReference() {
        return lidReference;
    }

    /**
     * Returns the complex lemma id
     *
     * @return the complex lemma id or null
     */
    public String getNlidReference() {
        return nlidReference;
    }
}
