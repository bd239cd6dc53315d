package mpi.eudico.search.advanced.query.model;

/**
 * A constraint that must be met within a window around the anchor: signed distances in a unit
 * ("words", "annotation units", "prosodic unit 1", "prosodic unit 2").
 */
public class DependentConstraint extends Constraint {
    private long lowerBoundary;
    private long upperBoundary;
    private String unit;

    public DependentConstraint(String tierName, String pattern, long lowerBoundary,
                               long upperBoundary, String unit) {
        super(tierName, pattern);
        this.lowerBoundary = lowerBoundary;
        this.upperBoundary = upperBoundary;
        this.unit = unit;
    }

    public long getLowerBoundary() {
        return lowerBoundary;
    }

    public long getUpperBoundary() {
        return upperBoundary;
    }

    public String getUnit() {
        return unit;
    }
}
