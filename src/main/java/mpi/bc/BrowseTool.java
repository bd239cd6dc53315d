/*
 * Parses an XML metadata file, read from a local path or else from a URL, and shows it in a window
 * as a fully expanded tree. toNode turns each element, recursively, into one tree node labelled
 * with its tag, attributes and trimmed text. A file that cannot be read or parsed still opens the
 * window, with a single node that names the error.
 */
package mpi.bc;

import java.io.File;
import java.io.InputStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import mpi.util.OurURL;

/**
 * A window showing a (session) metadata file as a tree of its elements, attributes and texts.
 */
public class BrowseTool extends JFrame {
    /**
     * @param sessionFileName a path or URL of the metadata file
     */
    public BrowseTool(String sessionFileName) {
        super("Metadata: " + sessionFileName);
        DefaultMutableTreeNode root;
        try {
            Document doc;
            // A name that exists on disk is parsed as a file; anything else is treated as a URL
            // and opened as a stream.
            if (new File(sessionFileName).exists()) {
                doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File(sessionFileName));
            } else {
                InputStream in = new OurURL(sessionFileName).openStream();
                try {
                    doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                } finally {
                    // The stream is closed in finally, so it is released even when parsing throws.
                    in.close();
                }
            }
            root = toNode(doc.getDocumentElement());
        } catch (Exception e) {
            // The tree then has just this one node, so the window still shows, with the reason.
            root = new DefaultMutableTreeNode("Cannot read " + sessionFileName + ": " + e);
        }
        JTree tree = new JTree(root);
        // getRowCount is read again on each pass, and it grows as rows expand, so nested rows at
        // every depth get expanded too.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
        getContentPane().add(new JScrollPane(tree));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(500, 600);
        setVisible(true);
    }

    private static DefaultMutableTreeNode toNode(Element e) {
        StringBuffer label = new StringBuffer(e.getTagName());
        NamedNodeMap atts = e.getAttributes();
        for (int i = 0; i < atts.getLength(); i++) {
            label.append(' ').append(atts.item(i).getNodeName()).append("=\"")
                .append(atts.item(i).getNodeValue()).append('"');
        }
        // The label is set only after the children are added, because the element's text is
        // gathered in the same loop.
        DefaultMutableTreeNode node = new DefaultMutableTreeNode();
        StringBuffer text = new StringBuffer();
        NodeList children = e.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node c = children.item(i);
            if (c.getNodeType() == Node.ELEMENT_NODE) {
                node.add(toNode((Element) c));
            } else if (c.getNodeType() == Node.TEXT_NODE
                || c.getNodeType() == Node.CDATA_SECTION_NODE) {
                // Text pieces are trimmed and joined with no separator, so the text nodes "a " and
                // " b" give the label suffix "ab".
                text.append(c.getNodeValue().trim());
            }
        }
        if (text.length() > 0) {
            label.append(": ").append(text);
        }
        node.setUserObject(label.toString());
        return node;
    }
}
