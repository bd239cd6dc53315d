/*
 * Converts CGN annotation files (names ending in "pri") into search files (ending in "sea"). For
 * each file, the parser gives the tier names and the tags of each tier; every tag becomes a
 * CGNSearchBlock, and the blocks are kept sorted and written out numbered. main sets up the corpus
 * and the corpus structure, and then the constructor works out the canonical pri and sea roots and
 * chooses what to process from its arguments. The COREX6 flag of the corpus picks the layout.
 * Without it, each component directory holds its own "pri" and "sea" subdirectories. With it, the
 * pri tree is mirrored under the sea root, and releaseDirs.txt records the release subdirectory of
 * each file.
 */
package mpi.eudico.search.advanced.model.corex;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import mpi.bc.Browser;
import mpi.bc.CGN_CORPUS;
import mpi.bc.CorpusStructureFactory;
import mpi.bc.PropertiesWithSystemPrecedence;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNLemmaTupleValue;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNOrthTupleValue;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNParser;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTuple;
import mpi.util.OurURL;

/**
 * Class CGNSearchPreprocessor, for preprocessing the annotations from
 * CGN software
 *
 */
public class CGNSearchPreprocessor {
    /**
     * main replaces this instance before constructing, so the constructor reads the configured
     * corpus root from it.
     */
    private static CGN_CORPUS cgn_corpus = new CGN_CORPUS("cgn");
    private final String SEARCH_DIR_NAME = "sea";
    /**
     * Output names drop the last three characters of the input name and append this, e.g. "x.pri"
     * becomes "x.sea".
     */
    private final String SEARCH_FILE_EXTENSION = "sea";
    private CGNParser parser;
    private boolean verbose = false;
    private boolean verboseCalls = false;

    private File releaseDirFile;
    /**
     * Opened for overwrite by preproAll in COREX6 mode, or opened lazily in append mode by
     * preproOne; preproOne writes one line per file to it.
     */
    private OutputStreamWriter releaseDirWriter;
    private String prirooturl;
    private String searooturl;
    private OurURL prirootURL;
    private OurURL searootURL;

    /**
     * Canonical file-system paths of the pri and sea roots; preproOne uses priroot as the prefix
     * that yields a file's release subdirectory, and searoot as the output root.
     */
    private String priroot;
    private String searoot;

    public CGNSearchPreprocessor(String args[]) {
        parser = CGNParser.Instance();
        try {
            // The corpus root is concatenated as a string, so it must already be in a form OurURL
            // accepts.
            prirooturl = cgn_corpus.getCorpusRoot() + CGN_CORPUS.ANNOT_DIR + File.separator + "pri";
            searooturl = cgn_corpus.getCorpusRoot() + CGN_CORPUS.SEARCH_DIR + File.separator + "sea";

            prirootURL = new OurURL(prirooturl);
            searootURL = new OurURL(searooturl);

            // Canonicalising resolves links and relative steps, so the prefix test in preproOne
            // compares like with like against canonical file names.
            priroot = new File(prirootURL.getFile()).getCanonicalPath();
            searoot = new File(searootURL.getFile()).getCanonicalPath();

        }
        catch (MalformedURLException mue) {
            System.err.println(" CGNSearchPreprocessor: error creating url from: " + prirooturl + " or " + searooturl);
            System.exit(1);

        } catch (IOException ioe) {
            System.err.println("CGNSearchPreprocessor: error creating cannonical path from: " + prirooturl + " or " + searooturl);
            System.exit(1);
        }

        // The roots are resolved before this check, so a bad corpus root exits even when no
        // argument is given.
        if (args == null || args.length == 0) {
            System.out.println("CGNSearchPreprocessor needs as argument the root of the corpus directory");
            return;
        }
        // With exactly one argument, that argument is ignored and the whole annotation directory
        // under the corpus root is processed. Otherwise args[0] is skipped, each later directory
        // goes to preproAll and each later file to preproOne, and paths that do not exist are
        // passed over silently.
        if (args.length==1) {
            preproAll(cgn_corpus.getCorpusRoot() + File.separator + CGN_CORPUS.ANNOT_DIR);
        } else {
            for (int i=1;i<args.length;i++) {
                File f = new File(args[i]);
                if (f.exists() && f.isDirectory()) {
                    preproAll(f.getPath());
                } else
                if (f.exists() && f.isFile()) {
                    preproOne(f.getPath());
                }
            }
        }
    }


