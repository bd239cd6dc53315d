package mpi.eudico.server.corpora.authorization;

import java.util.Vector;

/**
 * A list of identities.
 */
public class IdentityList extends Vector {
}
