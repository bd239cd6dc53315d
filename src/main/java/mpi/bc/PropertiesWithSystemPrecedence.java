package mpi.bc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Properties read from the optional file ~/.bc/bc.properties, where a Java
 * system property of the same name takes precedence.
 *
 */
public class PropertiesWithSystemPrecedence extends Properties {
    /**
     * Creates the properties and loads the properties file if it exists.
     */
    public PropertiesWithSystemPrecedence() {
        File file = new File(System.getProperty("user.home"), ".bc" + File.separator + "bc.properties");
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                load(in);
            } catch (IOException ioe) {
                System.err.println("PropertiesWithSystemPrecedence: could not read " + file + ": " + ioe);
            }
        }
    }

    /**
     * Returns the system property of that name, otherwise the one from the file.
     *
     * @param key the property name
     *
     * @return the value or null
     */
    public String getProperty(String key) {
        String value = System.getProperty(key);
        return (value != null) ? value : super.getProperty(key);
    }

    /**
     * Returns true if the property is "true" (any case).
     *
     * @param key the property name
     *
     * @return the boolean value, false if absent
     */
    public boolean getBooleanProperty(String key) {
        return Boolean.valueOf(getProperty(key)).booleanValue();
    }
}
