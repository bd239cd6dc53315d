package mpi.eudico.client.tool.viewer.corex;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Observer;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JFrame;

import mpi.bc.BCApp;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNPhoneticConstants;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNProsodyConstants;
import mpi.metadata.util.PreferencesDialog;
import mpi.metadata.util.PreferencesPanel;

/**
 * A container for the preferences of the entire Corex Viewer application
 * and additionally singleton dialog that allows the user to view and change 
 * the user preferences.
 * 
 */
public class CorexPrefs {
	private static PreferencesDialog prefDialog;
	private static CorexPreferenceController controller;
	
	private CorexPrefs() {}
	
/**
 * Create a dialog and adds all preferences panels.
 * 
 * @param frame a parent frame
 * 
 * @return the newly created singleton dialog
 */
	public static PreferencesDialog getPreferencesDialog(JFrame frame) {
		// The dialog is built once. Later calls only re-centre it on the given frame.
		if (prefDialog == null) {
			// The dialog is modal and owned by a new hidden frame. The frame argument is only used
			// to position the dialog.
			prefDialog = new PreferencesDialog(new JFrame(), "Corex Viewer Preferences", true);
						
			// prosody panel 
			ProsodyPreferencesPanel pPanel = new ProsodyPreferencesPanel(controller);
			prefDialog.addPreferencesPanel(pPanel);
			
			// phonetics panel
			PhoneticsPreferencesPanel phoPanel = new PhoneticsPreferencesPanel(controller);
			prefDialog.addPreferencesPanel(phoPanel);
			
			// set location of the dialog
			prefDialog.setLocationRelativeTo(frame);
		} else {
			// update position
			prefDialog.setLocationRelativeTo(frame);
		}
		return prefDialog;
	}
	
/**
 * Adds the specified panel to the Corex preference dialog, if the dialog
 * has already been created and the panel has not yet been added.
 * 
 * @param p the panel to be added
 */
	public static void addPreferencesPanel(PreferencesPanel p) {
		// Before the dialog exists the panel is dropped, not queued for later.
		if (prefDialog == null) {
			return;
		} 
		
		// Hashtable.contains tests values, not keys, so the same panel instance is added only
		// once. The map itself is keyed by panel name.
		if (!panels.contains(p)) {
			panels.put(p.getName(), p);
			prefDialog.addPreferencesPanel(p);
		}
	}


	/**
	 * These initializers must stay above the static block, because the block reads userPrefsFile
	 * and replaces userPrefs.
	 */
	private static Properties userPrefs = new Properties();
	private static final String prefsFileName = "Corex.user.properties";
	private static File userPrefsFile = new File(BCApp.cacheDir, prefsFileName);
	private static Hashtable panels;

	// if the user properties file does not exists, create it and fill it with defaults
	static {
		// On the first run the defaults are written to disk. On later runs the file is read.
		if (!userPrefsFile.exists()) {
			createPropertiesAndFile();
		} else {
			loadProperties();
		}
		
		panels = new Hashtable<String, PreferencesPanel>(2);
		// The controller exists once class initialization ends, so the panels created in
		// getPreferencesDialog always receive a non-null controller.
		controller = new CorexPreferenceController();
	}
	
	/**
	 * Corex preferences. Managed here since a component needs only import 
	 * CorexPrefs to retrieve its current settings.
	 */
	public static Color promColor, lengthColor, autoColor, strongColor, weakColor;
	
	/**
	 * These fields come after the static block and must not get initializers. Static initializers
	 * run in textual order, so an initializer here would overwrite the values the block has just
	 * loaded.
	 */
	public static boolean showAllProsodySymbols;
	
	/** mainly used by the TupleTagPanel */
	public static boolean promUseBold, lengthUseBold, autoUseBold, strongUseBold, weakUseBold;
	
	/** Phonetics preferences */
	public static Color spColor, snpColor, swColor, insertColor;
	/** mainly used by the TupleTagPanel */
	public static boolean spUseBold, snpUseBold, swUseBold, insertUseBold;
	

