package mpi.eudico.search.advanced.query.model;

import mpi.eudico.search.advanced.result.model.Result;

/**
 * The anchor of a search within an earlier result: it has no track or pattern; the matches of
 * the earlier result take its place.
 */
public class RestrictedAnchorConstraint extends AnchorConstraint {
    private final Result result;

    public RestrictedAnchorConstraint(Result previous) {
        this.result = previous;
    }

    public Result getResult() {
        return result;
    }
}
