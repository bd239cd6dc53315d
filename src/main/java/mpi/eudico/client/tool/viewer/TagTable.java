package mpi.eudico.client.tool.viewer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Vector;

import javax.media.Time;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import mpi.eudico.server.corpora.clom.Annotation;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clomimpl.abstr.AnnotationWrapperTag;

/**
 * A table of a tier's tags, one row each: begin, end and value, and (after setPlayTimeMarker) a
 * first column that marks the tag now playing. The rows of the tags inside the selection are
 * selected, the cursor tag is shown in blue. A click on a row selects that tag, makes it the
 * cursor and, when synchronised with the player, moves the media time to its begin.
 */
public class TagTable extends JTable implements SelectionListener, CursorListener {
    private static final String[] COLUMNS = {"Now", "Begin", "End", "Value"};
    private final Selection selection;
    private final Cursor cursor;
    private final VideoPlayer player;
    private final boolean syncPlayer;
    private final Vector tags = new Vector();
    private final TableColumn markerColumn;

    /**
     * @param selection the selection to show and set
     * @param cursor the cursor to show and set
     * @param player the player
     * @param syncPlayer whether a click moves the player to the tag
     */
    public TagTable(Selection selection, Cursor cursor, VideoPlayer player, boolean syncPlayer) {
        super(new TagTableModel());
        this.selection = selection;
        this.cursor = cursor;
        this.player = player;
        this.syncPlayer = syncPlayer;
        markerColumn = getColumnModel().getColumn(0);
        markerColumn.setMaxWidth(40);
        removeColumn(markerColumn);
        selection.addSelectionListener(this);
        cursor.addCursorListener(this);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                if (row >= 0) {
                    select((Tag) tags.elementAt(row));
                }
            }
        });
    }

    private void select(Tag tag) {
        this.selection.setSelection(tag.getBeginTime(), tag.getEndTime());
        this.cursor.setCursor(tag);
        if (syncPlayer) {
            player.setMediaTime(new Time(tag.getBeginTime() / 1000.0));
        }
    }

    /** Shows the Boolean "now playing" column as column 0. */
    public void setPlayTimeMarker() {
        if (convertColumnIndexToView(0) < 0) {
            addColumn(markerColumn);
            moveColumn(getColumnCount() - 1, 0);
        }
    }

    public void addTag(Tag tag) {
        tags.add(tag);
        Object value = tag.getValues() == null || tag.getValues().isEmpty() ? ""
            : String.valueOf(tag.getValues().elementAt(0));
        ((DefaultTableModel) getModel()).addRow(new Object[] {Boolean.FALSE,
            ViewerTools.toString(tag.getBeginTime() / 1000.0),
            ViewerTools.toString(tag.getEndTime() / 1000.0), value});
    }

    public void removeAllTags() {
        tags.clear();
        ((DefaultTableModel) getModel()).setRowCount(0);
    }

    /**
     * The row of the tag that wraps the annotation.
     *
     * @return the row, or -1
     */
    public int getRowOfAnnotation(Annotation annotation) {
        for (int row = 0; row < tags.size(); row++) {
            Object tag = tags.elementAt(row);
            if (tag instanceof AnnotationWrapperTag
                    && ((AnnotationWrapperTag) tag).getAnnotation() == annotation) {
                return row;
            }
        }
        return -1;
    }

    /** Selects the rows of the tags that lie inside the selection. */
    public void updateSelection(Selection selection) {
        clearSelection();
        for (int row = 0; row < tags.size(); row++) {
            Tag tag = (Tag) tags.elementAt(row);
            if (selection.getBeginTime() < selection.getEndTime()
                    && tag.getBeginTime() >= selection.getBeginTime()
                    && tag.getEndTime() <= selection.getEndTime()) {
                addRowSelectionInterval(row, row);
            }
        }
    }

    public void updateCursor(Cursor cursor) {
        repaint();
    }

    public void update(Observable observable, Object arg) {
        if (observable instanceof Selection) {
            updateSelection((Selection) observable);
        } else if (observable instanceof Cursor) {
            updateCursor((Cursor) observable);
        }
    }

    /** Detaches the table from the selection and the cursor. */
    public void removeListeners() {
        selection.removeSelectionListener(this);
        cursor.removeCursorListener(this);
    }

    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        if (!isRowSelected(row)) {
            c.setForeground(row < tags.size() && tags.elementAt(row) == cursor.getCursorTag()
                ? Color.blue : getForeground());
        }
        return c;
    }

    /** Read-only cells; column 0 holds Booleans. */
    private static class TagTableModel extends DefaultTableModel {
        TagTableModel() {
            super(COLUMNS, 0);
        }

        public Class getColumnClass(int column) {
            return column == 0 ? Boolean.class : String.class;
        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }
}
