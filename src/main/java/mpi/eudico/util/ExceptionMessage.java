package mpi.eudico.util;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Tells the user of an exception: prints its stack trace and shows an error dialog with the
 * message and the exception's own message.
 */
public class ExceptionMessage {

    public ExceptionMessage(Exception e, String message) {
        e.printStackTrace();
        String text = message + "\n" + e.getMessage();
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(text);
        } else {
            JOptionPane.showMessageDialog(null, text, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
