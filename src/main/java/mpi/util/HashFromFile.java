package mpi.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Each line is split into whitespace-separated tokens, which are taken in pairs as key and value.
 * One line may hold several pairs. A later duplicate key overwrites the earlier one.
 */
public class HashFromFile extends Hashtable {
    private OurURL _url;
    private boolean _status;

    /** 
     * Constructs a hashtable from a file of format 
     * key value \n ...
     * @param urlstr a String that represents a valid url pointing to a file of the 
     * above format
     */ 
    public HashFromFile(String urlstr) throws MalformedURLException, IOException {
	this(new OurURL(urlstr));
    }

    public HashFromFile(OurURL url) throws IOException {
	// With a null url nothing is read, and status stays false.
	_status = false;

	if (url != null) {
	    _status=processRefListFile(url);
	}

	_url = url;
    }

    public HashFromFile(HashFromFile hash) {
	super(hash);
	_status = hash.status();

	try {
	    // The copy wraps the source URL again, so the path is normalized once more. If that fails,
	    // _url is left null.
	    _url = hash.getURL() == null ? null : new OurURL(hash.getURL().toURL());
	} catch (MalformedURLException mue) {
	    _url = null;
	}
    }

    public String toString() {
	return String.valueOf(_url);
    }

    public boolean status() {
	return _status;
    }

    private OurURL getURL() {
	return _url;
    }

    private boolean processRefListFile(OurURL url) throws IOException {
	InputStream       is = url.openStream();
	BufferedReader    br = new BufferedReader(new InputStreamReader(is));
	String            line;

	try {
	    while ((line = br.readLine())!=null) {
		StringTokenizer st = new StringTokenizer(line);

		while (st.hasMoreTokens()) {
		    String key   = st.nextToken();
		    // A key without a value at the end of a line is skipped.
		    if (!st.hasMoreTokens())
			break;
		    String value = st.nextToken();

		    put(key, value);
		}
	    }
	} finally {
	    br.close();
	}
		    
	// This returns true whenever the whole stream was read. Read errors surface as IOException
	// instead.
	return true;
    }

    public void print() {
	Enumeration e = keys();
	String      p;
	int         i = 0;

	while (e.hasMoreElements()) {
	    p=(String) e.nextElement();
	    System.out.println(i+++" "+p+" "+get(p));
	}
    }
}
