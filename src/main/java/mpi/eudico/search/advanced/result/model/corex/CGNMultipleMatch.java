package mpi.eudico.search.advanced.result.model.corex;

import mpi.eudico.search.advanced.result.model.Match;

/**
 * A hit in a CGN search file: the block (tag) number in the file, the utterance, its times, the
 * hit word numbers (the anchor's first) and the utterance text.
 */
public class CGNMultipleMatch implements Match {
    private final String fileName;
    private final int tagNr;
    private final String utteranceID;
    private final long beginTime;
    private final long endTime;
    private final int[] hitWordNrs;
    private final String text;

    public CGNMultipleMatch(String fileName, int tagNr, String utteranceID, long beginTime,
                            long endTime, int[] hitWordNrs, String text) {
        this.fileName = fileName;
        this.tagNr = tagNr;
        this.utteranceID = utteranceID;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.hitWordNrs = hitWordNrs;
        this.text = text;
    }

    public String getFileName() {
        return fileName;
    }

    public int getTagNr() {
        return tagNr;
    }

    public String getUtteranceID() {
        return utteranceID;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** The anchor's word number. */
    public int getHitWordNr() {
        return hitWordNrs[0];
    }

    public int[] getHitWordNrs() {
        return hitWordNrs;
    }

    public String getText() {
        return text;
    }

    /** e.g. "fn000001  fn000001.1  0.000-1.600  ja dat klopt." */
    public String toString() {
        String name = fileName.substring(fileName.lastIndexOf('/') + 1);
        if (name.endsWith(".sea")) {
            name = name.substring(0, name.length() - 4);
        }
        return name + "  " + utteranceID + "  " + String.format(java.util.Locale.ROOT, "%.3f-%.3f", beginTime / 1000.0,
                endTime / 1000.0) + "  " + text;
    }
}
