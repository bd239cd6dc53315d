package mpi.bc;

/**
 * Identifies a corpus node by its path below the search file root ("" = the whole corpus).
 */
public class BCNodeId {
    private final String path;

    public BCNodeId(String path) {
        this.path = path;
    }

    public String toString() {
        return path;
    }

    public boolean equals(Object o) {
        return (o instanceof BCNodeId) && path.equals(((BCNodeId) o).path);
    }

    public int hashCode() {
        return path.hashCode();
    }
}
