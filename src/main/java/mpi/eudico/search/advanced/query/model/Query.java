package mpi.eudico.search.advanced.query.model;

import java.util.Vector;

import mpi.eudico.search.advanced.result.model.Result;

/**
 * A query: an anchor constraint (number 1), dependent constraints (numbers 2, 3, ...) and the
 * result the search fills.
 */
public class Query {
    private final AnchorConstraint anchor;
    private final Vector dependents = new Vector();
    private final Result result = new Result();

    public Query(AnchorConstraint anchor) {
        this.anchor = anchor;
    }

    public AnchorConstraint getAnchorConstraint() {
        return anchor;
    }

    public void addDependentConstraint(DependentConstraint c) {
        dependents.add(c);
    }

    /**
     * @param nr the constraint number, 2 for the first dependent
     */
    public DependentConstraint getDependentConstraint(int nr) {
        return (DependentConstraint) dependents.get(nr - 2);
    }

    /** The anchor plus the dependents. */
    public int getConstraintCount() {
        return 1 + dependents.size();
    }

    public Result getResult() {
        return result;
    }
}
