/*
 * Singleton description of the CGN corpus for the search framework. It holds the tier
 * abbreviations and their full names, closed vocabularies for POS and MAR, attribute names and
 * allowed values for PHO, PR1 and PR2, and the search units with their mnemonics. It also gives
 * the Perl script name and an input-method class that is loaded by name on first request. The
 * static tables are filled in the static initializer, but tierMap is filled in the private
 * constructor, so getUnabbreviatedTierName only answers after getType has created the instance.
 */
package mpi.eudico.search.advanced.model.corex;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import mpi.eudico.search.advanced.model.CorpusType;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNPhoneticConstants;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNProsodyConstants;
import mpi.vocabs.CVentry;
import mpi.vocabs.IMDIVocab;

/**
 * Singleton instance that implements the CorpusType interface
 *
 * @see mpi.eudico.search.advanced.model.CorpusType
 */
public class CGNType extends CorpusType {
    public static final String orthographicTier = "ORT";
    public static final String partOfSpeechTier = "POS";
    public static final String lemmaTier = "LEM";
    public static final String markedTier = "MAR";
    public static final String phoneticTier = "PHO";
    public static final String prosody1Tier = "PR1";
    public static final String prosody2Tier = "PR2";
    /**
     * Parallel to unabbreviatedTierNames by index; the constructor pairs them, so both arrays must
     * keep the same order and length (twelve each).
     */
    public static final String[] possibleTierNames = {
        orthographicTier, "WID", partOfSpeechTier, lemmaTier,
        "LID", "NID",
        markedTier, phoneticTier, prosody1Tier, prosody2Tier,
        "BEG", "END"
    };
    public static final String[] unabbreviatedTierNames = {
        "Orthography", "Lexicon word id reference", "Part of Speech", "Lemma",
        "Lexicon lemma id reference", "Lexicon complex lemma id reference",
        "Marked", "Phonetics", "Prosody 1", "Prosody 2", "Begin Time", "End Time"
    };

    /** maps name of tiers to unabbreviated tier names */
    protected final static HashMap tierMap = new HashMap();
    /**
     * Reference tiers, which are excluded from the searchable tierNames.
     */
    private final static String[] indexTierNames = {
        "WID", "LID", "NID"
    };
    /**
     * Both vocabularies are loaded once, when the class is initialised.
     */
    private final static Vector marClosedVoc = CVentry.getCVentries(IMDIVocab.get("http://www.mpi.nl/CGN/Schema/CGN.markedCV.xml"));
    private final static Vector posClosedVoc = CVentry.getCVentries(IMDIVocab.get("http://www.mpi.nl/CGN/Schema/CGN.posCV_2.xml"));
    private static final String perlScript = "cgn-search.pl";
    /**
     * Maps an attribute name to its allowed values.
     */
    private final static HashMap phoAttributeValues = new HashMap();
    private final static HashMap proAttributeValues = new HashMap();
    private final static String[] phoAttributeNames = {
        "left", "right"
    };
    private final static String[] proAttributeNames = {
        "leftb", "rightb", "nweakb", "nstrongb", "nprom", "nlength"
    };
    /**
     * Maps a tier to its attribute-name array. PR1 and PR2 share the same array instance, which
     * getPossibleAttributeValues relies on.
     */
    private final static HashMap attributes = new HashMap();
    private final static HashMap attributeToolTips = new HashMap();
    protected static CorpusType singleton;

    // This gets instantiated lazily by #getInputMethodClass
    static Class cgnPopupMenuClass;

    static {
        phoAttributeValues.put(phoAttributeNames[0], CGNPhoneticConstants.phoneticAttributes);
        phoAttributeValues.put(phoAttributeNames[1], CGNPhoneticConstants.phoneticAttributes);

        proAttributeValues.put(proAttributeNames[0], CGNProsodyConstants.BOUNDARIES);
        proAttributeValues.put(proAttributeNames[1], CGNProsodyConstants.BOUNDARIES);
        // The count attributes accept exactly 0, exactly 1, more than 0, or more than 1.
        proAttributeValues.put(proAttributeNames[2], new String[]{ "0", "1", ">0", ">1" });
        proAttributeValues.put(proAttributeNames[3], new String[]{ "0", "1", ">0", ">1" });
        proAttributeValues.put(proAttributeNames[4], new String[]{ "0", "1", ">0", ">1" });
        proAttributeValues.put(proAttributeNames[5], new String[]{ "0", "1", ">0", ">1" });

        attributes.put(phoneticTier, phoAttributeNames);
        attributes.put(prosody1Tier, proAttributeNames);
        attributes.put(prosody2Tier, proAttributeNames);

        attributeToolTips.put(proAttributeNames[0], "boundary before token");
        attributeToolTips.put(proAttributeNames[1], "boundary after token");
        attributeToolTips.put(proAttributeNames[2], "number of weak boundaries");
        attributeToolTips.put(proAttributeNames[3], "number of strong boundaries");
        attributeToolTips.put(proAttributeNames[4], "number of prominent vowels");
        attributeToolTips.put(proAttributeNames[5], "number of lengthened vowels");
    }

    /**
     * Gets the singleton reference
     *
     * @return the singleton reference
     */
    public static CGNType getType() {
        // Created lazily on first request; later calls return the same instance.
        if (singleton == null) {
            singleton = new CGNType();
        }
        return (CGNType) singleton;
    }

