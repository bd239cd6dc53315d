package mpi.eudico.server.corpora.clomimpl.type;

import java.io.Serializable;

/**
 * A linguistic type of tiers: a name, whether its tags are time alignable, and a constraint
 * (may be null).
 */
public class LinguisticType implements Serializable {
    private String typeName;
    private boolean timeAlignable = true;
    private String constraint;

    public LinguisticType(String typeName) {
        this.typeName = typeName;
    }

    public String getLinguisticTypeName() {
        return typeName;
    }

    public void setLinguisticTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isTimeAlignable() {
        return timeAlignable;
    }

    public void setTimeAlignable(boolean timeAlignable) {
        this.timeAlignable = timeAlignable;
    }

    public String getConstraint() {
        return constraint;
    }

    public void setConstraint(String constraint) {
        this.constraint = constraint;
    }

    public String toString() {
        return typeName;
    }
}
