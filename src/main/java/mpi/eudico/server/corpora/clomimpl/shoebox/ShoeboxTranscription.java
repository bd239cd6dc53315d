/*
 * Reads and writes a transcription kept as a Shoebox-style text file, acting as its own store.
 * loadTranscription parses the file into records, which are ordered marker-to-value maps. It gives
 * each record a begin and end slot and turns each marker into a tier with one tag per record.
 * storeTranscription regroups tags into records by shared slots or times, sorts the records and
 * writes them out after the kept header. The header list is the only state the two methods share:
 * load fills it, and store writes it only when saving this object itself. Both methods use UTF-8.
 */
package mpi.eudico.server.corpora.clomimpl.shoebox;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.EncoderInfo;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.TimeSlot;
import mpi.eudico.server.corpora.clom.Transcription;
import mpi.eudico.server.corpora.clom.TranscriptionStore;
import mpi.eudico.server.corpora.clomimpl.abstr.AnnotationImpl;
import mpi.eudico.server.corpora.clomimpl.abstr.AnnotationWrapperTag;
import mpi.eudico.server.corpora.clomimpl.abstr.EditableTierImpl;
import mpi.eudico.server.corpora.clomimpl.abstr.TimeSlotImpl;
import mpi.eudico.server.corpora.clomimpl.abstr.TranscriptionImpl;
import mpi.eudico.server.corpora.util.DataTreeNode;

/**
 * A transcription kept in a Shoebox text file, which reads itself from that file and writes
 * itself back (it is its own store).
 * <p>
 * The file: lines starting with a backslash marker; <code>\ref</code> starts a record; every
 * other marker is a tier, and each record holds one tag per marker. A line without a marker
 * continues the value before it. <code>\ELANBegin</code> and <code>\ELANEnd</code> give the
 * record's time in seconds (a record without them is not time aligned). Lines before the first
 * record (<code>\_sh</code> header) are kept as they are.
 */
public class ShoeboxTranscription extends TranscriptionImpl implements TranscriptionStore {
    /**
     * REF opens a record; BEGIN and END hold the record's time in seconds and never become tiers.
     */
    private static final String REF = "ref";
    private static final String BEGIN = "ELANBegin";
    private static final String END = "ELANEnd";

    /**
     * The non-blank non-marker lines before the first record, filled by loadTranscription and
     * written again by storeTranscription.
     */
    private final List header = new ArrayList();

    public ShoeboxTranscription(String name, DataTreeNode parent, String fileName) throws RemoteException {
        super(name, parent, fileName, null);
        // Sets the inherited store to this object, so loading and saving go through the methods
        // below.
        store = this;
    }

