package mpi.alt.javax.swing;

import javax.swing.JOptionPane;

/**
 * Short forms of JOptionPane dialogs.
 */
public class JOptionPaneUtil {

    /**
     * Shows an error message.
     *
     * @param message the message
     */
    public static void showError(String message) {
        JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
    }
}