    public static void main(String[] argv) {
        //get corpus root
        PropertiesWithSystemPrecedence myProperties = new PropertiesWithSystemPrecedence();
        // The corex6 flag is only overwritten when the property is present.
        if (myProperties.getProperty("Browser.corex6") != null) {
            Browser.corex6 = myProperties.getBooleanProperty("Browser.corex6");
        }
        String corpusRoot = null;
        if (myProperties.getProperty("Browser.corpusRoot") != null) {
            corpusRoot = myProperties.getProperty("Browser.corpusRoot");
        }
        // Must happen before the constructor runs, since the constructor reads the roots from this
        // static instance.
        cgn_corpus = new CGN_CORPUS("cgn");
        cgn_corpus.setCorpusRoot(corpusRoot);
        // The global corpus structure is set up before any preprocessing starts.
        Browser.defCorpusStructure = CorpusStructureFactory.get("", "CGN", corpusRoot, Browser.cdRoot);
        new CGNSearchPreprocessor(argv);
    }

    /**
     * Walks an annotation directory and hands each annotation file to preproOne, using one of two
     * layouts chosen by the COREX6 flag.
     */
    private void preproAll(final String dirName) {
        System.out.println("CGNSearchPreprocessor:preproAll " + dirName);

        // make local if a file: prefix present
        final String _dirName = dirName.startsWith("file:") ? dirName.substring(5) : dirName;
        
        if (!cgn_corpus.COREX6) {
            final String[] cspDir = new File(_dirName).list();
            System.out.println(cspDir);
            for (int i = 0; i < cspDir.length; i++) {
                // Only the component directories are processed; a plain file beside them is skipped.
                if (!new File(_dirName + File.separator + cspDir[i]).isDirectory()) {
                    continue;
                }
                System.out.println("makeDir: " + _dirName + File.separator + cspDir[i] + File.separator + SEARCH_DIR_NAME);
                // mkdir creates only the last level and ignores failure; the search directory sits
                // beside the component's "pri" directory.
                makeDir(_dirName + File.separator + cspDir[i] + File.separator + SEARCH_DIR_NAME); // make search directory
                final String[] releaseDir = new File(_dirName + File.separator + cspDir[i]).list();
                for (int j = 0; j < releaseDir.length; j++) {
                    // Only a subdirectory named exactly "pri" is scanned, and it is scanned
                    // without recursion.
                    if (!releaseDir[j].equals("pri")) {
                        continue;
                    }
                    final String[] annotFiles = new File(_dirName + File.separator + cspDir[i] + File.separator + releaseDir[j]).list();
                    for (int k = 0; k < annotFiles.length; k++) {
                        if (!annotFiles[k].endsWith(".pri")) {
                            continue;
                        }
                        preproOne(_dirName + File.separator + cspDir[i] + File.separator + releaseDir[j] + File.separator + annotFiles[k]);
                    }
                }
            }
        } else {
            try {
                final File rdf = new File(_dirName);
                // A non-directory argument ends the process instead of skipping.
                if (!rdf.isDirectory()) {
                    System.err.println("preproAll: is not directory " + _dirName);
                    System.exit(1);
                }
                final File priDir = new File(rdf, "pri");
                if ((priDir == null) || !priDir.isDirectory()) {
                    System.err.println("preproAll: is not directory " + rdf + "/pri");
                    System.exit(1);
                }
                // Output always goes under the configured search root, whatever directory was
                // passed in.
                makeDir(searoot);
                releaseDirFile = new File(searoot, "releaseDirs.txt");
                // An existing releaseDirs.txt is overwritten.
                releaseDirWriter = new OutputStreamWriter(new FileOutputStream(releaseDirFile));

                // canonical path of the annotation root
                final String aroot = rdf.getCanonicalPath();
                
                final Vector priFiles = new Vector();
                // Collects the files under pri recursively, at any depth.
                getPriFiles(priDir, priFiles);
                for (int i = 0; i < priFiles.size(); i++) {
                    System.out.println(priFiles.get(i));
                    final File file = new File(priFiles.get(i).toString());
                    final String fpath = file.getCanonicalPath();
                    // Each file's canonical path must lie under the canonical annotation root; a
                    // file reached through a link leading outside it stops the run.
                    if (!fpath.startsWith(aroot)) {
                        System.err.println("ERROR: " + fpath + " does not start with " + aroot);
                        System.exit(1);
                    }
                    System.out.println(fpath);
                    preproOne(fpath);
                }
                releaseDirWriter.close();
            } catch (IOException ioe) {
                System.err.println("IOException: " + ioe);

            }
        }
    }

