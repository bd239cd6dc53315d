package mpi.eudico.client.tool.viewer.enhanced;

import java.util.Vector;

/**
 * A time interval (in ms) that notifies its listeners when it is set.
 */
public class Selection {
    private long beginTime;
    private long endTime;
    private final Vector listeners = new Vector();

    public Selection() {
    }

    public void addSelectionListener(SelectionListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeSelectionListener(SelectionListener l) {
        listeners.remove(l);
    }

    /**
     * Stores the interval and calls updateSelection on every listener.
     */
    public void setSelection(long begin, long end) {
        beginTime = begin;
        endTime = end;
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            ((SelectionListener) ls[i]).updateSelection();
        }
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
