/*
 * Narrows a list of search files with per-track token indices held in two static maps that are
 * shared by every caller and guarded by locking on indices. The call order is checkForIndexFiles,
 * then readIndexedTracks, then retainIndexedFiles. The first finds the query tracks that have an
 * index file, and the second loads each missing track once. Retaining then drops files whose count
 * for an exact pattern is below that pattern's Counter value. Patterns on tracks that were never
 * loaded are skipped, so skipping the load step only filters less. Loaded indices are never
 * removed here.
 */
package mpi.eudico.search.advanced.model.corex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import mpi.eudico.search.advanced.query.model.Constraint;
import mpi.eudico.search.advanced.query.model.Query;
import mpi.util.OurURL;

/**
 * Drops search files that cannot match, using index files &lt;indexDir&gt;&lt;TRACK&gt;.idx
 * (ISO-8859-1, lines "token TAB fileBaseName TAB count"). Tokens are compared lower-cased, so the
 * filter may keep too many files but never too few.
 */
public class CGNIndexFilter {
    /** track to (token to (file base name to count)) */
    private static final Map indices = new HashMap();
    /** track to the set of file base names the index knows */
    private static final Map indexedFiles = new HashMap();

    /** The sorted tracks of the query's constraints that have an index file. */
    static Set checkForIndexFiles(String indexDir, Query q) {
        // The TreeSet sorts the tracks and merges duplicates when several constraints use one
        // track.
        Set tracks = new TreeSet();
        // Without an index directory, no track counts as indexed, so nothing is filtered later.
        if (indexDir == null) {
            return tracks;
        }
        Iterator it = constraints(q).iterator();
        while (it.hasNext()) {
            String track = ((Constraint) it.next()).getTierName();
            // A constraint with no track, such as a RestrictedAnchorConstraint, is skipped here.
            if (track != null && indexFile(indexDir, track).isFile()) {
                tracks.add(track);
            }
        }
        return tracks;
    }

