package mpi.eudico.server.corpora.clomimpl.cgn;

import java.io.Serializable;

/**
 * The value of one track of a CGN word (tuple). POS and MAR values are plain
 * <code>CGNTupleValue</code>s; other tracks use subclasses.
 *
 */
public class CGNTupleValue implements Serializable {
    /** the value, never null */
    protected final String value;

    /**
     * Constructor
     *
     * @param value the value, null becomes ""
     */
    public CGNTupleValue(String value) {
        this.value = (value != null) ? value : "";
    }

    /**
     * Returns the value
     *
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * Returns the value
     *
     * @return the value
     */
    public String toString() {
        return value;
    }
}
