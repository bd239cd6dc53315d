/*
 * Describes one corpus to the query form and the viewer. Subclasses supply the track rules, closed
 * vocabularies, case handling, attributes and search script. The base class keeps the public title
 * and unit fields, plus a map from unit names to the short forms the script reads.
 */
package mpi.eudico.search.advanced.model;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Describes a corpus for the query interface and the viewer: its tracks, units, closed
 * vocabularies and attributes.
 */
public abstract class CorpusType {
    public String frameTitle;
    public String standardUnit;
    public String coarserUnit1;
    public String coarserUnit2;
    public String coarserUnit3;
    /**
     * Null until a subclass sets it; getTierNames returns this array itself, not a copy.
     */
    protected String[] tierNames;
    /** unit name to the short form used by the search script */
    protected final HashMap unitMnemonics = new HashMap();

    public String[] getTierNames() {
        return tierNames;
    }

    /**
     * Returns null for any unit a subclass has not put into unitMnemonics.
     */
    public String getUnitMnemonic(String unit) {
        return (String) unitMnemonics.get(unit);
    }

    public String getFrameTitle() {
        return frameTitle;
    }

    /**
     * The base returns null unless a subclass overrides it.
     */
    public Class getInputMethodClass() {
        return null;
    }

    public abstract String getUnabbreviatedTierName(String tierName);

    public abstract String getPerlScript();

    public abstract List getClosedVoc(String tierName);

    public abstract boolean isClosedVoc(String tierName);

    public abstract boolean allowsSearchOverMultipleTiers();

    public abstract boolean isClosedVocEditable(List closedVoc);

    public abstract Locale getDefaultLocale(String tierName);

    public abstract String[] getRelatedTiers(String tierName);

    public abstract boolean strictCaseSensitive(String tierName);

    public abstract boolean hasAttributes();

    public abstract String[] getAttributeNames(String tierName);

    public abstract Object getPossibleAttributeValues(String tierName, String attributeName);

    public abstract String getToolTipTextForAttribute(String attributeName);

    public abstract String[] getIndexTierNames();
}
