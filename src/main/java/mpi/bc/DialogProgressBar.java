package mpi.bc;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A modal dialog with an indeterminate progress bar, shown while something long runs; the
 * caller hides it when the work is done.
 */
public class DialogProgressBar extends JDialog {

    public DialogProgressBar(String title) {
        super((Frame) null, title, true);
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        panel.add(bar, BorderLayout.CENTER);
        getContentPane().add(panel);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setSize(360, 90);
    }
}
