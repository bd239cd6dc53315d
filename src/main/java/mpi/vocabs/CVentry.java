package mpi.vocabs;

import java.util.Vector;

import mpi.bc.DescriptedObject;

/**
 * One entry of a controlled vocabulary: a value and its description. toString gives the value.
 */
public class CVentry implements DescriptedObject {
    private final String value;
    private final String description;

    public CVentry(String value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * The entries of a vocabulary, in file order; empty for null.
     */
    public static Vector getCVentries(IMDIVocab vocab) {
        Vector entries = new Vector();
        if (vocab != null) {
            Vector values = vocab.getValues();
            Vector descriptions = vocab.getDescriptions();
            for (int i = 0; i < values.size(); i++) {
                entries.add(new CVentry((String) values.get(i), (String) descriptions.get(i)));
            }
        }
        return entries;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String toString() {
        return value;
    }

    public boolean equals(Object o) {
        return (o instanceof CVentry) && String.valueOf(value).equals(String.valueOf(((CVentry) o).value));
    }

    public int hashCode() {
        return String.valueOf(value).hashCode();
    }
}
