package mpi.bc;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import mpi.util.OurURL;

/**
 * The structure of a corpus the tools work on; holds the corpus itself and
 * finds its search files.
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

    /**
     * Returns the search files (.sea) below the given nodes: paths relative to
     * search/sea (COREX6) or to annot (old layout), "" for the whole corpus.
     *
     * @param corpora a list of BCNodeId
     *
     * @return a new list of file: URL strings, sorted per node
     */
    public List getSearchFilesFromCorpora(CorpusList corpora) {
        List files = new ArrayList();
        String base;
        try {
            base = new OurURL(corpus.getCorpusRoot()).getFile() + (corpus.COREX6
                ? CGN_CORPUS.SEARCH_DIR + "/sea/" : CGN_CORPUS.ANNOT_DIR + "/");
        } catch (MalformedURLException mue) {
            System.err.println("CorpusStructure: bad corpus root " + corpus.getCorpusRoot());
            return files;
        }
        for (Iterator it = corpora.iterator(); it.hasNext();) {
            addSearchFiles(new File(base + it.next()), files);
        }
        return files;
    }

    private void addSearchFiles(File file, List files) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            Arrays.sort(children);
            for (int i = 0; i < children.length; i++) {
                addSearchFiles(children[i], files);
            }
        } else if (file.getName().endsWith(".sea")) {
            try {
                files.add(new OurURL("file:" + file.getAbsolutePath()).toString());
            } catch (MalformedURLException mue) {
                System.err.println("CorpusStructure: " + mue);
            }
        }
    }
}
