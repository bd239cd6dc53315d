package mpi.eudico.client.tool.viewer.corex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;

import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNProsodyTupleValue;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTuple;

/**
 * The prosodic units of a transcription and the prosody display of the viewer's panels.
 */
class ProsodyHandling {
    private ProsodyHandling() {
    }

    private static boolean isUnitBoundary(String b) {
        return "strong".equals(b) || "auto".equals(b);
    }

    /**
     * Per tier, the prosodic units of track PR&lt;version&gt; (tuple element 4 + version): a unit
     * starts at a tuple whose left boundary is strong or auto and ends at a tuple whose right
     * boundary is strong or auto; it spans [first tuple begin, last tuple end].
     *
     * @return a map from Tier to a List of long[2]
     */
    static HashMap getProsodyIntervals(Tag[] orderedTags, int version) {
        HashMap perTier = new HashMap();
        // per tier: the begin and the last end of the open unit, or null
        HashMap open = new HashMap();
        int el = 4 + version;
        for (int i = 0; i < orderedTags.length; i++) {
            Tier tier = orderedTags[i].getTier();
            List units = (List) perTier.get(tier);
            if (units == null) {
                units = new ArrayList();
                perTier.put(tier, units);
            }
            Vector tuples = (Vector) orderedTags[i].getValues().elementAt(0);
            for (int j = 0; j < tuples.size(); j++) {
                CGNTuple t = (CGNTuple) tuples.get(j);
                if (!(t.element[el] instanceof CGNProsodyTupleValue)) {
                    continue;
                }
                CGNProsodyTupleValue pv = (CGNProsodyTupleValue) t.element[el];
                long[] unit = (long[]) open.get(tier);
                if (isUnitBoundary(pv.leftb) && unit != null) {
                    // a new unit starts before the open one was closed: close it here
                    units.add(unit);
                    unit = null;
                }
                if (unit == null) {
                    unit = new long[] {t.beginTime, t.endTime};
                }
                unit[1] = t.endTime;
                if (isUnitBoundary(pv.rightb)) {
                    units.add(unit);
                    unit = null;
                }
                open.put(tier, unit);
            }
        }
        Iterator it = open.keySet().iterator();
        while (it.hasNext()) {
            Object tier = it.next();
            if (open.get(tier) != null) {
                ((List) perTier.get(tier)).add(open.get(tier));
            }
        }
        return perTier;
    }

    /**
     * @return the units of all tiers with begin &lt;= time &lt; end, sorted by begin
     */
    static long[][] getProsodyIntervals(long time, HashMap perTier) {
        List found = new ArrayList();
        if (perTier != null) {
            Iterator it = perTier.values().iterator();
            while (it.hasNext()) {
                Iterator units = ((List) it.next()).iterator();
                while (units.hasNext()) {
                    long[] u = (long[]) units.next();
                    if (u[0] <= time && time < u[1]) {
                        found.add(u);
                    }
                }
            }
        }
        long[][] result = (long[][]) found.toArray(new long[0][]);
        Arrays.sort(result, new Comparator() {
            public int compare(Object a, Object b) {
                return Long.compare(((long[]) a)[0], ((long[]) b)[0]);
            }
        });
        return result;
    }

    /**
     * @return the unit of the tier that contains time, else {time, time}
     */
    static long[] getProsodyIntervalForTier(Tier tier, long time, HashMap perTier) {
        if (perTier != null && perTier.get(tier) != null) {
            Iterator units = ((List) perTier.get(tier)).iterator();
            while (units.hasNext()) {
                long[] u = (long[]) units.next();
                if (u[0] <= time && time < u[1]) {
                    return new long[] {u[0], u[1]};
                }
            }
        }
        return new long[] {time, time};
    }

    /**
     * Applies CorexPrefs.showAllProsodySymbols to every prosody value in the panels, then lays
     * the panels out again.
     */
    static void updateProsodyHighlightingInTuples(JList panelList) {
        for (int i = 0; i < panelList.getModel().getSize(); i++) {
            CGNTagPanel panel = (CGNTagPanel) panelList.getModel().getElementAt(i);
            Vector tuples = (Vector) panel.getTag().getValues().elementAt(0);
            for (int j = 0; j < tuples.size(); j++) {
                CGNTuple t = (CGNTuple) tuples.get(j);
                for (int k = 0; k < t.element.length; k++) {
                    if (t.element[k] instanceof CGNProsodyTupleValue) {
                        ((CGNProsodyTupleValue) t.element[k])
                            .setShowProsodicSymbols(CorexPrefs.showAllProsodySymbols);
                    }
                }
            }
            panel.recalculateDrawingInfo();
        }
    }
}
