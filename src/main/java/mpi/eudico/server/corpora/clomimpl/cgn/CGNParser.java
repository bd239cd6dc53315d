package mpi.eudico.server.corpora.clomimpl.cgn;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

/**
 * Reads CGN annotation files (.pri): ISO-8859-1 text, one tab separated
 * record a line. Records: MEDIA path; TIER name; TAG id begin end (ms);
 * W begin end ORT WID POS LEM LID NID MAR PHO PHO-left PHO-right;
 * P1/P2 value nprom nlength nweakb nstrongb tbeg tend (s) leftb rightb,
 * the prosody of the preceding word. "_" is an absent value; empty lines and
 * lines starting with # are skipped. The last file read is kept.
 *
 */
public class CGNParser {
    private static CGNParser instance;

    private String lastFileName;
    private String mediaFile;
    /** tier names in file order */
    private Vector tierNames = new Vector();
    /** per tier, at the same index as tierNames: Vector[3] of tags, ids, times */
    private Vector tierTags = new Vector();
    private HashSet tracks = new HashSet();

    private CGNParser() {
    }

    /**
     * Returns the one parser.
     *
     * @return the parser
     */
    public static synchronized CGNParser Instance() {
        if (instance == null) {
            instance = new CGNParser();
        }
        return instance;
    }

    /**
     * Returns the tier names of a file.
     *
     * @param fileName the .pri file
     *
     * @return a Vector of String in file order, empty if the file can't be read
     */
    public synchronized Vector getTierNames(String fileName) {
        parse(fileName);
        return new Vector(tierNames);
    }

    /**
     * Returns the tags of one tier.
     *
     * @param tierName the tier
     * @param fileName the .pri file
     *
     * @return [0] the tags, each a Vector of CGNTuple, [1] the tag ids,
     *         [2] long[] {begin, end} of the tags in ms; empty for an unknown tier
     */
    public synchronized Vector[] getTagsFor(String tierName, String fileName) {
        parse(fileName);
        int i = tierNames.indexOf(tierName);
        if (i < 0) {
            return new Vector[] {new Vector(), new Vector(), new Vector()};
        }
        Vector[] tags = (Vector[]) tierTags.get(i);
        return new Vector[] {new Vector(tags[0]), new Vector(tags[1]), new Vector(tags[2])};
    }

    /**
     * Returns the tracks in a file: ORT, BEG and END always, the others when a
     * word carries them.
     *
     * @param fileName the .pri file
     *
     * @return a set of track names
     */
    public synchronized HashSet getTracks(String fileName) {
        parse(fileName);
        return new HashSet(tracks);
    }

    /**
     * Returns the MEDIA record of a file.
     *
     * @param fileName the .pri file
     *
     * @return the media path as written, or null
     */
    public synchronized String getMediaFile(String fileName) {
        parse(fileName);
        return mediaFile;
    }

