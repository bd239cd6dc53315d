/*
 * Shows PreferencesPanel pages as tabs of one dialog and ends them together. OK calls doSave on
 * each panel in the order they were added, then preferenceChanged on that panel's controller if it
 * has one. Cancel calls doCancel on each panel. Both then hide the dialog, and closing its window
 * also only hides it, so the dialog keeps its panels and can be shown again.
 */
package mpi.metadata.util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A dialog showing preferences panels as tabs, with OK and Cancel.
 */
public class PreferencesDialog extends JDialog implements ActionListener {
    private final Vector panels = new Vector();
    private final JTabbedPane tabs = new JTabbedPane();
    private final JButton okButton = new JButton("OK");
    private final JButton cancelButton = new JButton("Cancel");

    public PreferencesDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabs, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    public void addPreferencesPanel(PreferencesPanel p) {
        // A panel that was already added is skipped, so it gets one tab and one save per OK.
        if (!panels.contains(p)) {
            panels.add(p);
            // The tab title is the panel's component name, taken from getName.
            tabs.addTab(p.getName(), p.getIcon(), p);
        }
    }

    public void showDialog() {
        // pack sizes the dialog to its tabs before it shows; for a modal dialog, setVisible blocks
        // until OK or Cancel hides it.
        pack();
        setVisible(true);
    }

    /** Saves every panel and tells its controller. */
    void ok() {
        for (int i = 0; i < panels.size(); i++) {
            PreferencesPanel p = (PreferencesPanel) panels.get(i);
            p.doSave();
            if (p.controller != null) {
                p.controller.preferenceChanged(p);
            }
        }
        setVisible(false);
    }

    void cancel() {
        for (int i = 0; i < panels.size(); i++) {
            ((PreferencesPanel) panels.get(i)).doCancel();
        }
        setVisible(false);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
            ok();
        } else {
            cancel();
        }
    }
}
