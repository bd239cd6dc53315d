package mpi.eudico.client.tool.viewer.corex;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;

import mpi.eudico.client.tool.viewer.enhanced.Selection;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.util.OurURL;

/**
 * Helpers of the Corex viewer: comment tags, the tags at a time, and the Praat call.
 */
class CorexViewerUtilities {
    /** names of the tiers that hold no speech */
    private static final String[] NON_SPEAKER_TIERS = {"COMMENT", "BACKGROUND"};

    private CorexViewerUtilities() {
    }

    /**
     * @return the tags of the non-speaker tiers (e.g. COMMENT, BACKGROUND; any case)
     */
    static Set getCommentTags(Tag[] orderedTags) {
        Set comments = new HashSet();
        for (int i = 0; i < orderedTags.length; i++) {
            try {
                String name = orderedTags[i].getTier().getName();
                for (int j = 0; j < NON_SPEAKER_TIERS.length; j++) {
                    if (NON_SPEAKER_TIERS[j].equalsIgnoreCase(name)) {
                        comments.add(orderedTags[i]);
                    }
                }
            } catch (RemoteException e) {
                System.err.println("Cannot read a tier name: " + e.getMessage());
            }
        }
        return comments;
    }

    /**
     * @return the ascending indexes of the non-comment tags with begin &lt;= time &lt; end
     */
    static int[] getTagIndexForTime(Tag[] orderedTags, Set commentTags, long time) {
        int[] found = new int[orderedTags.length];
        int n = 0;
        for (int i = 0; i < orderedTags.length; i++) {
            Tag t = orderedTags[i];
            if (t.getBeginTime() <= time && time < t.getEndTime() && !commentTags.contains(t)) {
                found[n++] = i;
            }
        }
        int[] result = new int[n];
        System.arraycopy(found, 0, result, 0, n);
        return result;
    }

    /**
     * Opens the audio file in Praat, zoomed to the selection: a script is sent to a running
     * Praat with sendpraat, or with "praat --send", which starts Praat when none runs.
     */
    static void callPraat(Selection sel, OurURL url) {
        File wav = new File(url.getFile());
        File praat = findProgram("praat");
        if (praat == null) {
            JOptionPane.showMessageDialog(null, "Praat is not installed (no \"praat\" program "
                + "on the PATH).\nInstall Praat to open " + wav + " in it.", "Praat",
                JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        try {
            File script = File.createTempFile("corex", ".praat");
            script.deleteOnExit();
            Writer w = new FileWriter(script);
            try {
                w.write(praatScript(wav, sel.getBeginTime(), sel.getEndTime()));
            } finally {
                w.close();
            }
            File sendpraat = findProgram("sendpraat");
            if (sendpraat != null && run(new String[] {sendpraat.getPath(), "0", "praat",
                "execute " + script.getAbsolutePath()}) == 0) {
                return;
            }
            // runs the script in a running Praat, or starts one
            new ProcessBuilder(praat.getPath(), "--send", script.getAbsolutePath())
                .inheritIO().start();
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, "Cannot start Praat: " + e.getMessage(),
                "Praat", JOptionPane.ERROR_MESSAGE);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * A Praat script opening the file as a long sound, showing it and zooming to begin-end (ms).
     */
    static String praatScript(File wav, long begin, long end) {
        return "sound = Open long sound file: \"" + wav.getAbsolutePath() + "\"\n"
            + "View\n"
            + "editor: sound\n"
            + "    Select: " + (begin / 1000.0) + ", " + (end / 1000.0) + "\n"
            + "    Zoom to selection\n"
            + "endeditor\n";
    }

    private static int run(String[] cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getInputStream().transferTo(java.io.OutputStream.nullOutputStream());
        return p.waitFor();
    }

    private static File findProgram(String name) {
        String path = System.getenv("PATH");
        if (path == null) {
            return null;
        }
        String[] dirs = path.split(File.pathSeparator);
        for (int i = 0; i < dirs.length; i++) {
            File f = new File(dirs[i], name);
            if (f.isFile() && f.canExecute()) {
                return f;
            }
        }
        return null;
    }
}