    /**
     * Reads one annotation file, builds its sorted search blocks, and writes them to the matching
     * search file.
     */
    private void preproOne(String fileName) {
        // The file is read once here for its track set and then read again tier by tier below.
        final HashSet trackSet = getTracksInFragment(parser, fileName);
        // Blocks are ordered by begin time and then by creation number, so blocks that start at
        // the same time are kept in creation order.
        final TreeSet blocks = new TreeSet(new CGNBlockComparator());
        final Vector tiers = parser.getTierNames(fileName);
        // The prosodic unit count is reset for each file, and makeGapInProsodicUnitCount is called
        // once after each tier's blocks.
        CGNSearchBlock.resetProsodicUnitCount();
        for (final Iterator tierIterator = tiers.iterator(); tierIterator.hasNext();) {
            final String tier = (String) tierIterator.next();
            // Element 0 holds the tags, each a Vector of tuples, and element 1 holds their IDs in
            // the same order; the two are read in parallel by index.
            final Vector[] tags_tagIDs = parser.getTagsFor(tier, fileName);
            final Vector tags = tags_tagIDs[0];
            final Vector tagIDs = tags_tagIDs[1];
            for (int i = 0; i < tags.size(); i++) {
                final CGNSearchBlock block = new CGNSearchBlock((Vector) tags.elementAt(i),
                        tier,
                        (String) tagIDs.elementAt(i),
                        trackSet);
                blocks.add(block);
            }
            CGNSearchBlock.makeGapInProsodicUnitCount();
        }
        try {
            final String canFileName = new File(fileName).getCanonicalPath();
            final int lastFileSeparator = canFileName.lastIndexOf(File.separator);
            String outFile = null;
            String releaseDir = "";
            if (cgn_corpus.COREX6) {
                if (canFileName.startsWith(priroot)) {
                    // Example: priroot "/c/pri" and file "/c/pri/a/nl/x.pri" give "/a/nl"; the
                    // leading separator is stripped, leaving "a/nl".
                    releaseDir = canFileName.substring(priroot.length(), lastFileSeparator);
                    if (releaseDir.startsWith(File.separator)) {
                        releaseDir = releaseDir.substring(1);
                    }
                } else {
                    System.err.println("CGNSearchPreprocessor: " + canFileName + " does not start with root " + priroot);
                    System.exit(1);
                }
                // Mirrors the release subdirectory under the sea root and creates missing parents.
                final File outDir = new File(searoot + File.separator + releaseDir);
                if (!outDir.exists()) {
                    System.out.println("CGNSearchPreprocessor: creating " + outDir);
                    if (!outDir.mkdirs()) {
                        System.err.println("CGNSearchPreprocessor: could not create " + outDir);
                        System.exit(1);
                    }
                }
                outFile = outDir.getPath() +
                        File.separator +
                        canFileName.substring(lastFileSeparator + 1, canFileName.length() - 3) + SEARCH_FILE_EXTENSION;
                // A file given as an argument appends to an existing releaseDirs.txt.
                if (releaseDirWriter == null) {
                    releaseDirWriter = new OutputStreamWriter(new FileOutputStream(new File(searoot, "releaseDirs.txt"), true));
                }
                // Writes the base name without ".pri", a tab, and the release dir. Each line is
                // flushed so that entries survive a run that is cut short.
                releaseDirWriter.write(canFileName.substring(lastFileSeparator + 1, canFileName.length() - 4) + "\t" + releaseDir.toString() + "\n");
                releaseDirWriter.flush();
            } else {
                // Cutting four characters before the last separator removes the parent directory
                // name and its separator, so the parent must be "pri". Example: "/c/a/pri/x.pri"
                // becomes "/c/a" + "/sea/" + "x.sea".
                outFile = canFileName.substring(0, lastFileSeparator - 4) + // Get rid of pri
                        File.separator +
                        SEARCH_DIR_NAME +
                        File.separator +
                        canFileName.substring(lastFileSeparator + 1, canFileName.length() - 3) + SEARCH_FILE_EXTENSION;
            }
            if (outFile.startsWith("file:")) {
                outFile = outFile.substring(5);
            }
            
            System.out.println("Save file : " + outFile);
            // Any existing search file is overwritten.
            final DataOutputStream stream = new DataOutputStream(new FileOutputStream(new File(outFile)));
            int i = 0;
            for (final Iterator b = blocks.iterator(); b.hasNext();) {
                // Each block is prefixed by its zero-based position and two spaces; writeBytes
                // keeps only the low byte of each character.
                stream.writeBytes(i++ + "  ");
                ((CGNSearchBlock) b.next()).print(stream);
            }
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first collection. The suffix test is "pri" without the dot, so any name ending in
     * those letters is included.
     */
    private void getPriFiles(File file, Vector priFiles) {
        if (file.isDirectory()) {
            final File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                getPriFiles(files[i], priFiles);
            }
        } else if (file.getName().endsWith("pri")) {
            priFiles.add(file);
        }
    }

    /**
     * An existing directory or a failed mkdir goes unreported; the parent must already exist.
     */
    private void makeDir(String dirPath) {
        System.out.println("make dir : " + dirPath);
        File f = new File(dirPath);
        f.mkdir();

    }

    // Collects the names of the tracks that occur in the given annotation file;
    // depends only on the parser, so no instance is needed.
    protected static HashSet getTracksInFragment(CGNParser parser, String fileName) {
        // ORT, BEG and END are always present; every other track is added when at least one tuple
        // in any tier carries that element, and the set removes duplicates.
        final HashSet trackSet = new HashSet();
        final Vector tiers = parser.getTierNames(fileName);
        trackSet.add("ORT");
        trackSet.add("BEG");
        trackSet.add("END");
        for (final Iterator tierIterator = tiers.iterator(); tierIterator.hasNext();) {
            final String tier = (String) tierIterator.next();
            final Vector[] tags_tagIDs = parser.getTagsFor(tier, fileName);
            final Vector tags = tags_tagIDs[0];
            for (int i = 0; i < tags.size(); i++) {
                final Vector tag = (Vector) tags.elementAt(i);
                for (final Iterator tagIterator = tag.iterator(); tagIterator.hasNext();) {
                    final CGNTuple tuple = (CGNTuple) tagIterator.next();
                    // Tuple slots: 0 orthography (whose word id reference gives WID), 1 POS, 2
                    // lemma (with LID and NID references), 3 MAR, 4 PHO, 5 PR1 and 6 PR2.
                    if (((CGNOrthTupleValue) tuple.element[0]).getWidReference() != null) {
                        trackSet.add("WID");
                    }
                    if (tuple.element[1] != null) {
                        trackSet.add("POS");
                    }
                    if (tuple.element[2] != null) {
                        trackSet.add("LEM");
                        if (((CGNLemmaTupleValue) tuple.element[2]).getLidReference() != null) {
                            trackSet.add("LID");
                        }
                        if (((CGNLemmaTupleValue) tuple.element[2]).getNlidReference() != null) {
                            trackSet.add("NID");
                        }
                    }
                    if (tuple.element[3] != null) {
                        trackSet.add("MAR");
                    }
                    if (tuple.element[4] != null) {
                        trackSet.add("PHO");
                    }
                    if (tuple.element[5] != null) {
                        trackSet.add("PR1");
                    }
                    if (tuple.element[6] != null) {
                        trackSet.add("PR2");
                    }
                }
            }
        }
        return trackSet;
    }

    /**
     * Orders blocks for the TreeSet in preproOne, where a result of 0 counts as a duplicate and
     * would drop the block.
     */
    private class CGNBlockComparator implements Comparator {
        public int compare(Object b1, Object b2) {
            final CGNSearchBlock block1 = (CGNSearchBlock) b1;
            final CGNSearchBlock block2 = (CGNSearchBlock) b2;
            if (block1.beginTime != block2.beginTime) {
                return (int) (block1.beginTime - block2.beginTime);
            } else {
                // A tie on begin time falls back to creation number, so blocks with the same start
                // time are both kept.
                return block1.creation_number - block2.creation_number;
            }
        }

        public boolean equals(CGNBlockComparator comp) {
            return true;
        }
    }
}
