package mpi.eudico.server.corpora.clomimpl.cgn;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.clom.CodeType;

/**
 * A track of the CGN code group, e.g. ORT or PR1.
 *
 */
public class CGNCodeType implements CodeType {
    private final String name;

    /**
     * Constructor
     *
     * @param name the name
     * @param description a description or null
     * @param identity not used
     */
    public CGNCodeType(String name, String description, Identity identity) {
        this.name = name;
    }

    /**
     * Returns the name
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the name
     *
     * @return the name
     */
    public String toString() {
        return name;
    }
}
