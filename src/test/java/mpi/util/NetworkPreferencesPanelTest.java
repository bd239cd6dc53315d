/*
 * Adds the network preferences panel to a preferences dialog, shows it on the event thread and
 * checks that every child component lies within the panel's height.
 */
package mpi.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import mpi.metadata.util.PreferencesDialog;

class NetworkPreferencesPanelTest {
    @Test
    void packedDialogShowsTheWholePanel() throws Exception {
        NetworkPreferencesPanel panel = NetworkPreferencesPanel.getPreferencesPanel(null, "test");
        PreferencesDialog dialog = new PreferencesDialog(null, "Preferences", false);
        dialog.addPreferencesPanel(panel);
        try {
            // The dialog is made non-modal, so showDialog returns, and the next invokeAndWait
            // reads the bounds after the dialog is laid out.
            SwingUtilities.invokeAndWait(dialog::showDialog);
            // the port field, last in the panel, used to be cut off by the wrapped info text
            SwingUtilities.invokeAndWait(() -> {
                for (Component c : panel.getComponents()) {
                    assertTrue(c.getY() + c.getHeight() <= panel.getHeight(), c.getBounds().toString());
                }
            });
        } finally {
            // The dialog is disposed in finally, so a failed check leaves no window open.
            SwingUtilities.invokeAndWait(dialog::dispose);
        }
    }
}
