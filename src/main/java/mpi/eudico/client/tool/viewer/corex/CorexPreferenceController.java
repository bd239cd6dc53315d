package mpi.eudico.client.tool.viewer.corex;

import java.util.Observable;

import mpi.metadata.util.PreferenceController;
import mpi.metadata.util.PreferencesPanel;

public class CorexPreferenceController extends Observable
							 implements PreferenceController {

	/**
	 * Obtains a String preference value for the specified preference key.
	 * This is just delegated to the CorexPrefs helper class.
	 *
	 * @param key a preference key (as defined in the constants class)
	 * @return the matching property value or null
	 */
	@Override
	public String getProperty(String key) {
		return CorexPrefs.getProperty(key);
	}

	/**
	 * Sets a String preference value for the specified preference key.
	 * This is just delegated to the CorexPrefs helper class.
	 *
	 * @param key a preference key (as defined in the constants class)
	 * @param value the String to store as a value
	 */
	@Override
	public void setProperty(String key, String value) {
		CorexPrefs.setProperty(key, value);
	}

	/**
	 * Called from a PreferencesPanel if the user wants to save the changes.
	 * This is just delegated to the CorexPrefs helper class.
	 *
	 * @param prefPanel the panel that has been used to change the preferences
	 */
	@Override
	public void preferenceChanged(PreferencesPanel prefPanel) {
		CorexPrefs.saveProperties();

		// Observable delivers nothing unless setChanged has been called before notifyObservers.
		setChanged();

		// The argument tells observers which group changed. Other panel types save their changes
		// but notify no one.
		if (prefPanel instanceof ProsodyPreferencesPanel) {
			// notify registered observers
			notifyObservers("Prosody");
		} else if (prefPanel instanceof PhoneticsPreferencesPanel) {
			notifyObservers("Phonetics");
		}

		// notifyObservers already clears the flag when it notifies. This call also clears it when
		// neither branch notified, so a later notification is not sent by mistake.
		clearChanged();
	}
}
