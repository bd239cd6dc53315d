/*
 * Parses each stdout line of the search script by tab and routes it by its first field. MATCH
 * lines become CGNMultipleMatch objects handed to the SearchScriptListener, and PROGRESS lines go
 * to the ProgressViewer if one is set. READY ends the search for the listener. Any other line, and
 * any line with too few fields, is echoed to stdout, and stderr lines go to stderr.
 */
package mpi.eudico.search.advanced.model.corex;

import java.net.MalformedURLException;

import mpi.eudico.search.advanced.result.model.corex.CGNMultipleMatch;
import mpi.eudico.search.advanced.result.viewer.ProgressViewer;
import mpi.eudico.util.CommandLineListener;
import mpi.util.OurURL;

/**
 * Reads the output of the search script: tab separated MATCH, PROGRESS and READY lines.
 */
public class PerlStatisticsCommandLineListener implements CommandLineListener {
    private final SearchScriptListener listener;
    /**
     * Null until setProgressViewer is called; PROGRESS lines are dropped while it is null.
     */
    private ProgressViewer progressViewer;

    public PerlStatisticsCommandLineListener(SearchScriptListener listener) {
        this.listener = listener;
    }

    public void setProgressViewer(ProgressViewer progressViewer) {
        this.progressViewer = progressViewer;
    }

    public void stdOut(String line) {
        // The limit of -1 keeps trailing empty fields, so a MATCH with empty text still has eight
        // fields.
        String[] f = line.split("\t", -1);
        try {
            // Field order after MATCH: file, tag number, utterance id, begin, end, comma-separated
            // hit word numbers, text. For example, "4,6" becomes {4, 6}.
            if (f[0].equals("MATCH") && f.length >= 8) {
                String[] nrs = f[6].split(",");
                int[] hitWordNrs = new int[nrs.length];
                for (int i = 0; i < nrs.length; i++) {
                    hitWordNrs[i] = Integer.parseInt(nrs[i]);
                }
                listener.addMatch(new CGNMultipleMatch(url(f[1]), Integer.parseInt(f[2]), f[3],
                        Long.parseLong(f[4]), Long.parseLong(f[5]), hitWordNrs, f[7]));
                return;
            } else if (f[0].equals("PROGRESS") && f.length >= 3) {
                if (progressViewer != null) {
                    progressViewer.setProgress(Integer.parseInt(f[1]), Integer.parseInt(f[2]));
                }
                return;
            } else if (f[0].equals("READY")) {
                listener.searchScriptReady();
                return;
            }
        } catch (NumberFormatException e) {
            System.err.println("Bad line from the search script: " + line);
            return;
        }
        System.out.println(line);
    }

    public void stdErr(String line) {
        System.err.println(line);
    }

    /** The file in the same URL form as the search file list. */
    private static String url(String path) {
        // Paths already in file: or http: form are kept. Others get "file:" prepended through
        // OurURL, and the raw path is used if that fails.
        if (path.startsWith("file:") || path.startsWith("http:")) {
            return path;
        }
        try {
            return new OurURL("file:" + path).toString();
        } catch (MalformedURLException e) {
            return path;
        }
    }
}