    private void parse(String fileName) {
        if ((fileName != null) && fileName.equals(lastFileName)) {
            return;
        }
        lastFileName = fileName;
        mediaFile = null;
        tierNames = new Vector();
        tierTags = new Vector();
        tracks = new HashSet();
        tracks.add("ORT");
        tracks.add("BEG");
        tracks.add("END");

        Vector[] tags = null; // of the current tier
        Vector words = null; // of the current tag
        int tagLine = 0;
        CGNTuple tuple = null; // the last word
        int lineNr = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(fileName), "ISO-8859-1"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lineNr++;
                if ((line.trim().length() == 0) || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t", -1);
                String type = f[0];
                try {
                    if (type.equals("MEDIA") && (f.length == 2)) {
                        mediaFile = f[1];
                    } else if (type.equals("TIER") && (f.length == 2)) {
                        dropEmptyTag(tags, words, fileName, tagLine);
                        tags = new Vector[] {new Vector(), new Vector(), new Vector()};
                        words = null;
                        tuple = null;
                        tierNames.add(f[1]);
                        tierTags.add(tags);
                    } else if (type.equals("TAG") && (f.length == 4) && (tags != null)) {
                        dropEmptyTag(tags, words, fileName, tagLine);
                        words = null;
                        long[] times = {Long.parseLong(f[2]), Long.parseLong(f[3])};
                        Integer.parseInt(f[1].substring(f[1].lastIndexOf('.') + 1));
                        words = new Vector();
                        tuple = null;
                        tagLine = lineNr;
                        tags[0].add(words);
                        tags[1].add(f[1]);
                        tags[2].add(times);
                    } else if (type.equals("W") && (f.length == 13) && (words != null)) {
                        tuple = null;
                        tuple = makeTuple(f);
                        words.add(tuple);
                    } else if ((type.equals("P1") || type.equals("P2")) && (f.length == 10) &&
                            (tuple != null)) {
                        String[] b = {f[8].toLowerCase(), f[9].toLowerCase()};
                        for (int i = 0; i < 2; i++) {
                            if (b[i].equals("_")) {
                                b[i] = CGNProsodyConstants.BOUNDARIES[0];
                            } else if (!Arrays.asList(CGNProsodyConstants.BOUNDARIES).contains(b[i])) {
                                throw new IllegalArgumentException("boundary " + b[i]);
                            }
                        }
                        int slot = type.equals("P1") ? CGNTuple.PR1 : CGNTuple.PR2;
                        tuple.element[slot] = new CGNProsodyTupleValue(f[1],
                                Integer.parseInt(f[2]), Integer.parseInt(f[3]),
                                Integer.parseInt(f[4]), Integer.parseInt(f[5]),
                                Float.parseFloat(f[6]), Float.parseFloat(f[7]), b[0], b[1]);
                        tracks.add(type.equals("P1") ? "PR1" : "PR2");
                    } else {
                        error(fileName, lineNr, "bad record skipped: " + line);
                    }
                } catch (RuntimeException re) {
                    error(fileName, lineNr, re + ", record skipped: " + line);
                }
            }
            dropEmptyTag(tags, words, fileName, tagLine);
        } catch (IOException ioe) {
            error(fileName, lineNr, ioe.toString());
        }
    }

    /** Makes a word from the fields of a W record and notes its tracks. */
    private CGNTuple makeTuple(String[] f) {
        CGNTuple tuple = new CGNTuple(Long.parseLong(f[1]), Long.parseLong(f[2]));
        String wid = absent(f[4]);
        tuple.element[CGNTuple.ORT] = new CGNOrthTupleValue(absent(f[3]), wid);
        if (wid != null) {
            tracks.add("WID");
        }
        if (absent(f[5]) != null) {
            tuple.element[CGNTuple.POS] = new CGNTupleValue(f[5]);
            tracks.add("POS");
        }
        if (absent(f[6]) != null) {
            tuple.element[CGNTuple.LEM] = new CGNLemmaTupleValue(f[6], absent(f[7]), absent(f[8]));
            tracks.add("LEM");
            if (absent(f[7]) != null) {
                tracks.add("LID");
            }
            if (absent(f[8]) != null) {
                tracks.add("NID");
            }
        }
        if (absent(f[9]) != null) {
            tuple.element[CGNTuple.MAR] = new CGNTupleValue(f[9]);
            tracks.add("MAR");
        }
        if (absent(f[10]) != null) {
            // an absent side is SEP, so the other side still splits
            String left = (absent(f[11]) != null) ? f[11] : CGNPhoneticConstants.SEP;
            String right = (absent(f[12]) != null) ? f[12] : CGNPhoneticConstants.SEP;
            tuple.element[CGNTuple.PHO] = new CGNPhoneticTupleValue(f[10], left, right);
            tracks.add("PHO");
        }
        return tuple;
    }

    /** A tag without words has no times; it is dropped. */
    private void dropEmptyTag(Vector[] tags, Vector words, String fileName, int tagLine) {
        if ((words != null) && words.isEmpty()) {
            int last = tags[0].size() - 1;
            for (int i = 0; i < 3; i++) {
                tags[i].remove(last);
            }
            error(fileName, tagLine, "tag without words skipped");
        }
    }

    private static String absent(String field) {
        return field.equals("_") ? null : field;
    }

    private static void error(String fileName, int lineNr, String message) {
        System.err.println("CGNParser: " + fileName + ":" + lineNr + ": " + message);
    }
}
