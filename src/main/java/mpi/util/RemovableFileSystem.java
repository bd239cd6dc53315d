package mpi.util;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import javax.swing.JOptionPane;

import mpi.bc.RFile;

/**
 * File system attached to a removable drive e.g. DVD, CD.
 */
public class RemovableFileSystem {
    
    /** File system carier type */
    public static int DVD_TYPE = 0;
    /** File system carier type */
    public static int CD_TYPE = 1;
    /** File system carier type */
    public static int HD_TYPE = 3;

    /**
     * This is indexed by carierType in promptForResource. That method is reached only for types
     * other than HD_TYPE.
     */
    public static String[] carierTypeName={"DVD", "CD", "Hard Disk"};
    
    /** File name extension to be cut off before looking up carier names */
    private String _ext = "";
        
    /** Whether file names carry the carier name as a leading path segment */
    private boolean appendCarierName = false;

    private int carierType = -1;
    
    /** Drive base path; OurURL to drive e.g. "file:/d:" */
    private OurURL drivePathURL = null;
    
    /** Carier names for files on the drive */
    private Map carierInfo = null;
        
    /**
    * Set carier base values.
    * 
    * @param type the carier type (e.g. DVD_TYPE, CD_TYPE)
    * @param drivePathURL the base path where data carier is mounted to (e.g. file:/d:/)
    */
    public RemovableFileSystem(int type, OurURL drivePathURL) {
	carierType = type;
	this.drivePathURL = drivePathURL;
    }

    /**
     * @param map hash containing pairs: relative path+fileName and Carier Name.
     */
    public RemovableFileSystem(int type, OurURL drivePathURL, Map map) throws MalformedURLException {
        carierType = type;
        this.drivePathURL = drivePathURL;
	setDataCarierInfo(map);
    }

    /**
     * @param urlstr URL to carier info file containing pairs: relative path + fileName,
     * and Carier Name.
     * 
     * @throws MalformedURLException
     * @throws IOException
     */
    public RemovableFileSystem(int type, OurURL drivePathURL, String urlstr) throws MalformedURLException, IOException {
        carierType = type;
        this.drivePathURL = drivePathURL;
        setDataCarierInfo(new HashFromFile(new OurURL(urlstr)));
    }

    /**
     * Load carier info from file url.
     * 
     * @throws MalformedURLException
     * @throws IOException
     */
    public void setDataCarierInfo(String urlstr) throws MalformedURLException, IOException {
    	setDataCarierInfo(new HashFromFile(new OurURL(urlstr)));
    }

    /**
     * To be set if the filenames on the media contain as a prefix the carier names.
     * @param sw flag 
     */
    public void setUseCarierName(boolean sw) {
	appendCarierName=sw;
    }
    
    /**
     * Set carier names mapping.
     * @param carierInfo
     */
    public void setDataCarierInfo(Map carierInfo) {
      this.carierInfo = carierInfo;
    }
    
    /**
     * Set removed filename extension.
     * @param ext
     */
    public void setExtension(String ext) {
	_ext = ext;
    }
    
    /**
     * Get simplified drive path: the device letter for file URLs with one,
     * otherwise the file path or the whole URL.
     * @return String
     */
    public String getDrivePath() {
	// For "file:/d:" getFile yields "d:", and this returns "d".
	if (drivePathURL.getProtocol().equals("file")) {
	    if (drivePathURL.getFile().charAt(1) == ':')
		return drivePathURL.getFile().substring(0, 1);
	    else
		return drivePathURL.getFile();
	} else {
	    return drivePathURL.toString();
	}
    }
    
    /**
     * Not implemented; always returns false.
     * @return boolean
     */
    private boolean mount() {
	    return false;
    }
        
    /**
     * Checks whether the carier is already accessible through a check for the accessibility 
     * of the file supplied as parameter
     * @param path 
     * @param prompt whether to prompt the user to mount the carier
     * @return boolean
     */
    public boolean checkAvailable(String path, boolean prompt) {
	// The lookup key is the path with backslashes turned into slashes and the extension cut off.
	// The drive prefix and any leading slashes are stripped too. With drive "file:/d:", extension
	// ".eaf" and path "d:\sess\a.eaf", the key is "sess/a".
	System.out.println("RemovableFileSystem: checkAvailable: "+path+" prompting "+prompt);
	boolean answ =  true;
	String  carierName = "Unknown";
	String cpath = path.replace('\\','/');
            
        // With the default empty extension the path is unchanged, since lastIndexOf("") equals the
        // length.
        if (cpath.endsWith(_ext)) {
            cpath = cpath.substring(0, cpath.lastIndexOf(_ext));
	}
	if (cpath.startsWith(drivePathURL.getFile().toString())) {
	    cpath = cpath.substring(drivePathURL.getFile().length());
	    while (cpath.startsWith("/")) 
		cpath=cpath.substring(1);
	}
	// Without carier info no lookup is done, and the carier name stays "Unknown".
	if (carierInfo != null) {
	    Object cno=carierInfo.get(cpath);

	    if (cno == null || cno.toString().equals("") ) 
		if (appendCarierName) {                                                 // strip the leading carier name segment
		    // Without a "/", indexOf gives -1 and the key is unchanged.
		    cpath=cpath.substring(cpath.indexOf("/")+1);
		    while (cpath.startsWith("/")) 
			cpath=cpath.substring(1);
		    cno=carierInfo.get(cpath);
	       }

	    if (cno == null || cno.toString().equals("")) {
		System.out.println("RemovableFileSystem: path "+path+" not in carier list ");
		return false; 
	    } else 
		carierName=cno.toString();
	}

	// Each pass re-checks the file after the dialog. The loop ends when the file exists, when the
	// user cancels the insert prompt, after the error shown for a missing file on a hard disk, or
	// when prompt is false.
	while (answ) {
	    // The original path is checked here, not the lookup key.
	    RFile f = new RFile(drivePathURL, path);
	    if (f.exists()) 
		return true;
	    
	    if (prompt) {
		if (carierType != HD_TYPE) {
		    answ = promptForResource(carierName);
		    if (answ == false)
			return false;
		} else {
		    JOptionPane.showMessageDialog(null, "file "+path+" not found on "+drivePathURL, "Error", JOptionPane.ERROR_MESSAGE);
		    return false;
		}
	    } else
		return false;
	}
	return false;
    }

    private boolean promptForResource(String carierName) {
	int result = JOptionPane.showConfirmDialog(null,
						   "Please insert " + carierTypeName[carierType]+ " "+ carierName + " in " + " drive " + getDrivePath(),
						   " ",
						   JOptionPane.OK_CANCEL_OPTION);

	// Anything other than OK, including closing the dialog, counts as a refusal.
	if (result != JOptionPane.OK_OPTION) 
	    return false;
	
	return true;
    }
}
