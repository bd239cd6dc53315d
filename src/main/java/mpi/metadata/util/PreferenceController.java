package mpi.metadata.util;

/**
 * Stores the preferences that a PreferencesPanel edits.
 */
public interface PreferenceController {
    String getProperty(String key);

    void setProperty(String key, String value);

    /**
     * Called after the panel has saved its changes.
     */
    void preferenceChanged(PreferencesPanel panel);
}