	/**
	 * Creates a default Corex user properties file and a default properties map.
	 */
	private static void createPropertiesAndFile() {
		// create default properties and save them
		userPrefs = new Properties();
		
		
		// prosody user defaults
		showAllProsodySymbols = false;
		// Each key here must be spelled the same as in loadProperties and the setProperty methods,
		// or the stored value is never read back.
		userPrefs.setProperty("prosody.useAllSymbols", "false");
				
		promColor = CGNProsodyConstants.PROM_COLOR;
		userPrefs.setProperty("prosody.prominentColor", colorToString(promColor));
		lengthColor = CGNProsodyConstants.LENGTH_COLOR;
		userPrefs.setProperty("prosody.lengthColor", colorToString(lengthColor));
		autoColor = CGNProsodyConstants.AUTO_COLOR;
		userPrefs.setProperty("prosody.autoColor", colorToString(autoColor));
		strongColor = CGNProsodyConstants.STRONG_COLOR;
		userPrefs.setProperty("prosody.strongColor", colorToString(strongColor));
		weakColor = CGNProsodyConstants.WEAK_COLOR;
		userPrefs.setProperty("prosody.weakColor", colorToString(weakColor));
		
		userPrefs.setProperty("prosody.prominent.bold", "true");
		promUseBold = true;
		userPrefs.setProperty("prosody.length.bold", "true");
		lengthUseBold = true;
		userPrefs.setProperty("prosody.auto.bold", "true");
		autoUseBold = true;
		userPrefs.setProperty("prosody.strong.bold", "true");
		strongUseBold = true;
		userPrefs.setProperty("prosody.weak.bold", "true");
		weakUseBold = true;
	
		// phonetic user defaults
		spColor = CGNPhoneticConstants.SHAREP_COLOR;
		userPrefs.setProperty("phonetic.spColor", colorToString(spColor));
		snpColor = CGNPhoneticConstants.SHARENP_COLOR;
		userPrefs.setProperty("phonetic.snpColor", colorToString(snpColor));
		swColor = CGNPhoneticConstants.SHAREW_COLOR;
		userPrefs.setProperty("phonetic.swColor", colorToString(swColor));
		insertColor = CGNPhoneticConstants.INSERT_COLOR;
		userPrefs.setProperty("phonetic.insertColor", colorToString(insertColor));
		
		userPrefs.setProperty("phonetic.sp.bold", "true");
		spUseBold = true;
		userPrefs.setProperty("phonetic.snp.bold", "true");
		snpUseBold = true;
		userPrefs.setProperty("phonetic.sw.bold", "true");
		swUseBold = true;
		userPrefs.setProperty("phonetic.insert.bold", "true");
		insertUseBold = true;
		
	
		// Writing the defaults means the next start takes the load branch.
		saveProperties();
	}
	
/**
 * Loads the user properties, stores them in a map and extracts the preferences
 * from the map.
 *
 */
	private static void loadProperties() {
			
			try (FileInputStream in = new FileInputStream(userPrefsFile)) {
				// A fresh map replaces the old one, so only keys present in the file remain.
				userPrefs = new Properties();
				userPrefs.load(in);
				String pref = null;
				
				// prosody
				pref = userPrefs.getProperty("prosody.useAllSymbols");
				if (pref != null) {
					// new Boolean is true only for "true", ignoring case. When the key is missing
					// the field keeps its current value.
					showAllProsodySymbols = (new Boolean(pref)).booleanValue();
				}
			
				// A missing or malformed colour entry falls back to the matching constant.
				promColor = extractColor(userPrefs.getProperty("prosody.prominentColor"), 
										 CGNProsodyConstants.PROM_COLOR);
				lengthColor = extractColor(userPrefs.getProperty("prosody.lengthColor"), 
										   CGNProsodyConstants.LENGTH_COLOR);
				autoColor = extractColor(userPrefs.getProperty("prosody.autoColor"), 
										 CGNProsodyConstants.AUTO_COLOR);
				strongColor = extractColor(userPrefs.getProperty("prosody.strongColor"), 
										 CGNProsodyConstants.STRONG_COLOR);
				weakColor = extractColor(userPrefs.getProperty("prosody.weakColor"), 
										 CGNProsodyConstants.WEAK_COLOR);
					
				// use bold font?
				promUseBold = extractUseBoldFont(userPrefs.getProperty("prosody.prominent.bold"));
				// A missing bold key counts as true, the same as the default written by
				// createPropertiesAndFile.
				lengthUseBold = extractUseBoldFont(userPrefs.getProperty("prosody.length.bold"));
				autoUseBold = extractUseBoldFont(userPrefs.getProperty("prosody.auto.bold")); 
				strongUseBold = extractUseBoldFont(userPrefs.getProperty("prosody.strong.bold")); 
				weakUseBold = extractUseBoldFont(userPrefs.getProperty("prosody.weak.bold"));
				
				// phonetics
				spColor = extractColor(userPrefs.getProperty("phonetic.spColor"), 
									 CGNPhoneticConstants.SHAREP_COLOR);
				snpColor = extractColor(userPrefs.getProperty("phonetic.snpColor"), 
									   CGNPhoneticConstants.SHARENP_COLOR);
				swColor = extractColor(userPrefs.getProperty("phonetic.swColor"), 
									 CGNPhoneticConstants.SHAREW_COLOR);
				insertColor = extractColor(userPrefs.getProperty("phonetic.insertColor"), 
								 CGNPhoneticConstants.INSERT_COLOR);
					
				spUseBold = extractUseBoldFont(userPrefs.getProperty("phonetic.sp.bold"));
				snpUseBold = extractUseBoldFont(userPrefs.getProperty("phonetic.snp.bold"));
				swUseBold = extractUseBoldFont(userPrefs.getProperty("phonetic.sw.bold")); 
				insertUseBold = extractUseBoldFont(userPrefs.getProperty("phonetic.insert.bold")); 

			} catch (IOException ioe) {
				// On a read failure the fields are reset to their defaults, but the map keeps
				// whatever it held, so getProperty may return null for these keys.
				System.out.println("Could not load Corex user properties.");
				ioe.printStackTrace();
				
				// default Corex user settings
				setFieldsToDefaults();
			}
		
	}
	
/**
 * Stores the current preferences map on disk.
 */
	public static void saveProperties() {
		try (FileOutputStream out = new FileOutputStream(userPrefsFile)) {
			// The whole file is overwritten with the current map. The comment string becomes the
			// header line.
			userPrefs.store(out, "Corex Viewer Preferences");
		} catch (IOException ioe) {
			System.out.println("Could not save Corex user properties.");
			ioe.printStackTrace();
		}
		
	}
	
