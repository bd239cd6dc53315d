/*
 * Copies input method jar files from an installer-supplied source folder into a per-OS extension
 * folder during installation, as an installer custom code action. Installer variables supply the
 * source folder, the target folders and semicolon-separated file lists, and `install` resolves
 * them through the proxy. On Windows it also copies native jars to the extension folder and native
 * libraries to a separate bin folder. Each file that copies is written to the installer log. A
 * failure on one file does not stop the other copies; all failures are reported at the end as one
 * nonfatal exception. `copyAndRename` also renames older versions of prefixed jars that sit in the
 * target folder.
 */
package mpi.ia.install;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.DataOutput;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

public class CopyAndRenameAction extends CustomCodeAction {
    /**
     * Status text returned for both install and uninstall.
     */
    public static final String MESSAGE = "Input Methods";

    /**
     * Separator used to split every file list variable.
     */
    public static final String DELIMITER = ";";
    /**
     * Jars whose names start with this prefix get their older versions renamed after copying.
     */
    public static final String MPI_PREFIX = "nl.mpi";
    /**
     * Switched on by the `$DEBUG$` variable and never reset to false inside `install`, so it stays
     * on for later calls on the same instance.
     */
    boolean debug = false;

    /**
     * default constructor
     */
    public CopyAndRenameAction() {
    }

    public void install(InstallerProxy ip) throws InstallException {
        // get the installer properties
        String debugP = ip.substitute("$DEBUG$");

        // Only the exact lowercase string "true" turns debug output on.
        if (debugP.equals("true")) {
            debug = true;
        }

        boolean copyError = false;

        // Lowercased so the `startsWith` and `indexOf` checks below match names such as "Mac OS X"
        // or "Windows 10".
        String os = ip.substitute("$prop.os.name$").toLowerCase();
        String imJars = ip.substitute("$IM_EXT$");
        String extSourceDir = ip.substitute("$IM_EXT_DIR$");

        // An empty source folder stops the action before anything is copied.
        if (extSourceDir.length() == 0) {
            throw new NonfatalInstallException(
                "No files copied: destination unknown");
        }

        // `StringTokenizer` skips empty tokens, so "a.jar;;b.jar" yields two names and an empty
        // list yields none.
        StringTokenizer tokenizer = new StringTokenizer(imJars, DELIMITER);
        String destinationDir = "";

        if (os.startsWith("mac")) {
            String userhome = ip.substitute("$prop.user.home$");
            String sep = ip.substitute("$prop.file.separator$");
            String macExtDir = ip.substitute("$MAC_EXT_DIR$");
            destinationDir = userhome + sep + macExtDir;

            // The result of `mkdirs` is not checked; if the folder still cannot be used, the
            // problem only shows in debug output and later as an `IOException` per file.
            try {
                File dd = new File(destinationDir);
                if(!dd.exists()){
                    dd.mkdirs();
                }
                if(!dd.isDirectory() && debug){
                    prDebug("Extensions is not a folder");
                }
            }catch(SecurityException se){
                if(debug){
                    prDebug("Extensions folder does not exist and could not be created");
                }
            }
        } else if (os.startsWith("win")) {
            destinationDir = ip.substitute("$WIN_EXT_DIR$");
        } else if (os.indexOf("linux") > -1) {
            destinationDir = ip.substitute("$LINUX_EXT_DIR$");
        }

        if(debug){
            prDebug("OS: "+os);
			prDebug("Extension directory: " + destinationDir);
			prDebug("Input method jars: " + imJars);
			// `countTokens` does not advance the tokenizer, so the loop below still sees every
			// name.
			prDebug("Number of Input Method jars: " + tokenizer.countTokens());
        }
        
        if (!destinationDir.equals("") && (tokenizer.countTokens() > 0)) {
            // copy and rename the im jar to ext dirs
            while (tokenizer.hasMoreTokens()) {
                String fileName = tokenizer.nextToken();

                try {
                    if(debug){
                        prDebug("Copy: " + 
                        fileName + " to: " + destinationDir);
                    }
                    // An `IOException` here only marks `copyError`, and the loop goes on with the
                    // next file.
                    copyAndRename(fileName, extSourceDir,
                        destinationDir);

                    // A failure while writing the log also counts as a copy error. `writeUTF`
                    // writes a two-byte length before the text.
                    DataOutput dout = ip.getLogOutput();
                    dout.writeUTF(fileName + "\n");
                } catch (IOException ioe) {
                    if (debug) {
                        prDebug(ioe.getMessage());
                    }

                    copyError = true;
                }
            }
        }
        if(os.startsWith("win")){
        	// On Windows also copy the native IM jars and dll
        	String winBinDestName = ip.substitute("$WIN_BIN_DIR$");
        	String winNativeJars = ip.substitute("$WIN_EXT_JAR$");
        	String winNativeLibs = ip.substitute("$WIN_BIN_FILES$");
        	// Native jars go to the same extension folder as the input method jars, but without
        	// the rename step.
        	tokenizer = new StringTokenizer(winNativeJars, DELIMITER);
        	String fileName;
        	if (!destinationDir.equals("") && (tokenizer.countTokens() > 0)) {
                while (tokenizer.hasMoreTokens()) {
                    fileName = tokenizer.nextToken();
                    try {
	                    if(debug){
	                        prDebug("Copy: " + 
	                        fileName + " to: " + destinationDir);
	                    }
                        copy(fileName, extSourceDir, destinationDir);
	                    DataOutput dout = ip.getLogOutput();
	                    dout.writeUTF(fileName + "\n");
                    } catch (IOException ioe) {
	                    if (debug) {
	                        prDebug(ioe.getMessage());
	                    }
                    copyError = true;
                	}
                }
        	}
        	// Native libraries go to `$WIN_BIN_DIR$` instead, and are skipped if that variable is
        	// empty.
        	tokenizer = new StringTokenizer(winNativeLibs, DELIMITER);
        	if (!winBinDestName.equals("") && (tokenizer.countTokens() > 0)) {
                while (tokenizer.hasMoreTokens()) {
                    fileName = tokenizer.nextToken();
		            try {
		            	if(debug){
			                prDebug("Copy: " + 
			                fileName + " to: " + winBinDestName);
		            	}
		                copy(fileName, extSourceDir, winBinDestName);
		            	DataOutput dout = ip.getLogOutput();
		                dout.writeUTF(fileName + "\n");
		            } catch (IOException ioe) {
				    	if (debug) {
				        	prDebug(ioe.getMessage());
				    	}
		            copyError = true;
		            }
		        }
        	}
        } else if(os.startsWith("mac")){
        }
        // Every attempted copy has run by this point, so one nonfatal exception covers all the
        // failures.
        if (copyError) {
            throw new NonfatalInstallException("Copy error occurred!");
        }
    }