    /** Reads the transcription's Shoebox file into it. */
    public void loadTranscription(Transcription transcription, Identity user) throws RemoteException {
        String path = transcription.getFullPath();
        List records = new ArrayList();
        Map record = null;
        String lastMarker = null;
        // Cleared so that a second load does not keep the header of the previous file.
        header.clear();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null;) {
                // Lines starting with \_ are not markers: before the first record they are header,
                // and inside a record they are continuation text.
                if (line.startsWith("\\") && !line.startsWith("\\_")) {
                    int space = line.indexOf(' ');
                    // The marker ends at the first space: "\tx the dog" gives marker tx with value
                    // "the dog", while "\tx" alone gives an empty value.
                    String marker = space < 0 ? line.substring(1) : line.substring(1, space);
                    String value = space < 0 ? "" : line.substring(space + 1).trim();
                    // Each \ref opens a new record and is itself stored under the ref marker, so
                    // ref also becomes a tier.
                    if (marker.equals(REF)) {
                        record = new LinkedHashMap();
                        records.add(record);
                    }
                    // Marker lines before the first \ref have no record, so they are dropped and
                    // not kept in the header.
                    if (record != null) {
                        // A marker repeated within one record replaces the earlier value but keeps
                        // its first position.
                        record.put(marker, value);
                        lastMarker = marker;
                    }
                } else if (record == null) {
                    if (line.trim().length() > 0) {
                        header.add(line);
                    }
                } else if (line.trim().length() > 0 && lastMarker != null) {
                    // Continuation: the value "the" followed by the line "dog" gives "the dog";
                    // the outer trim drops the space when the value was empty.
                    record.put(lastMarker, (record.get(lastMarker) + " " + line.trim()).trim());
                }
            }
        } catch (IOException e) {
            throw new RemoteException("cannot read " + path, e);
        }

        Map tiers = new LinkedHashMap();
        for (int r = 0; r < records.size(); r++) {
            Map rec = (Map) records.get(r);
            // Each record gets its own two slots; a missing or blank time gives -1.
            TimeSlot b = new TimeSlotImpl(seconds((String) rec.get(BEGIN)));
            TimeSlot e = new TimeSlotImpl(seconds((String) rec.get(END)));
            transcription.getTimeOrder().insertTimeSlot(b, null, null);
            transcription.getTimeOrder().insertTimeSlot(e, null, null);
            // Keys come in the order they appeared in the file, so tiers are created in order of
            // first appearance.
            for (Object m : rec.keySet()) {
                String marker = (String) m;
                if (marker.equals(BEGIN) || marker.equals(END)) {
                    continue;
                }
                EditableTierImpl tier = (EditableTierImpl) tiers.get(marker);
                if (tier == null) {
                    tier = new EditableTierImpl(marker, transcription, user);
                    tiers.put(marker, tier);
                }
                // Ids are the marker plus the 1-based record number, such as tx3 for the third
                // record; all tags of a record share the slot objects b and e.
                tier.addTag(new AnnotationWrapperTag(new AnnotationImpl(marker + (r + 1), (String) rec.get(marker), b, e), tier));
            }
        }
        // Tiers are added only after all records are read, each with all of its tags.
        for (Object tier : tiers.values()) {
            transcription.addTier((Tier) tier);
        }
    }

    /** Writes the transcription to its own file, the named tiers in that order (all if null). */
    public void storeTranscription(Transcription transcription, EncoderInfo encoderInfo, Vector tierNames,
        Identity user, int timeInterval) throws RemoteException {
        // Same as the method below, writing to the transcription's own path.
        storeTranscription(transcription, encoderInfo, tierNames, user, transcription.getFullPath(), timeInterval);
    }

    /**
     * Writes the transcription as Shoebox records to the file, the named tiers in that order
     * (all if null). Tags with the same begin and end slot form one record, in time order.
     */
    public void storeTranscription(Transcription transcription, EncoderInfo encoderInfo, Vector tierNames,
        Identity user, String file, int timeInterval) throws RemoteException {
        Vector tiers = new Vector();
        // Null selects all tiers the user can get; names without a tier are skipped.
        if (tierNames == null) {
            tiers = transcription.getTiers(user);
        } else {
            for (int i = 0; i < tierNames.size(); i++) {
                Tier t = transcription.getTierWithId((String) tierNames.get(i));
                if (t != null) {
                    tiers.add(t);
                }
            }
        }
        // record key (slot indices or times) -> marker lines
        Map records = new LinkedHashMap();
        // Holds the first tag seen for each record; its times and begin slot decide the record's
        // time lines and its place in the sort.
        Map times = new LinkedHashMap();
        for (int i = 0; i < tiers.size(); i++) {
            Tier tier = (Tier) tiers.get(i);
            Vector tags;
            try {
                tags = tier.getTags(user);
            } catch (NoAccessException e) {
                // A tier the user may not read adds no lines at all.
                continue;
            }
            for (int j = 0; j < tags.size(); j++) {
                Tag tag = (Tag) tags.get(j);
                String key = recordKey(tag);
                List lines = (List) records.get(key);
                if (lines == null) {
                    lines = new ArrayList();
                    records.put(key, lines);
                    times.put(key, tag);
                }
                Vector values = tag.getValues();
                // Lines within a record follow tier order, then tag order; only a tag's first
                // value is written.
                lines.add("\\" + tier.getName() + " " + (values.isEmpty() ? "" : String.valueOf(values.get(0))));
            }
        }
        List keys = new ArrayList(records.keySet());
        // The sort is stable, so records with the same order value keep the order in which they
        // were first seen.
        keys.sort((a, b) -> Long.compare(order((Tag) times.get(a)), order((Tag) times.get(b))));

        try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
            // The kept header is written only when saving this transcription; any other
            // transcription gets no header.
            List head = transcription == this ? header : new ArrayList();
            for (int i = 0; i < head.size(); i++) {
                out.println(head.get(i));
            }
            for (int i = 0; i < keys.size(); i++) {
                // A blank line comes before every record.
                out.println();
                List lines = (List) records.get(keys.get(i));
                Tag tag = (Tag) times.get(keys.get(i));
                // Time lines go after the record's \ref line if it comes first, otherwise at the
                // top of the record.
                int after = lines.size() > 0 && ((String) lines.get(0)).startsWith("\\" + REF + " ") ? 1 : 0;
                if (tag.isTimeAligned()) {
                    // END is inserted first and BEGIN at the same position, which pushes END down,
                    // so the file reads BEGIN then END.
                    lines.add(after, "\\" + END + " " + secondsText(tag.getEndTime()));
                    lines.add(after, "\\" + BEGIN + " " + secondsText(tag.getBeginTime()));
                }
                for (int j = 0; j < lines.size(); j++) {
                    out.println(lines.get(j));
                }
            }
        } catch (IOException e) {
            // PrintWriter records write errors instead of throwing them, so only a failure to open
            // the file reaches this catch.
            throw new RemoteException("cannot write " + file, e);
        }
    }

    /** Tags of one record share their time slots; other tags are grouped by their times. */
    private static String recordKey(Tag tag) {
        if (tag instanceof AnnotationWrapperTag) {
            TimeSlot b = ((AnnotationWrapperTag) tag).getAnnotation().getBegin();
            TimeSlot e = ((AnnotationWrapperTag) tag).getAnnotation().getEnd();
            // If the begin slot has an index, the key names both slot indices, such as slot4-5,
            // and tags sharing both slots share the key; otherwise it names the times, such as
            // time1200-3400.
            if (b.getIndex() >= 0) {
                return "slot" + b.getIndex() + "-" + e.getIndex();
            }
        }
        return "time" + tag.getBeginTime() + "-" + tag.getEndTime();
    }

    private static long order(Tag tag) {
        if (tag instanceof AnnotationWrapperTag) {
            // Wrapper tags sort by the index of their begin slot, other tags by their begin time
            // in ms.
            return ((AnnotationWrapperTag) tag).getAnnotation().getBegin().getIndex();
        }
        return tag.getBeginTime();
    }

    private static long seconds(String s) {
        if (s == null || s.trim().length() == 0) {
            return -1;
        }
        // Converts seconds to whole ms: "1.2345" gives 1234.5, which Math.round makes 1235.
        return Math.round(Double.parseDouble(s.trim()) * 1000.0);
    }

    private static String secondsText(long ms) {
        // Locale.ROOT keeps the decimal separator a dot, which Double.parseDouble in seconds
        // needs; 1235 ms is written as 1.235.
        return String.format(java.util.Locale.ROOT, "%.3f", ms / 1000.0);
    }
}
