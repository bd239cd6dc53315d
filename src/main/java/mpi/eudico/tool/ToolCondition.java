package mpi.eudico.tool;

import java.io.Serializable;

/**
 * A condition a tool puts on the data it works on.
 */
public class ToolCondition implements Serializable {
}
