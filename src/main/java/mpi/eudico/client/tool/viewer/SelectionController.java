package mpi.eudico.client.tool.viewer;

/**
 * A viewer that can change the selection.
 */
public interface SelectionController {
    /**
     * Sets the selection to the given interval.
     *
     * @param beginTime the begin in ms
     * @param endTime the end in ms
     * @param exact whether the interval is exact or may be widened to tag bounds
     */
    public void setSelection(long beginTime, long endTime, boolean exact);
}
