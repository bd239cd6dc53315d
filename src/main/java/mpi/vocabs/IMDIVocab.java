package mpi.vocabs;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A controlled vocabulary, read from the bundled copy /vocabs/&lt;last URL segment&gt; on the
 * classpath. The network is never opened and nothing is thrown: an unknown or unreadable
 * vocabulary gives a warning and an empty vocabulary.
 */
public class IMDIVocab {
    private static final HashMap cache = new HashMap();

    private final String url;
    private final Vector values = new Vector();
    private final Vector descriptions = new Vector();

    private IMDIVocab(String url) {
        this.url = url;
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        try (InputStream in = IMDIVocab.class.getResourceAsStream("/vocabs/" + name)) {
            if (in == null) {
                System.err.println("IMDIVocab: no bundled vocabulary for " + url);
                return;
            }
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            NodeList entries = doc.getElementsByTagName("Entry");
            for (int i = 0; i < entries.getLength(); i++) {
                Element e = (Element) entries.item(i);
                String text = e.getTextContent().trim();
                String value = e.hasAttribute("Value") ? e.getAttribute("Value") : text;
                values.add(value);
                descriptions.add(text);
            }
        } catch (Exception e) {
            System.err.println("IMDIVocab: cannot read vocabulary " + url + ": " + e);
            values.clear();
            descriptions.clear();
        }
    }

    /**
     * The vocabulary for this URL, read once and then cached.
     */
    public static synchronized IMDIVocab get(String url) {
        IMDIVocab vocab = (IMDIVocab) cache.get(url);
        if (vocab == null) {
            vocab = new IMDIVocab(url);
            cache.put(url, vocab);
        }
        return vocab;
    }

    public Vector getValues() {
        return values;
    }

    public Vector getDescriptions() {
        return descriptions;
    }

    public String getURL() {
        return url;
    }
}