	/**
	 * The default values for the static fields.
	 */
	public static void setFieldsToDefaults() {
		// These are the same values createPropertiesAndFile uses, but only the fields change; the
		// map and the file stay as they are.
		showAllProsodySymbols = false;
		promColor = CGNProsodyConstants.PROM_COLOR;
		lengthColor = CGNProsodyConstants.LENGTH_COLOR;
		autoColor = CGNProsodyConstants.AUTO_COLOR;
		strongColor = CGNProsodyConstants.STRONG_COLOR;
		weakColor = CGNProsodyConstants.WEAK_COLOR;
		promUseBold = true;
		lengthUseBold = true;
		autoUseBold = true;
		strongUseBold = true;
		weakUseBold = true;
		spColor = CGNPhoneticConstants.SHAREP_COLOR;
		snpColor = CGNPhoneticConstants.SHARENP_COLOR;
		swColor = CGNPhoneticConstants.SHAREW_COLOR;
		insertColor = CGNPhoneticConstants.INSERT_COLOR;
			
		spUseBold = true;
		snpUseBold = true;
		swUseBold = true;
		insertUseBold = true;

	}
	/**
	 * Convenience method that retrieves a property directly from the properties map.
	 * 
	 * @param key a prefrence key
	 * @return the matching String value or null
	 */
	public static String getProperty(String key) {
		if (userPrefs != null) {
			return userPrefs.getProperty(key);
		}

		return null;
	}