    /** Loads the index of each track not loaded yet. */
    static void readIndexedTracks(String indexDir, Set tracks) throws Exception {
        Iterator it = tracks.iterator();
        while (it.hasNext()) {
            String track = (String) it.next();
            synchronized (indices) {
                // A track that is already cached is not read again; the lock is held only for this
                // check, not while reading.
                if (indices.containsKey(track)) {
                    continue;
                }
            }
            Map tokens = new HashMap();
            Set files = new HashSet();
            // A missing or unreadable file throws out of this method, but tracks loaded before it
            // stay cached.
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    new FileInputStream(indexFile(indexDir, track)), "ISO-8859-1"));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    String[] f = line.split("\t");
                    // Lines with fewer than three tab-separated fields are ignored.
                    if (f.length < 3) {
                        continue;
                    }
                    // Lower-casing merges case variants: the lines "Ja TAB fn1 TAB 2" and "ja TAB
                    // fn1 TAB 3" give ja → fn1 → 5.
                    Map counts = (Map) tokens.get(f[0].toLowerCase());
                    if (counts == null) {
                        counts = new HashMap();
                        tokens.put(f[0].toLowerCase(), counts);
                    }
                    Integer old = (Integer) counts.get(f[1]);
                    // A count that is not an integer throws NumberFormatException, so nothing is
                    // stored for this track; the finally block still closes the reader.
                    counts.put(f[1], Integer.valueOf(Integer.parseInt(f[2].trim())
                                                     + (old == null ? 0 : old.intValue())));
                    files.add(f[1]);
                }
            } finally {
                in.close();
            }
            // Both maps are put under one lock, so readers see a track's tokens and its file set
            // together.
            synchronized (indices) {
                indices.put(track, tokens);
                indexedFiles.put(track, files);
            }
        }
    }

    /** The highest number of identical exact (track, pattern) constraints, or -1 if none. */
    static int getMinimumOfPatternOcurrences(Query q) {
        // Stays -1 when the query has no exact pattern. Because keys are lower-cased, "Ja" and
        // "ja" on one track count as the same pattern.
        int max = -1;
        Iterator it = exactPatterns(q, false).values().iterator();
        while (it.hasNext()) {
            max = Math.max(max, ((Counter) it.next()).c);
        }
        return max;
    }

    /**
     * Removes the files that the loaded indices rule out. Returns false, leaving the list as it
     * is, if a file is unknown to a loaded index.
     */
    static boolean retainIndexedFiles(Query q, List files) {
        // Only patterns on loaded tracks are used; with none there is nothing to rule out, and the
        // list is kept whole.
        Map patterns = exactPatterns(q, true);
        if (patterns.isEmpty()) {
            return true;
        }
        List keep = new ArrayList();
        for (int i = 0; i < files.size(); i++) {
            // For example, "file:/c/fn000001.sea" becomes "fn000001", the form used in the index
            // lines.
            String base = baseName((String) files.get(i));
            boolean ok = true;
            Iterator it = patterns.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                String[] key = (String[]) e.getKey();
                synchronized (indices) {
                    // The early return happens before files.retainAll, so the caller's list stays
                    // untouched when any file is unknown to a loaded index.
                    if (!((Set) indexedFiles.get(key[0])).contains(base)) {
                        return false;
                    }
                    Map counts = (Map) ((Map) indices.get(key[0])).get(key[1]);
                    Integer n = counts == null ? null : (Integer) counts.get(base);
                    // A missing token or missing file entry counts as zero hits. Every pattern is
                    // checked, and a single failure drops the file.
                    if (n == null || n.intValue() < ((Counter) e.getValue()).c) {
                        ok = false;
                    }
                }
            }
            if (ok) {
                keep.add(files.get(i));
            }
        }
        files.retainAll(keep);
        return true;
    }

    /**
     * (track, lower-cased pattern) of the constraints without '*' to their Counter; with
     * loadedOnly, only tracks whose index is loaded.
     */
    private static Map exactPatterns(Query q, boolean loadedOnly) {
        // String[] keys have no value equality, so this comparator (track first, then pattern)
        // makes equal pairs share one entry.
        Map result = new java.util.TreeMap(new java.util.Comparator() {
            public int compare(Object a, Object b) {
                String[] x = (String[]) a, y = (String[]) b;
                int c = x[0].compareTo(y[0]);
                return c != 0 ? c : x[1].compareTo(y[1]);
            }
        });
        Iterator it = constraints(q).iterator();
        while (it.hasNext()) {
            Constraint c = (Constraint) it.next();
            String track = c.getTierName();
            String pattern = c.getPattern();
            // Wildcard, empty or null patterns cannot be looked up as whole tokens, so such
            // constraints never filter files.
            if (track == null || pattern == null || pattern.length() == 0 ||
                pattern.indexOf('*') != -1) {
                continue;
            }
            if (loadedOnly) {
                synchronized (indices) {
                    if (!indices.containsKey(track)) {
                        continue;
                    }
                }
            }
            // Lower-casing matches the keys built in readIndexedTracks.
            String[] key = { track, pattern.toLowerCase() };
            Counter counter = (Counter) result.get(key);
            if (counter == null) {
                result.put(key, new Counter());
            } else {
                // A repeated (track, pattern) pair raises the existing Counter instead of adding a
                // key.
                counter.c++;
            }
        }
        return result;
    }

    /**
     * Lists the anchor first, then the dependents numbered 2 to getConstraintCount().
     */
    private static List constraints(Query q) {
        List list = new ArrayList();
        list.add(q.getAnchorConstraint());
        for (int nr = 2; nr <= q.getConstraintCount(); nr++) {
            list.add(q.getDependentConstraint(nr));
        }
        return list;
    }

    /**
     * The path is joined by concatenation, so indexDir must end with a separator. The URL form is
     * tried first, and the plain path is used if that throws.
     */
    private static File indexFile(String indexDir, String track) {
        try {
            return new File(new OurURL(indexDir + track + ".idx").getFile());
        } catch (Exception e) {
            return new File(indexDir + track + ".idx");
        }
    }

    private static String baseName(String file) {
        // Cuts at the last '/' or '\'. The extension is kept when the only dot is at position 0,
        // so ".x" stays ".x".
        String name = file.substring(Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\')) + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
