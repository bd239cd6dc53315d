/*
 * Paints a Color table cell as a borderless opaque button filled with that colour, reusing one
 * instance for every cell.
 */
package mpi.eudico.client.tool.viewer.corex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a Color cell as a button filled with that colour.
 */
public class ColorButtonRenderer extends JButton implements TableCellRenderer {

    public ColorButtonRenderer(Component parent) {
        setOpaque(true);
        setBorderPainted(false);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
        // A value that is not a Color, null included, leaves the background from the previously
        // painted cell.
        if (value instanceof Color) {
            setBackground((Color) value);
        }
        return this;
    }
}
