/*
 * Paints a Boolean table cell as a centred check box, reusing one instance for every cell it
 * draws.
 */
package mpi.eudico.client.tool.viewer.corex;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a Boolean cell as a centred check box.
 */
public class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {

    public CheckBoxRenderer(Component parent) {
        setHorizontalAlignment(CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
        // A null or non-Boolean value shows an unchecked box.
        setSelected(Boolean.TRUE.equals(value));
        // The background is set on every call because the same component paints each row.
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return this;
    }
}
