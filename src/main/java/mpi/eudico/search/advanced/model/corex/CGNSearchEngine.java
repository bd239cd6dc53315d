/*
 * Runs a CGN corpus search by translating a Query into a script text and passing it to an external
 * perl process through a CommandLine. startSearchEngine picks up any earlier result from a
 * restricted anchor constraint, reads index files if the user agrees, narrows the selected files
 * using the indexes and the earlier result, then launches perl. It writes the query spec, the file
 * paths and "READY" to the process's standard input, in that order. Matches handed to addMatch are
 * kept only if they fall within the dependent constraint's distance of an earlier match.
 * searchScriptReady marks the end of the search.
 */
package mpi.eudico.search.advanced.model.corex;

import java.awt.Component;
import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;

import mpi.bc.BCApp;
import mpi.bc.Browser;
import mpi.bc.CGN_CORPUS;
import mpi.bc.DialogProgressBar;
import mpi.eudico.search.advanced.model.AbstractSearchEngine;
import mpi.eudico.search.advanced.model.FileSubsetSpecifier;
import mpi.eudico.search.advanced.model.SearchTool;
import mpi.eudico.search.advanced.query.model.DependentConstraint;
import mpi.eudico.search.advanced.query.model.Query;
import mpi.eudico.search.advanced.query.model.RestrictedAnchorConstraint;
import mpi.eudico.search.advanced.result.model.Match;
import mpi.eudico.search.advanced.result.model.Result;
import mpi.eudico.search.advanced.result.model.corex.CGNMultipleMatch;
import mpi.eudico.search.advanced.result.viewer.ProgressViewer;
import mpi.eudico.util.CommandLine;
import mpi.util.OurURL;
import mpi.util.SwingWorker;