	/**
	 * Convenience method that sets a property directly in the properties map.
	 * Observers (TupleTagPanel) should check the preference changes method
	 * and should detect what settings have been updated.
	 * 
	 * @param key a preference key
	 * @param value the new value of that property
	 */
	public static void setProperty(String key, String value) {
		// Only the map changes. The static fields keep their values, and nothing reaches disk
		// until saveProperties is called.
		if (userPrefs != null) {
			userPrefs.setProperty(key, value);
		}
	}
	
	/**
	 * Sets a preference value for the specified key and 
	 * updates the related Color field as well.
	 * 
	 * @param key a preference key
	 * @param color a Color value
	 */
	public static void setProperty(String key, Color color) {
		// A null colour is ignored. An unknown key is still stored in the map but updates no
		// field.
		if (userPrefs != null && color != null) {
			userPrefs.setProperty(key, colorToString(color));
			// update values
			if (key.equals("prosody.prominentColor")) {
				promColor = color;
			} else if (key.equals("prosody.lengthColor")){
				lengthColor = color;
			} else if (key.equals("prosody.autoColor")){
				autoColor = color;
			} else if (key.equals("prosody.strongColor")){
				strongColor = color;
			} else if (key.equals("prosody.weakColor")){
				weakColor = color;
			} 
			// phonetics
			else if (key.equals("phonetic.spColor")){
				spColor = color;
			} else if (key.equals("phonetic.snpColor")) {
				snpColor = color;
			} else if (key.equals("phonetic.swColor")) {
				swColor = color;
			} else if (key.equals("phonetic.insertColor")) {
				insertColor = color;
			}
		}
	}
	
	/**
	 * Sets a preference value for the specified key and updates the matching field.
	 * 
	 * @param key a preference key
	 * @param value a Boolean value
	 */
	public static void setProperty(String key, Boolean value) {
		if (userPrefs != null) {
			// The value must not be null. An unknown key is stored but updates no field.
			userPrefs.setProperty(key, value.toString());
			if (key.equals("prosody.useAllSymbols")) {
				showAllProsodySymbols = value.booleanValue();
			} else if (key.equals("prosody.prominent.bold")) {
				promUseBold = value.booleanValue();
			} else if (key.equals("prosody.length.bold")) {
				lengthUseBold = value.booleanValue();
			} else if (key.equals("prosody.auto.bold")) {
				autoUseBold = value.booleanValue();
			} else if (key.equals("prosody.strong.bold")) {
				strongUseBold = value.booleanValue();
			} else if (key.equals("prosody.weak.bold")) {
				weakUseBold = value.booleanValue();
			} 
			// phonetics
			else if (key.equals("phonetic.sp.bold")) {
				spUseBold = value.booleanValue();
			} else if (key.equals("phonetic.snp.bold")) {
				snpUseBold = value.booleanValue();
			} else if (key.equals("phonetic.sw.bold")) {
				swUseBold = value.booleanValue();
			} else if (key.equals("phonetic.insert.bold")) {
				insertUseBold = value.booleanValue();
			} 
		}
	}
	
// some helper methods
	public static boolean extractUseBoldFont(String fontPref) {
		if (fontPref == null) {
			return true; // default
		}
		// Only "true" in any case gives true. Other text such as "yes" or "1" gives false.
		return (new Boolean(fontPref)).booleanValue();
	}
	
