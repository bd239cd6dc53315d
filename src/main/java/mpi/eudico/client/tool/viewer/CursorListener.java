package mpi.eudico.client.tool.viewer;

import java.util.Observer;

/**
 * An observer that is notified of changes in a Cursor.
 */
public interface CursorListener extends Observer {
    /**
     * The cursor changed.
     *
     * @param cursor the changed cursor
     */
    public void updateCursor(Cursor cursor);
}
