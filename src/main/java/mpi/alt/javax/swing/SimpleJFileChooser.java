package mpi.alt.javax.swing;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A file chooser for files with the given extensions.
 */
public class SimpleJFileChooser {
    private final JFileChooser chooser = new JFileChooser();

    /**
     * @param extensions the file name extensions, without dot
     * @param description the description of the filter
     */
    public SimpleJFileChooser(String[] extensions, String description) {
        chooser.setFileFilter(new FileNameExtensionFilter(description, extensions));
    }

    /**
     * Lets the user choose a file.
     *
     * @return the chosen file, or null when cancelled
     */
    public File getFile() {
        if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            return chooser.getSelectedFile();
        }
        return null;
    }
}