	/**
	 * Extract the color values for red, green and blue.
	 * 
	 * @param colorPref the Color string stored in the properties file
	 * @param defaultColor a default, fall back value
	 * @return a Color 
	 */
	public static Color extractColor(String colorPref, Color defaultColor) {
		if (colorPref == null) {
			return defaultColor;
		}
			
		// The expected format is the one colorToString produces, for example "r=255,g=0,b=0",
		// which gives new Color(255,0,0). A token without '=' is parsed whole, because indexOf
		// returns -1 and the substring then starts at 0. Tokens after the third are ignored.
		StringTokenizer tokenizer = new StringTokenizer(colorPref, ",");
		try {
			String red = tokenizer.nextToken();
			String green = tokenizer.nextToken();
			String blue = tokenizer.nextToken();
			
			int r = Integer.parseInt(red.substring(red.indexOf('=') + 1));
			int g = Integer.parseInt(green.substring(green.indexOf('=') + 1));
			int b = Integer.parseInt(blue.substring(blue.indexOf('=') + 1));
			
			return new Color(r,g,b);
		} catch (NoSuchElementException nsee) {
			System.out.println(nsee.getMessage());
			return defaultColor;
		} catch (NumberFormatException nfe) {
			System.out.println(nfe.getMessage());
			return defaultColor;
		}	
	}
	/**
	 * Returns a string representation of the specified color.
	 * 
	 * @param color the Color object to convert
	 * @return the string representation of the specified color
	 */
	public static String colorToString(Color color) {
		// Color.toString gives for example "java.awt.Color[r=255,g=0,b=0]". The text between '['
		// and the last character is "r=255,g=0,b=0". Alpha is not kept.
		String colorString = color.toString();

		return colorString.substring(colorString.indexOf('[') + 1, colorString.length() - 1);
	}
	
	/**
	 * Returns the color matching the specified annotation value.
	 * Probably all symbols/annotation values should have a distinct 
	 * color.
	 * 
	 * @param type the type, value, symbol of an annotation
	 * @return the color for that type
	 */
	public static Color getColorForType(String type) {
		// "prom" means prominent
		if ("prom".equals(type)) {
			return promColor;
		}  else if ("length".equals(type)) {
			return lengthColor;
		} else if ("auto".equals(type)) {
			return autoColor;
		} else if ("strong".equals(type)) {
			return strongColor;
		} else if ("weak".equals(type)) {
			return weakColor;
		} 
		// phonetics
		else if ("SHARE-P".equals(type)) {
			return spColor;
		} else if ("SHARE-NP".equals(type)) {
			return snpColor;
		} else if ("SHARE-W".equals(type)) {
			return swColor;
		} else if ("INSERT".equals(type)) {
			return insertColor;
		}
		else {
			// Unknown types get black.
			return Color.black;
		}
	}
	
	/**
	 * Returns whether the specified annotation value should be rendered in bold font.
	 * 
	 * @param type the symbol/annotation value
	 * 
	 * @return the boolean value of the bold preference for the specified value
	 */
	public static boolean getUseBoldFontForType(String type) {
		// "prom" means prominent
		if ("prom".equals(type)) {
			return promUseBold;
		}  else if ("length".equals(type)) {
			return lengthUseBold;
		} else if ("auto".equals(type)) {
			return autoUseBold;
		} else if ("strong".equals(type)) {
			return strongUseBold;
		} else if ("weak".equals(type)) {
			return weakUseBold;
		} 
		// phonetics
		else if ("SHARE-P".equals(type)) {
			return spUseBold;
		} else if ("SHARE-NP".equals(type)) {
			return snpUseBold;
		} else if ("SHARE-W".equals(type)) {
			return swUseBold;
		} else if ("INSERT".equals(type)) {
			return insertUseBold;
		} 
		else {
			// Unknown types are bold.
			return true; 
		}
	}

	/**
	 * Adds an observer that is notified when the <code>preferenceChanged</code> method in 
	 * the controller is invoked.
	 * 
	 * @param o an observer, for now the Corex prosody viewer
	 */
	public static void addObserver(Observer o)
	{
		// Observers receive "Prosody" or "Phonetics" as the argument when the controller notifies
		// them.
		controller.addObserver(o);
	}
	
	/**
	 * Removes an observer from the list of observing objects.
	 * Only unreference objects should be removed.
	 * 
	 * @param o the observer to remove
	 */
	public static void deleteObserver(Observer o)
	{
		controller.deleteObserver(o);
	}
	
}
