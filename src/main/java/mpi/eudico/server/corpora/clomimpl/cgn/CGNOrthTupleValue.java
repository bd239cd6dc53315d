package mpi.eudico.server.corpora.clomimpl.cgn;

/**
 * The orthographic (ORT) value of a CGN word with its lexicon word id.
 *
 */
public class CGNOrthTupleValue extends CGNTupleValue {
    private final String widReference;

    /**
     * Constructor
     *
     * @param orth the orthography
     * @param widReference the lexicon word id or null
     */
    public CGNOrthTupleValue(String orth, String widReference) {
        super(orth);
        this.widReference = widReference;
    }

    /**
     * Returns the lexicon word id
     *
     * @return the word id or null
     */
    public String getWidReference() {
        return widReference;
    }
}