public class CGNSearchEngine extends AbstractSearchEngine
                             implements SearchScriptListener {

  /**
   * Static and reassigned by each constructor, so every engine instance shares the latest corpus
   * root.
   */
  private static String corpusRoot;
  static String indexDir;
  protected final FileSubsetSpecifier subsetSpecifier;
  private String querySpec;
  Set availableIndices;
  protected final CommandLine cl;
  /**
   * These boundaries and the unit mnemonic come from dependent constraint 2 and are set only when
   * a search is restricted by a previous result.
   */
  private long externalLowerBoundary;
  private long externalUpperBoundary;
  private String unitMnemonic;
  private Result previousResult;
  /**
   * The index question is asked at most once per engine instance, and the answer is then reused
   * for later searches.
   */
  private boolean userWantsIndexes = false;
  private boolean askedUserAboutIndices = false;
  private final Component component;

  public CGNSearchEngine(final SearchTool searchTool,
                         final FileSubsetSpecifier subsetSpecifier,
                         final Component component) {
    this.searchTool       = searchTool;
    this.subsetSpecifier  = subsetSpecifier;
    this.component        = component;
    this.cl               = new CommandLine();

    try {
      // If no corpus root is available, the resulting NullPointerException ends the constructor
      // early, before the command line listener and indexDir are set.
      corpusRoot = Browser.getCurrentCorpusStructure().getCorpusRoot();
      // test for 'protocol'
      if ((!(corpusRoot.startsWith("file:") ||
           corpusRoot.startsWith("http:")))) {
        // A bare path such as "/data/cgn" becomes "file:/data/cgn".
        corpusRoot = "file:" + corpusRoot;
      }
      System.out.println("CGNSearchEngine: corpusRoot=" + corpusRoot);
    } catch(NullPointerException npe) {
          System.err.println("Error: couldn't get CorpusRoot!");
        return;
    }
    setCommandLineListener();

    indexDir = corpusRoot + File.separatorChar + CGN_CORPUS.SEARCH_DIR;
    if (!(indexDir.startsWith("file:") ||
          indexDir.startsWith("http:"))) {
      indexDir = indexDir + "file:";
    }
    // A trailing separator is added so that index file names can be appended directly to indexDir.
    if (!(indexDir.endsWith("/") || indexDir.endsWith("\\"))) {
      indexDir = indexDir + "/";
    }
  }

  protected void setCommandLineListener() {
    // The listener is given this engine, which links the perl process's output back to it.
    cl.setCommandLineListener(new PerlSearchCommandLineListener(CGNSearchEngine.this));
  }

  private void askUserAboutIndexes() {
    int confirmation = JOptionPane.showConfirmDialog(component,
                       "Do you want to use indexed search?\nThe reading of the index files takes about 60 sec. each",
                       "Indexed search dialog",
                       JOptionPane.YES_NO_OPTION,
                       JOptionPane.QUESTION_MESSAGE);
    userWantsIndexes = (confirmation == JOptionPane.YES_OPTION);
    askedUserAboutIndices = true;
  }

  /**
   * Only a ProgressViewer is passed on, and the current listener is cast to
   * PerlStatisticsCommandLineListener to receive it.
   */
  public void setProgressViewer(Object object) {
    if (object instanceof ProgressViewer) {
      ((PerlStatisticsCommandLineListener)cl.getCommandLineListener()).setProgressViewer((ProgressViewer)object);
    }
  }

  public void startSearchEngine() {
    // Cleared on each run so that a plain search is not filtered by the result of an earlier
    // restricted search.
    previousResult = null;
    if (query.getAnchorConstraint() instanceof RestrictedAnchorConstraint) {
      previousResult = ((RestrictedAnchorConstraint)query.getAnchorConstraint()).getResult();
    }
    // Indexes are loaded before filtering because filterSearchFiles uses them to drop files.
    readIndices(query);
    List searchFiles = getSearchFiles();
    System.out.println("Getting " + searchFiles.size() + " from Imdi-Browser to search.");
    filterSearchFiles(searchFiles);
    if (previousResult != null) {
      List resultFiles = new ArrayList();
      // Collects the distinct file names of the earlier matches. Because of the contains check,
      // each name appears once.
      for (int i=0; i<previousResult.getMatchCount(); i++) {
        if (!resultFiles.contains(previousResult.getMatch(i).getFileName())) {
          resultFiles.add(previousResult.getMatch(i).getFileName());
        }
      }
      // Only files that had a hit in the earlier result are searched again.
      searchFiles.retainAll(resultFiles);
      System.out.println("Restricted search on " + searchFiles.size() + " files.");
      DependentConstraint c = query.getDependentConstraint(2);
      externalLowerBoundary = c.getLowerBoundary();
      externalUpperBoundary = c.getUpperBoundary();
      unitMnemonic = CGNType.getType().getUnitMnemonic(c.getUnit());
    }
    querySpec = Query2Script.translate(query);
    System.out.println("Query-String:\n" + querySpec);
    callPerlScript(searchFiles);
  }

  protected List getSearchFiles() {
    return subsetSpecifier.getSelectedFiles();
  }

  private void filterSearchFiles(List searchFiles) {
    // A value of -1 means no minimum could be derived. The value is only logged.
    int minimalNumber = CGNIndexFilter.getMinimumOfPatternOcurrences(query);
    if (minimalNumber != -1) {
      System.out.println("Minimum of ocurrences of a constraint pattern: " + minimalNumber);
    }

    // When index filtering reports failure, the user is warned and the file list is used as it
    // stands.
    if (CGNIndexFilter.retainIndexedFiles(query, searchFiles) == false) {
      JOptionPane.showMessageDialog(component,
                                    "Error with indexed search. Indexes are probably not up to date.\n" +
                                    "Search will be done without indexes",
                                    "Indexes search error",
                                    JOptionPane.WARNING_MESSAGE);
    }
    System.out.println("CGNSearchEngine: after index search,  number of search files = " +
                       searchFiles.size());
  }

  public void callPerlScript(List searchFiles) {
    String perlScript = CGNType.getType().getPerlScript();
    // The result is cleared before the process starts, so matches from an earlier run do not carry
    // over.
    query.getResult().reset();

    if ((BCApp.checkScript("cgn-search.pl", null, "/perl/cgn-search.pl") != null) &&
        (BCApp.checkScript("findFiles.pm", null, "/perl/findFiles.pm") != null)) {

      File scriptDirFile = new File(BCApp.scriptDir);
      String corpusRootFile;
      try {
        corpusRootFile   = new OurURL(corpusRoot).getFile();
      } catch (Exception e) {
        System.err.println("CGNSearchEngine: error creating URL from: " + corpusRoot);
        return;
      }

      // An empty file list finishes the search at once, without starting perl.
      if (searchFiles.size()==0) {
        searchScriptReady();
        searchFiles = null;
        return;
      }
      cl.exec("perl " + perlScript + " -s -cp " + corpusRootFile, null, scriptDirFile);
      System.out.println("CGNSEarchEngine (subset): perl " + perlScript + " -s -cp " + corpusRootFile);
    } else {
      // Without the scripts no search runs, so the search is reported finished right away.
      System.err.println("CGNSearchEngine: search scripts not found in " + BCApp.scriptDir);
      searchScriptReady();
      return;
    }

    // Query Spec.und SearchFiles an PERL-Prozess uebergeben
  cl.stdIn(querySpec);
  System.out.println(querySpec);
  int i=0;
    Iterator sIter = searchFiles.iterator();
    while (sIter.hasNext()) {
      String urlstr = (String)sIter.next();
      // "file:" URLs are converted to local paths, and other strings are sent unchanged. A
      // malformed URL skips that file.
      if (urlstr.startsWith("file:")) {
        OurURL url;
        try {
          url = new OurURL(urlstr);
        } catch (MalformedURLException e) {
          System.err.println("CGNSearchEngine: error creating url from: " + urlstr);
          continue;
        }
        cl.stdIn(url.getFile().toString());
        // Only the first file sent is logged.
        if (i++==0) {
          System.out.println("SearchFiles: adding " + url.getFile().toString());
        }
      } else {
        cl.stdIn(urlstr);
      }
    }
    cl.stdIn("READY");
  searchFiles = null;
  }

  private void readIndices(Query query) {
    // Returns the tracks for which index files exist. When the set is empty, no question is asked
    // and no index is read.
    availableIndices = CGNIndexFilter.checkForIndexFiles(indexDir, query);
      if (availableIndices.size() > 0) {
        if (! askedUserAboutIndices) {
          askUserAboutIndexes();
        }
        if (userWantsIndexes) {
          String messageString = "";
          Iterator iter = availableIndices.iterator();
          while (iter.hasNext()) {
            // Joins the full tier names with "+", so tracks A and B give "A+B".
            messageString +=
                    CGNType.getType().getUnabbreviatedTierName((String)iter.next()) +
                    (iter.hasNext() ? "+" : "");
          }
          final DialogProgressBar progress =
                  new DialogProgressBar("Reading Indices: " + messageString);
          // The indexes are read on a SwingWorker thread while a progress dialog is shown, and the
          // dialog is hidden when the worker finishes. Read errors are only printed.
          SwingWorker worker = new SwingWorker() {
            public Object construct() {
              try {
                CGNIndexFilter.readIndexedTracks(indexDir, availableIndices);
              } catch (Exception e) {
                e.printStackTrace();
              }
              return new Boolean("true");
            }
            public void finished() {
              progress.setVisible(false);
            }
          };
          worker.start();
          progress.setLocation(400, 300);
          progress.setVisible(true);
        }
      }
  }

  public void searchScriptReady() {
    searchReady();
    System.out.println("Search took " + getSearchDuration() + " ms.");
  }

  /**
   * The external process is destroyed before the superclass stops execution.
   */
  public void stopExecution() {
    cl.destroy();
    super.stopExecution();
  }

  public void resetResult() {
  }

  /**
   * For the word unit, a match is compatible when it has the same file and utterance as an earlier
   * match and its hit word number lies within the boundaries of one of that match's hit words. For
   * example, old word 5 with bounds -2..3 accepts words 3 to 8. For the utterance unit, the
   * numbers after the last '.' of the two IDs are compared instead, so "x.12" with bounds 0..1
   * accepts utterances 12 and 13.
   */
  private boolean isCompatibleWithPreviousResult(Result previousResult,
                                                 CGNMultipleMatch match) {
    boolean matched = false;
    for (int i=0; !matched && i<previousResult.getMatchCount(); i++) {
      CGNMultipleMatch previousMatch =
          (CGNMultipleMatch)previousResult.getMatch(i);
      if (previousMatch.getFileName().equals(match.getFileName())) {
        String oldUtteranceID = previousMatch.getUtteranceID();
        if (unitMnemonic.equals("w")) {
          if (match.getUtteranceID().equals(oldUtteranceID)) {
            int[] hitWordNrs = previousMatch.getHitWordNrs();
            for (int k=0; k<hitWordNrs.length; k++) {
              if ( (match.getHitWordNr() >= hitWordNrs[k] + externalLowerBoundary) &&
                   (match.getHitWordNr() <= hitWordNrs[k] + externalUpperBoundary) ) {
                matched = true;
                break;
              }
            }
          }
        } else { // unit eq utterance
          try {
            int
                newQueryResultSentenceNr =
                Integer.parseInt(match.getUtteranceID().substring(match.
                    getUtteranceID().lastIndexOf('.') + 1));
            int oldQueryResultSentenceNr =
                Integer.parseInt(oldUtteranceID.substring(oldUtteranceID.
                                                          lastIndexOf('.') + 1));
            if ( (newQueryResultSentenceNr >= oldQueryResultSentenceNr +
                  externalLowerBoundary)
                &&
                (newQueryResultSentenceNr <= oldQueryResultSentenceNr +
                 externalUpperBoundary)) {
              matched = true;
            }
          } catch(NullPointerException e) {
            e.printStackTrace();
          } catch(Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
    return matched;
  }

  /**
   * Without an earlier result every match is added. With one, only matches accepted by
   * isCompatibleWithPreviousResult are added.
   */
  public void addMatch(Match match) {
    if ( (query == null) ||
        (previousResult == null) ||
        (isCompatibleWithPreviousResult(previousResult, (CGNMultipleMatch)match))) {
      query.getResult().addMatch(match);
    }
  }

}
