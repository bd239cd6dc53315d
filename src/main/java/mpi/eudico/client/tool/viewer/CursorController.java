package mpi.eudico.client.tool.viewer;

import mpi.eudico.server.corpora.clom.Tag;

/**
 * A viewer that can move the cursor.
 */
public interface CursorController {
    /**
     * Makes the tag the cursor.
     *
     * @param tag the tag
     */
    public void setCursor(Tag tag);
}
