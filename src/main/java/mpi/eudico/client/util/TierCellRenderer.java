/*
 * Shows a Tier in a list by its name and passes any other value, null included, to the default
 * list rendering unchanged.
 */
package mpi.eudico.client.util;

import java.awt.Component;
import java.rmi.RemoteException;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import mpi.eudico.server.corpora.clom.Tier;

/**
 * Renders a Tier in a list or combo box by its name.
 */
public class TierCellRenderer extends DefaultListCellRenderer {

    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        Object shown = value;
        if (value instanceof Tier) {
            try {
                shown = ((Tier) value).getName();
            } catch (RemoteException e) {
                // A failed remote name lookup shows as a question mark rather than breaking the
                // list's rendering.
                shown = "?";
            }
        }
        return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
    }
}
