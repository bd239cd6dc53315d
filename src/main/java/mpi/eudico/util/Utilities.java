/*
 * Static helpers for setting a Swing component's font size, splitting and joining strings on one
 * separator character, and testing DOM node kinds, plus a main method that exercises the string
 * helpers and prints the DOM node-type constants. Joining a non-empty array with arrToString and
 * splitting the result with stringToArr on the same separator gives back the same elements, as
 * long as no element contains that separator.
 */
package mpi.eudico.util;

import java.awt.Font;

import javax.swing.JComponent;

import org.w3c.dom.Node;

public class Utilities {

    /**
     * A null component is ignored; deriveFont(float) keeps the font's family and style and changes
     * only its size.
     */
    public final static void jComponentSetFontSize(JComponent c, float size) {
        if (c == null) return;
        Font f = c.getFont();
        f = f.deriveFont(size);
        c.setFont(f);
    }

    public final static String[] stringToArr(String s, char seperator) {
        String[] result;
        int seperators = 0;

        // count the seperators
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == seperator) {
                seperators++;
            }
        }

        // One slot per separator plus one, so leading, trailing or adjacent separators produce
        // empty strings; for example, "tic tac  toe" split on a space gives four elements, the
        // third of them empty, and an empty input gives one empty string.
        result = new String[seperators + 1];
        int iResult = 0;
        String element = "";

        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == seperator) {
                result[iResult++] = new String(element);
                element = "";
            } else {
                element = element.concat(s.charAt(i) + "");
            }
        }
        result[iResult] = new String(element);

        return result;
    }

    public final static String arrToString(String[] arr, char seperator) {
        if (arr.length == 0) {
            return "";
        }

        String result = "";

        // Every element except the last is followed by the separator, so a one-element array comes
        // back unchanged.
        for (int i = 0; i < arr.length - 1; i++) {
            result = result.concat(arr[i] + seperator);
        }

        result = result.concat(arr[arr.length - 1]);

        return result;
    }

    public static final boolean isElement(Node n, String s) {
        return (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(s));
    }

    public static final boolean isText(Node n) {
        return (n.getNodeType() == Node.TEXT_NODE);
    }

    // Just for test...
    public static final void orgw3cdomConstants() {
        System.out.println(Node.ELEMENT_NODE);
        System.out.println(Node.ATTRIBUTE_NODE);
        System.out.println(Node.TEXT_NODE);
        System.out.println(Node.CDATA_SECTION_NODE);
        System.out.println(Node.ENTITY_REFERENCE_NODE);
        System.out.println(Node.ENTITY_NODE);
        System.out.println(Node.PROCESSING_INSTRUCTION_NODE);
        System.out.println(Node.COMMENT_NODE);
        System.out.println(Node.DOCUMENT_NODE);
        System.out.println(Node.DOCUMENT_TYPE_NODE);
        System.out.println(Node.DOCUMENT_FRAGMENT_NODE);
        System.out.println(Node.NOTATION_NODE);
    }

    public static void main(String[] args) {
        String[] arr = { "tic", "tac", "", "toe" };
        String str = "tic tac  toe";

        // With the separator '*', the empty third element shows up as the double separator in
        // 'tic*tac**toe'.
        System.out.println("'" + arrToString(arr, '*') + "'");

        arr = stringToArr(str, ' ');
        System.out.println(arr.length);
        System.out.println("'" + arr[0] + "'");
        System.out.println("'" + arr[1] + "'");
        System.out.println("'" + arr[2] + "'");
        System.out.println("'" + arr[3] + "'");

        orgw3cdomConstants();
    }
}
