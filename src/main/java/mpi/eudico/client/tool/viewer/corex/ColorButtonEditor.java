package mpi.eudico.client.tool.viewer.corex;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a Color cell with a button. A click on the button fires an ActionEvent whose source is
 * this editor, while the table is still editing; the listener picks the new colour and calls
 * setValue.
 */
public class ColorButtonEditor extends AbstractCellEditor implements TableCellEditor,
    ActionListener {
    private final JButton button = new JButton();
    private final Vector listeners = new Vector();
    private Color color;

    public ColorButtonEditor(Component parent) {
        button.setOpaque(true);
        button.setBorderPainted(false);
        button.addActionListener(this);
    }

    public void addActionListener(ActionListener l) {
        listeners.add(l);
    }

    public void setValue(Color c) {
        color = c;
        button.setBackground(c);
    }

    public Object getCellEditorValue() {
        return color;
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
        boolean isSelected, int row, int column) {
        setValue((Color) value);
        return button;
    }

    public void actionPerformed(ActionEvent e) {
        ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "color");
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            ((ActionListener) ls[i]).actionPerformed(ev);
        }
    }
}