    private CGNType() {
        super();

        this.frameTitle = "Corex Search";
        // The searchable tiers: the five reference and time tracks in possibleTierNames are left
        // out.
        this.tierNames = new String[] {
            orthographicTier, partOfSpeechTier, lemmaTier, markedTier,
            phoneticTier, prosody1Tier, prosody2Tier
        };

        for (int i = 0; i < possibleTierNames.length; i++) {
            tierMap.put(possibleTierNames[i], unabbreviatedTierNames[i]);
        }

        coarserUnit1 = "annotation units";
        coarserUnit2 = "prosodic unit 1";
        coarserUnit3 = "prosodic unit 2";
        standardUnit = "words";

        // Each unit has a short mnemonic, e.g. "words" maps to "w".
        unitMnemonics.put(coarserUnit1, "u");
        unitMnemonics.put(coarserUnit2, "p1");
        unitMnemonics.put(coarserUnit3, "p2");
        unitMnemonics.put(standardUnit, "w");

    }

    /**
     * @see mpi.eudico.search.advanced.model.CorpusType#getUnabbreviatedTierName(java.lang.String)
     */
    public String getUnabbreviatedTierName(String tierName) {
        // The argument is upper-cased, so "ort" gives "Orthography"; an unknown name gives null.
        return (String) tierMap.get(tierName.toUpperCase());
    }

    /**
     * @see mpi.eudico.search.advanced.model.CorpusType#getPerlScript()
     */
    public String getPerlScript() {
        return perlScript;
    }

    /**
     * @see mpi.eudico.search.advanced.model.CorpusType#getClosedVoc(java.lang.String)
     */
    public List getClosedVoc(String tierName) {
        // Only POS and MAR have closed vocabularies; the shared static Vector is returned, not a
        // copy.
        if (partOfSpeechTier.equals(tierName)) {
            return posClosedVoc;
        } else if (markedTier.equals(tierName)) {
            return marClosedVoc;
        } else {
            return null;
        }
    }

    /**
     * @see mpi.eudico.search.advanced.model.CorpusType#isClosedVoc(java.lang.String)
     */
    public boolean isClosedVoc(String tierName) {
        return (partOfSpeechTier.equals(tierName) || markedTier.equals(tierName));
    }

    /**
     * @see mpi.eudico.search.advanced.model.CorpusType#allowsSearchOverMultipleTiers()
     */
    public boolean allowsSearchOverMultipleTiers() {
        return false;
    }

    /**
     * @see mpi.eudico.search.advanced.model.CorpusType#isClosedVocEditable(java.util.List)
     */
    public boolean isClosedVocEditable(List closedVoc) {
        // Vector.equals compares elements, so any list equal to the POS vocabulary counts as
        // editable, and only that one.
        return posClosedVoc.equals(closedVoc);
    }

    /**
     * @see mpi.eudico.search.advanced.model.CorpusType#getDefaultLocale(java.lang.String)
     */
    public Locale getDefaultLocale(String tierName) {
        return null;
    }

    /**
     * @see mpi.eudico.search.advanced.model.CorpusType#getRelatedTiers(java.lang.String)
     */
    public String[] getRelatedTiers(String tierName) {
        // Returns all seven searchable tiers whatever tier is given.
        return tierNames;
    }

    /**
     * @see mpi.eudico.search.advanced.model.CorpusType#strictCaseSensitive(java.lang.String)
     */
    public boolean strictCaseSensitive(String tierName) {
        // Only the phonetic and prosody tiers are matched strictly by case.
        return phoneticTier.equals(tierName) || prosody1Tier.equals(tierName) || prosody2Tier.equals(tierName);
    }

    /**
     * @see mpi.eudico.search.advanced.model.CorpusType#hasAttributes()
     */
    public boolean hasAttributes() {
        // The static initializer fills three entries, so this is true once the class is loaded.
        return attributes.size() > 0;
    }

    /**
     * @see mpi.eudico.search.advanced.model.CorpusType#getAttributeNames(java.lang.String)
     */
    public String[] getAttributeNames(String tierName) {
        // Tiers without attributes get an empty array rather than null.
        return (attributes.containsKey(tierName)) ? (String[]) attributes.get(tierName) : new String[0];
    }

    /**
     * @see mpi.eudico.search.advanced.model.CorpusType#getPossibleAttributeValues(java.lang.String, java.lang.String)
     */
    public Object getPossibleAttributeValues(String tierName, String attributeName) {
        // Array equals is identity, so this picks the table by which shared array the tier maps
        // to. Only PHO, PR1 and PR2 have entries in attributes, so the tier must be one of these.
        if (attributes.get(tierName).equals(phoAttributeNames)) {
            return phoAttributeValues.get(attributeName);
        } else if (attributes.get(tierName).equals(proAttributeNames)) {
            return proAttributeValues.get(attributeName);
        }
        return null;
    }

    /**
     * @see mpi.eudico.search.advanced.model.CorpusType#getToolTipTextForAttribute(java.lang.String)
     */
    public String getToolTipTextForAttribute(String attributeName) {
        // Only the prosody attributes have tooltips; the phonetic "left" and "right" give null.
        return (String) attributeToolTips.get(attributeName);
    }

    /**
     * @see mpi.eudico.search.advanced.model.CorpusType#getIndexTierNames()
     */
    public String[] getIndexTierNames() {
        return indexTierNames;
    }
    
    @Override
	public Class getInputMethodClass() {
    	// Cached in a static field, so the lookup by name happens only on the first call.
    	if (cgnPopupMenuClass == null ) {
    		cgnPopupMenuClass=loadClass("mpi.eudico.search.advanced.query.viewer.corex.CGNPopupMenu");
    	}	
        return cgnPopupMenuClass;
    }
    
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error, so callers handle no checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
