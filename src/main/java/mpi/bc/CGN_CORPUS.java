package mpi.bc;

import java.io.File;

/**
 * The CGN corpus: its root URL and the names of its annotation and search
 * directories.
 *
 */
public class CGN_CORPUS {
    /** the directory below the root holding the annotation files */
    public static final String ANNOT_DIR = "annot";

    /** the directory below the root holding the search files */
    public static final String SEARCH_DIR = "search";

    /** the directory below the root holding the session metadata */
    private static final String META_DIR = "meta";

    /** the layout, taken from Browser.corex6 when the corpus is made */
    public final boolean COREX6 = Browser.corex6;

    private final String name;
    private String corpusRoot;

    /**
     * Constructor
     *
     * @param name the name of the corpus
     */
    public CGN_CORPUS(String name) {
        this.name = name;
    }

    /**
     * Sets the root, a path or a URL. A path becomes an absolute file: URL; the
     * root gets a trailing "/".
     *
     * @param root the corpus root, null leaves it unset
     */
    public void setCorpusRoot(String root) {
        if (root == null) {
            corpusRoot = null;
            return;
        }
        // a protocol has at least two letters, so C:\ is a path
        if (!root.matches("^[A-Za-z][A-Za-z0-9+.-]+:.*")) {
            root = "file:" + new File(root).getAbsolutePath().replace('\\', '/');
        }
        corpusRoot = root.endsWith("/") ? root : root + "/";
    }

    /**
     * Returns the root URL, ending in "/".
     *
     * @return the corpus root, null if not set
     */
    public String getCorpusRoot() {
        return corpusRoot;
    }

    /**
     * Returns the URL of the metadata file of a session.
     *
     * @param id the session (transcription) name, e.g. fn000001
     *
     * @return the URL of &lt;root&gt;meta/&lt;id&gt;.imdi
     */
    public String getSessionFileFromId(String id) {
        return corpusRoot + META_DIR + "/" + id + ".imdi";
    }

    /**
     * Returns the name
     *
     * @return the name of the corpus
     */
    public String toString() {
        return name;
    }
}
