package mpi.bc;

import java.util.Vector;

/**
 * A list of corpus nodes (BCNodeId).
 */
public class CorpusList extends Vector {

    public CorpusList(Vector nodeIds) {
        super(nodeIds);
    }
}
