package mpi.eudico.client.tool.viewer.corex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;

import javax.swing.JList;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import mpi.bc.BCApp;
import mpi.bc.StreamCopier;

/**
 * A convenience class for exporting a view to HTML using an xslt transformation.
 */
public class Corex2HTML {

	/**
	 * 
	 * Exports a list of panels to a formatted HTML view using an XSL transformation.
	 * The file that should be saved to must be specified.
	 * An intermediate xml file is created first which is semi permanent. 
	 * 
	 * @param panelList the list with panels (<code>CGNTagPanel</code> objects)
	 * @param xmlFile the file that should be saved as an intermediate (xml) file
	 * @param htmlFile the file for the final result
	 * @throws IOException any IOException 
	 * @throws TransformerException an exception thrown during the transformation 
	 */
	public static void export2HTML(JList panelList, File xmlFile, File htmlFile) 
	throws IOException, TransformerException {
	
		// Create the intermediate xml file first 
		FileOutputStream xmlout = new FileOutputStream(xmlFile);
		// The writer uses UTF-8 to match the encoding that saveView declares in the XML prolog.
		OutputStreamWriter xmlstream = new OutputStreamWriter(xmlout, "UTF-8");
		saveView(panelList, xmlstream);
		// Closing flushes the writer, so the XML file is complete before the transformer reads it
		// back from disk.
		xmlstream.close();
		
		// Check if the style sheet exists
		File stylesheet = new File(new File(BCApp.cacheDir), "CorexView2html.xsl");

		// If the stylesheet file does not yet exist in the cache dir, get it from the classpath 
		// and copy it to the cache dir
		if (!stylesheet.exists()) {
			// The leading slash makes the path absolute on the classpath rather than relative to
			// this class's package.
			URL url = Corex2HTML.class.
						getResource("/mpi/eudico/client/tool/viewer/resources/CorexView2html.xsl");
			if (url != null) {
				FileOutputStream out = new FileOutputStream(stylesheet);
				InputStream in = url.openStream();
				try {
					StreamCopier.copy(in, out);
				} catch (Exception ioe) {
					System.out.println("Error, can not write to : " + stylesheet);
					// a partial copy is removed, so the next export copies it anew
					out.close();
					stylesheet.delete();
				} finally {
					in.close();
					out.close();
				}
			} 
			else {
				System.err.println("Can not find style sheet file: /mpi/eudico/client/tool/viewer/resources/CorexView2html.xsl");
			}
		}
					
		// Do the actual transformation
		TransformerFactory tFactory = TransformerFactory.newInstance();
		// The transformer always reads the cached copy. The classpath resource is only used to
		// seed the cache the first time.
		Transformer transformer = tFactory.newTransformer(new StreamSource(stylesheet));
		transformer.transform(new StreamSource(xmlFile), new StreamResult(htmlFile));
	}

	/**
	 * Stores the annotations of a list of tier panels to a file 
	 * in an XML format. 
	 * The index of the first and the last visible tier panel is retrieved.
	 * Only these visible annotations are saved.
	 *
	 * @param panelList the list with panels (<code>CGNTagPanel</code> objects)
	 * @param xmlstream the output stream to write to
	 *
	 * @return true
	 */
	static boolean saveView(JList panelList, OutputStreamWriter xmlstream) 
	throws IOException {
		// Only the rows currently visible in the list are exported, not the whole model.
		int start = panelList.getFirstVisibleIndex();
		int end = panelList.getLastVisibleIndex();

		// The declared encoding must match the encoding of the writer the caller passes in.
		xmlstream.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xmlstream.write("<CorexView>\n");
		
		// Both indexes are -1 when no row is visible; then no panel is written.
		for (int i = Math.max(start, 0); i <= end; i++) {
			CGNTagPanel tp = (CGNTagPanel) panelList.getModel().getElementAt(i);
			tp.saveView(xmlstream);
		}
		xmlstream.write("</CorexView>\n");

		return true;
	}
}