    /**
     * Uninstall does nothing; the copied and renamed files are left in place.
     */
    public void uninstall(UninstallerProxy up) throws InstallException {
    }

    public String getInstallStatusMessage() {
        return MESSAGE;
    }

    public String getUninstallStatusMessage() {
        return MESSAGE;
    }

    /**
     * Copies `src` from the source folder to a file of the same name in the target folder,
     * overwriting any existing file. For prefixed jars it then renames older versions in the
     * target folder to end in "oldjar".
     */
    private void copyAndRename(String src, String srcDirName, 
                    String destDirName)
               throws IOException {
        File inFile = new File(srcDirName, src);
        File outFile = new File(destDirName, src);
        FileInputStream in = null;
        FileOutputStream out = null;

        try {
            int len;
            byte[] buffer = new byte[4096];
            in = new FileInputStream(inFile);
            out = new FileOutputStream(outFile);

            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            out.close();
            in.close();

            if(debug){
                prDebug("Copy successful...");
            }
			// rename the old im jar 
            // jar name = MPI_PREFIX + IM name + two digit VERSION + extension
			if(src.startsWith(MPI_PREFIX)){
				// Example: for "nl.mpi.foo12.jar", `dotIndex` is 12, `imName` is "nl.mpi.foo" and
				// `version` is "12". This assumes exactly two version digits before the last dot.
				int dotIndex = src.lastIndexOf('.');
				String imName = src.substring(0, dotIndex - 2);
				String version = src.substring(imName.length(), dotIndex);
				if(debug){
					prDebug("Last dot index: " + dotIndex);
					prDebug("IM name: " + imName);
					prDebug("Version: " + version);
				}
				int versionInt = 0;
				try{
					versionInt = Integer.parseInt(version);
				} catch(NumberFormatException nfe){
					if(debug){
						prDebug(nfe.getMessage());
					}
					// A version that is not numeric leaves the copied jar in place but renames
					// nothing.
					return;
				}
				File dest = new File(destDirName);
				if(dest.exists() && dest.isDirectory()){
					File[] files = dest.listFiles();
					File file = null;
					String fileName = "";
					for(int i = 0; i < files.length; i++){
						file = files[i];
						fileName = file.getName();
						// Other files are cut at the new file's dot position. "nl.mpi.foo11.jar"
						// gives "11", while "nl.mpi.foobar.jar" gives "ba", fails to parse and is
						// skipped.
						if(fileName.startsWith(imName) && fileName.length() >= dotIndex){
							String oldVersion = fileName.substring(imName.length(), dotIndex);
							int oldVersionInt = 0;
							try{
								oldVersionInt = Integer.parseInt(oldVersion);
							} catch(NumberFormatException nfe){
								if(debug){
									prDebug(nfe.getMessage());
								}
								continue;
							}
							// Only strictly lower versions are renamed, so the jar just copied
							// (same version) is kept.
							if(oldVersionInt < versionInt){
								// Replaces everything after the last dot with "oldjar", turning
								// "nl.mpi.foo11.jar" into "nl.mpi.foo11.oldjar".
								File renamed = new File(file.getParent(), 
											fileName.substring(0, fileName.lastIndexOf('.') + 1) +
											"oldjar");
								if(debug){
									prDebug("Renamed IM to: " + renamed.getName());
								}
								// The boolean result of `renameTo` is ignored, so a failed rename
								// is not reported.
								file.renameTo(renamed);
							}
						}
					}
				}
				
			}
        } finally {
            // Closes the streams when an exception has skipped the closes in the try block.
            if (out != null) {
                out.flush();
                out.close();
            }

            if (in != null) {
                in.close();
            }
        }
    }
    
    /*
     * Just copy the (native lib) file(s) without renaming
     */
    private void copy(String src, String srcDirName, 
                    String destDirName)
               throws IOException {
        File inFile = new File(srcDirName, src);
        File outFile = new File(destDirName, src);
        FileInputStream in = null;
        FileOutputStream out = null;

        try {
            int len;
            byte[] buffer = new byte[4096];
            in = new FileInputStream(inFile);
            out = new FileOutputStream(outFile);

            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            out.close();
            in.close();

            if(debug){
                prDebug("Copy successful...");
            }
           
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }

            if (in != null) {
                in.close();
            }
        }
    }
    
    /**
     * Debug messages go to standard output, not to the installer log.
     */
    private void prDebug(String mes){
    	System.out.println(mes);
    }
    
}
