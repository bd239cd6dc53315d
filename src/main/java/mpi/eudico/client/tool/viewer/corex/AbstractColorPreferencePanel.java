package mpi.eudico.client.tool.viewer.corex;

import java.util.Hashtable;

import mpi.metadata.util.PreferenceController;
import mpi.metadata.util.PreferencesPanel;

/**
 * A preferences panel editing colours and flags: the saved values in oldValues, the edited ones
 * in newValues.
 */
public abstract class AbstractColorPreferencePanel extends PreferencesPanel {
    protected Hashtable oldValues;
    protected Hashtable newValues;

    public AbstractColorPreferencePanel() {
        super();
    }

    public AbstractColorPreferencePanel(PreferenceController controller) {
        super(controller);
    }

    public abstract void doSave();

    public abstract void doCancel();
}
