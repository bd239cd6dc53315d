package mpi.bc;

/**
 * Holds the corpus settings shared by the corpus tools: the layout flag and the
 * current corpus structure.
 *
 */
public class Browser {
    /** true for the COREX6 layout (annot/pri/..., search/sea/...) */
    public static boolean corex6 = true;

    /** the corpus structure the tools use */
    public static CorpusStructure defCorpusStructure;

    /** the root of a corpus on a removable medium, may be null */
    public static String cdRoot;

    /**
     * Returns the current corpus structure.
     *
     * @return the corpus structure, null if none was set
     */
    public static CorpusStructure getCurrentCorpusStructure() {
        return defCorpusStructure;
    }
}
