package mpi.eudico.search.advanced.model;

import java.util.List;

/**
 * Tells a search engine which files to search.
 */
public interface FileSubsetSpecifier {

    /**
     * A fresh, mutable list of file URL strings ("file:/..."); never null.
     */
    List getSelectedFiles();
}
