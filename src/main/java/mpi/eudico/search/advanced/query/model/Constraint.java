/*
 * Mutable holder for one constraint, filled by the query form and read when the query is written
 * out or used to filter files. Attributes start as an empty map that keeps insertion order, so
 * they are written in the order they were put.
 */
package mpi.eudico.search.advanced.query.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One search constraint: a track, a pattern ('*' is a wildcard), case sensitivity and attributes
 * (name to value, e.g. leftb=strong or nprom=&gt;0).
 */
public class Constraint {
    private String tierName;
    private String pattern;
    /**
     * Defaults to false; other code may still force case sensitivity per track.
     */
    private boolean caseSensitive;
    /**
     * getAttributes returns this live map, and callers put entries straight into it. setAttributes
     * may replace it, even with null.
     */
    private Map attributes = new LinkedHashMap();

    public Constraint() {
    }

    public Constraint(String tierName, String pattern) {
        this.tierName = tierName;
        this.pattern = pattern;
    }

    public String getTierName() {
        return tierName;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public Map getAttributes() {
        return attributes;
    }

    public void setAttributes(Map attributes) {
        this.attributes = attributes;
    }
}
