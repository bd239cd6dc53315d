package mpi.eudico.client.tool.viewer.corex;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mpi.eudico.search.advanced.model.CorpusType;
import mpi.eudico.search.advanced.model.corex.CGNType;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTranscription;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTuple;

/**
 * The popup of a word: one line per track of the transcription with the word's value on it, and
 * the word's begin and end time.
 */
public class CorexViewerPopupMenu extends JPopupMenu {
    private final CGNTranscription transcription;

    public CorexViewerPopupMenu(CGNTranscription transcription) {
        this.transcription = transcription;
    }

    /**
     * Rebuilds the items for the word.
     */
    public void setTuple(CGNTuple tuple) {
        removeAll();
        CorpusType type = CGNType.getType();
        String[] tracks = type.getTierNames();
        for (int i = 0; i < tracks.length && i < tuple.element.length; i++) {
            if (transcription.containsTrack(tracks[i])) {
                Object value = tuple.element[i];
                addInfo(type.getUnabbreviatedTierName(tracks[i]) + ": "
                    + (value == null ? "" : value.toString()));
            }
        }
        addSeparator();
        addInfo("begin: " + tuple.beginTime + " ms, end: " + tuple.endTime + " ms");
        pack();
    }

    private void addInfo(String text) {
        JMenuItem item = new JMenuItem(text);
        add(item);
    }
}
