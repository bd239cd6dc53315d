package mpi.eudico.search.advanced.query.model;

/**
 * The first constraint of a query; the dependent constraints are measured from its hits.
 */
public class AnchorConstraint extends Constraint {

    public AnchorConstraint() {
    }

    public AnchorConstraint(String tierName, String pattern) {
        super(tierName, pattern);
    }
}
