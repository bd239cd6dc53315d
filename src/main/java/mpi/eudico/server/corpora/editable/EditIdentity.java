package mpi.eudico.server.corpora.editable;

import java.io.Serializable;

/**
 * The identity of an editor that locks an <code>Editable</code>. Equal names are the same editor,
 * also after the identity was copied to another virtual machine.
 */
public class EditIdentity implements Serializable {
    private final String name;

    public EditIdentity(String name) {
        this.name = name;
    }

    public boolean equals(Object o) {
        return o instanceof EditIdentity && String.valueOf(name).equals(String.valueOf(((EditIdentity) o).name));
    }

    public int hashCode() {
        return String.valueOf(name).hashCode();
    }

    public String toString() {
        return name;
    }
}
