/*
 * Checks the Corex preferences. Pressing OK in the dialog writes the changed values to
 * Corex.user.properties, updates CorexPrefs' static fields and notifies its observers once for
 * each panel. Type names built at run time still find their colour and bold settings. CorexPrefs
 * keeps its state in static fields, so each test restores the defaults and removes what it added
 * in a finally block.
 */
package mpi.eudico.client.tool.viewer.corex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.Properties;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

import mpi.metadata.util.PreferencesDialog;

class CorexPrefsTest {
    static {
        // Runs once, when the class loads and before any test touches CorexPrefs; the saved file
        // is then looked for under TestCache.dir().
        TestCache.use();
    }

    /**
     * Depth-first search for the first component of the type; a non-null text also requires a
     * button with that text, so text suits only button types.
     */
    static <T> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null
                || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void okSavesThePropertiesFileAndNotifiesTheViewers() throws Exception {
        PreferencesDialog dialog = CorexPrefs.getPreferencesDialog(null);
        ProsodyPreferencesPanel prosody = find(dialog.getContentPane(),
            ProsodyPreferencesPanel.class, null);
        PhoneticsPreferencesPanel phonetics = find(dialog.getContentPane(),
            PhoneticsPreferencesPanel.class, null);
        List<Object> heard = new ArrayList<>();
        // Records each notification's argument in arrival order.
        Observer o = (obs, arg) -> heard.add(arg);
        CorexPrefs.addObserver(o);
        try {
            // The changes go straight into the panels' newValues maps; pressing OK below is what
            // saves and applies them.
            prosody.newValues.put("symbol", Boolean.TRUE);
            phonetics.newValues.put("SHARE-W", Color.green);
            phonetics.newValues.put("phonetic.sw.bold", Boolean.FALSE);
            find(dialog.getContentPane(), AbstractButton.class, "OK").doClick();

            Properties saved = new Properties();
            try (InputStream in = new FileInputStream(new File(TestCache.dir(),
                "Corex.user.properties"))) {
                saved.load(in);
            }
            // The panel key "symbol" is saved as prosody.useAllSymbols, and "SHARE-W" as
            // phonetic.swColor.
            assertEquals("true", saved.getProperty("prosody.useAllSymbols"));
            assertEquals(Color.green, CorexPrefs.extractColor(
                saved.getProperty("phonetic.swColor"), null));
            assertEquals("false", saved.getProperty("phonetic.sw.bold"));
            assertTrue(CorexPrefs.showAllProsodySymbols);
            assertEquals(Color.green, CorexPrefs.swColor);
            // One notification per panel, Prosody before Phonetics.
            assertEquals(List.of("Prosody", "Phonetics"), heard);
        } finally {
            CorexPrefs.deleteObserver(o);
            // Resets the static fields and deletes the file, so later tests start from the
            // defaults.
            CorexPrefs.setFieldsToDefaults();
            new File(TestCache.dir(), "Corex.user.properties").delete();
            dialog.dispose();
        }
    }

    @Test
    void typeNamesBuiltAtRunTimeGetTheirColourAndBoldPreference() {
        try {
            // Bold is turned off first, so the false results below come from these fields.
            CorexPrefs.swUseBold = false;
            CorexPrefs.weakUseBold = false;
            // new String and concatenation give strings equal to the type names but not the same
            // objects, so the lookups must compare by value.
            assertEquals(CorexPrefs.promColor, CorexPrefs.getColorForType(new String("prom")));
            assertEquals(CorexPrefs.swColor, CorexPrefs.getColorForType("SHARE-" + "w".toUpperCase()));
            assertFalse(CorexPrefs.getUseBoldFontForType("SHARE-" + "w".toUpperCase()));
            assertFalse(CorexPrefs.getUseBoldFontForType(new String("weak")));
        } finally {
            CorexPrefs.setFieldsToDefaults();
        }
    }
}
