/*
 * Base for one tab of PreferencesDialog: subclasses implement doSave and doCancel, which the
 * dialog calls on OK and Cancel, and may set a controller, which the dialog notifies after doSave,
 * and an icon for the tab.
 */
package mpi.metadata.util;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * One page of a PreferencesDialog.
 */
public abstract class PreferencesPanel extends JPanel {
    protected PreferenceController controller;
    private ImageIcon icon;

    public PreferencesPanel() {
    }

    public PreferencesPanel(PreferenceController controller) {
        this.controller = controller;
    }

    public void setIcon(ImageIcon icon) {
        this.icon = icon;
    }

    public ImageIcon getIcon() {
        return icon;
    }

    public void setDialogParentFrame(JFrame frame) {
    }

    /** Stores the edited values. */
    public abstract void doSave();

    /** Drops the edited values. */
    public abstract void doCancel();
}
