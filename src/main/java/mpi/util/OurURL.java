/*
 * Every constructor turns backslashes into slashes and runs the path through absDevLet, so a
 * drive-letter path such as C:/data is stored as /C:/data and forms a valid file URL. Most other
 * methods delegate straight to the wrapped URL; getPath and getFile strip that added slash again,
 * so callers get C:/data back.
 */
package mpi.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/** 
 * Wrapper around java.net.URL that normalizes backslashes and file paths
 * starting with a device letter (e.g. C:).
 */
public class OurURL {
    private URL     url;
    private String  urlToString;

    public OurURL(URL url) throws MalformedURLException {
	try {
	    this.url =  new URL(url.getProtocol(), url.getHost(), 
     		                url.getPort(), 
		                absDevLet(url.getFile()).replace('\\','/'));
	} catch (MalformedURLException e) {
	    throw e;
	}
    }

    public OurURL(String spec) throws MalformedURLException {
	// Converting first means file:C:\data becomes file:C:/data; substring(5) then gives C:/data,
	// absDevLet gives /C:/data, and the stored URL prints as file:/C:/data.
	spec = spec.replace('\\','/');
// check if we have only a file e.g. file:C:/data
	if (spec.startsWith("file:")) {
	    url = new URL("file", "", -1,
			     absDevLet(spec.substring(5)));
	} else {
	    try {
		// Non-file specs are parsed unchanged, so the drive-letter handling applies only to the
		// file: branch.
		url = new URL(spec);
	    } catch (MalformedURLException mue) {
		throw mue;
	    }
	}
    }

    public OurURL(String protocol, String host, int port, String file)
	throws MalformedURLException  {
	file = file.replace('\\','/');
	try {
	    url = new URL(protocol, host, port,
			     absDevLet(file));
	} catch (MalformedURLException mue) {
	    throw mue;
	}
    }
    
    public OurURL(String protocol, String host, int port, String file, URLStreamHandler handler)
	throws MalformedURLException {
	file = file.replace('\\','/');
	try {
	    url = new URL(protocol, host, port,
			     absDevLet(file), handler);
	}  catch (MalformedURLException mue) {
	    throw mue;
	}
    }

    public OurURL(String protocol, String host, String file)
	throws MalformedURLException {
	file = file.replace('\\','/');
	try {
	    url = new URL(protocol, host, 
			     absDevLet(file));
	}  catch (MalformedURLException mue) {
	    throw mue;
	}
    }
    
    public OurURL(URL context, String spec)
	throws MalformedURLException {
	if (context != null) {
	    spec = spec.replace('\\','/');
	    try {
		url = new URL(context, absDevLet(spec));
	    } catch (MalformedURLException mue) {
		throw mue;
	    }
	} else {
	    // With no context the spec goes through the single-string constructor, which applies its
	    // file: handling.
	    url = new OurURL(spec).toURL();
	}
    }

    public OurURL(OurURL context, String spec)
	throws MalformedURLException {
	if (context != null) {
	    spec = spec.replace('\\','/');
	    // Relative specs resolve against the context; e.g. file:/C:/data/ with x\y.txt gives
	    // file:/C:/data/x/y.txt.
	    url = new URL(context.toURL(), absDevLet(spec));
	} else {
	    url = new OurURL(spec).toURL();
	}
    }

    public URL toURL() {
	return url;
    }

    public String getProtocol() {
	return url.getProtocol();
    }

    public int getPort() {
	return url.getPort();
    }

    public String getPath()  {
	String p = url.getPath();
	// Removes the slash absDevLet added: /C:/data gives C:/data; the length test keeps charAt(2)
	// in range, and /data is returned unchanged.
	if (p.length() > 2 && p.charAt(0) == '/' && p.charAt(2) == ':')
	    return p.substring(1);
	else
	    return p;
    }

    public String getHost() {
	return url.getHost();
    }

    public String getFile() {
	// Same result as getPath, so any query part the URL holds is not included.
	String p = url.getPath();
	if (p.length() > 2 && p.charAt(0) == '/' && p.charAt(2) == ':')
	    return p.substring(1);
	else
	    return p;
    }

    public boolean sameFile(OurURL url) {
	return this.url.sameFile(url.toURL());
    }

    public boolean equals(Object obj) {
	return url.equals(((OurURL) obj).toURL());
    }

    public Object getContent() throws IOException {
	return url.getContent();
    }

    public Object getContent(Class classes[]) throws IOException {
	return url.getContent(classes);
    }

    public String getAuthority() {
	return url.getAuthority();
    }

    public URLConnection openConnection() throws IOException {
	return url.openConnection();

    }

    public InputStream openStream() throws IOException {
	return url.openStream();
    }

    public java.lang.String toString() {
	return url.toString();
    }

    /** 
     * Constructs from a file which starts with the device letter a well formed absolute file url
     * with the device letter added as a slash e.g.<br>
     * <b>c:/dir/file</b>, becomes <b>/c:/dir/file</b> 
     */ 
    private static String absDevLet(String s) {
	// A second character of ':' marks a drive letter, so C:/x becomes /C:/x.
	if (s != null)
	    if (s.length() > 2)
		if (s.charAt(1) == ':')
		    s = "/" + s;
	// Catches a spec still carrying the scheme, e.g. file:C:/x, whose colon sits at index 6, and
	// rewrites it to file:/C:/x.
	if (s.startsWith("file:") && s.length() > 6)
	    if (s.charAt(6) == ':')
		s = "file:/" + s.substring(5);
	return s;
    }
}
