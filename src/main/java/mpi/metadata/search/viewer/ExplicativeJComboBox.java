package mpi.metadata.search.viewer;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import mpi.bc.DescriptedObject;

/**
 * A combo box that shows the description of a DescriptedObject entry as a tooltip: in the popup
 * for the entry under the mouse, on the box for the selected entry.
 */
public class ExplicativeJComboBox extends JComboBox {

    public ExplicativeJComboBox() {
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                if (isSelected && index >= 0 && value instanceof DescriptedObject) {
                    list.setToolTipText(((DescriptedObject) value).getDescription());
                }
                return super.getListCellRendererComponent(list, value, index, isSelected,
                                                          cellHasFocus);
            }
        });
        addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED &&
                    e.getItem() instanceof DescriptedObject) {
                    setToolTipText(((DescriptedObject) e.getItem()).getDescription());
                }
            }
        });
    }
}
