package mpi.eudico.server.corpora.clomimpl.cgn;

import java.util.ArrayList;

import mpi.eudico.client.tool.viewer.corex.CorexPrefs;

/**
 * Class containing the value of an annotation for the orthography tier 
 * for the CGN. This is a complex format, which contains various aspects
 * of prosodic characteristics that can vary with time, rather than a 
 * single attribute for the entire annotation (the actual span of the 
 * annotation).
 * 
 * 
 */
public class CGNProsodyTupleValue extends CGNTupleValue {
    // values from the CGN format
    public final int nprom;
    public final int nlength;
    public final int nweakb;
    public final int nstrongb;
    public final String leftb;
    public final String rightb;

    // values from the CGN format converted to our format
    public final int leftb_idx;
    public final int rightb_idx;

    // begin and end time of the total annotation in msec (also absolute)
    public final long tbeg;
    public final long tend;

    // current begin and end time if a selection was made (in msec)
    public long curr_tbeg;
    public long curr_tend;

    /**
     * Array containing the parts of the value string to be displayed separately
     */
    protected String[] substrings;

    /**
     * Array containing the types of the substring parts
     */
    protected String[] substringTypes;

    // indicates whether the symbols that represent prominence, length etc.
    // should be inserted into the display string
    protected boolean showSymbols = true;
	
    // the value followed by "||" or "|" depending on the right boundary
    private final String totalString;
    // the ORT value
    private String displayString;
	
    /**
     * Constructor
     *
     * @param annot the value of the annotation
     * @param nprom number of prominences
     * @param nlength number of augmentations
     * @param nweakb number of weak boundaries
     * @param nstrongb number of strong boundaries
     * @param tbeg the begin time of the annotation in seconds
     * @param tend the end time of the annotation in seconds
     * @param left the left boundary
     * @param right the right boundary
     */
    public CGNProsodyTupleValue(String annot, int nprom, int nlength,
                                int nweakb, int nstrongb, float tbeg, float tend,
                                String left, String right) {
        super(annot);
        this.nprom = nprom;
        this.nlength = nlength;
        this.nweakb = nweakb;
        this.nstrongb = nstrongb;
        // Seconds become milliseconds, rounded. For example, 0.9 s becomes 900 ms.
        this.tbeg = Math.round(tbeg * 1000.0);
        this.tend = Math.round(tend * 1000.0);
        this.curr_tbeg = this.tbeg;
        this.curr_tend = this.tend;
        this.leftb = left;
        this.rightb = right;

        // Only the starting value comes from the preference. Later changes go through
        // setShowProsodicSymbols.
        showSymbols = CorexPrefs.showAllProsodySymbols;
		
        // Null or unknown boundaries map to 0, so getLeft and getRight always index within
        // BOUNDARIES.
        this.leftb_idx = getBoundaryIndex(left);
        this.rightb_idx = getBoundaryIndex(right);
		
        // This must follow the index assignments, because createTotalString reads rightb_idx.
        totalString = createTotalString();
        displayString = totalString;
        
        cutUpAnnotation(showSymbols);
    }

    /**
     * Returns the left boundary
     *
     * @return a String containing the left boundary
     */
    public String getLeft() {
        return CGNProsodyConstants.BOUNDARIES[leftb_idx];
    }

    /**
     * Returns the right boundary
     *
     * @return a String containing the right boundary
     */
    public String getRight() {
        return CGNProsodyConstants.BOUNDARIES[rightb_idx];
    }

    /**
     * Returns the nweakb
     *
     * @return an int
     */
    public int getNweakBoundary() {
        return nweakb;
    }

    /**
     * Returns the nstrongb
     *
     * @return an int
     */
    public int getNstrongBoundary() {
        return nstrongb;
    }
    
    /**
     * Returns the nprom
     *
     * @return an int
     */
    public int getNprom() {
        return nprom;
    }

    /**
     * Returns the nlength
     *
     * @return an int
     */
    public int getNlength() {
        return nlength;
    }
    
    /**
     * A right boundary of auto or strong appends "||", weak appends "|", and none appends nothing.
     * Example: "ja" with a weak right boundary gives "ja|".
     */
    private String createTotalString() {
        StringBuffer buf = new StringBuffer(value);
		
        if ((rightb_idx == 1) || (rightb_idx == 3)) {
            buf.append("||");
        } else if (rightb_idx == 2) {
            buf.append("|");
        }

        return buf.toString();
    }

    /**
     * Returns the string that should be displayed in the normal view (ORT)
     *
     * @return the string that should be displayed
     */
    public String getDisplayString() {
        return displayString;
    }
    
    /**
     * Returns the array of substrings of the value string.
     *
     * @return an array of <code>Strings</code> representing the substrings
     */
    public String[] getSubstrings() {
        return substrings;
    }

    /**
     * Returns an array containing the types of the substrings.
     *
     * @return an array containing the types of the substrings
     */
    public String[] getSubstringTypes() {
        return substringTypes;
    }

    /**
     * Recalculates the substrings of the value string. Should be called
     * if the preference for displaying symbols has changed
     *
     * @param show if true all prosodic  symbols will be displayed
     */
    public void setShowProsodicSymbols(boolean show) {
        // Skips recomputing when the setting is unchanged.
        if (show == showSymbols) {
            return;
        }
		
        showSymbols = show;
        cutUpAnnotation(showSymbols);
    }

    /**
     * Indicates if the prosodic symbols will be displayed
     *
     * @return true if prosodic symbols will be shown
     */
    public boolean getShowProsodicSymbols() {
        return showSymbols;
    }
	
    /**
     * Returns the index of the parameter string representing the 
     * boundary type.
     *
     * @param s should be one of the constant boundary value Strings
     *
     * @return the right integer to access the boundary string
     */
    private int getBoundaryIndex(String s) {
        if (s == null) {
            return 0;
        }
		
        for (int i = 0; i < CGNProsodyConstants.BOUNDARIES.length; i++) {
            if (s.equals(CGNProsodyConstants.BOUNDARIES[i])) {
                return i;
            }
        }
		
        return 0;
    }

    /**
     * Recalculates the substrings of the value string.
     *
     */
    public void recalculate() {
        cutUpAnnotation(showSymbols);
    }
    
    /**
     * With symbols shown, the whole totalString is one untyped part. Otherwise text between two
     * '^' becomes a PROM part and text between two '%' a LENGTH part, with the markers dropped.
     * Bars become parts of their own. Example: "^ja^" with a weak right boundary gives "ja" (PROM)
     * and "|" (WEAK).
     */
    private void cutUpAnnotation(boolean showAS) {  	
        if (showAS) {
            displayString = totalString;
            substrings = new String[] {displayString};
            substringTypes = new String[] {null};
			
            return;
        }
		    	
        // With no counts and no boundaries, the plain value is the only part. displayString is not
        // changed here.
        if ((nprom == 0) && (nlength == 0) && (nweakb == 0) &&
                (nstrongb == 0) && (leftb_idx == 0) && (rightb_idx == 0)) {
            substrings = new String[] {value};
            substringTypes = new String[] {null};
			
            return;
        }	

        ArrayList subList = new ArrayList(6);
        ArrayList typesList = new ArrayList(6);

        char[] chars = totalString.toCharArray();
        int subBegin = 0;
        int lastEnd = -1;
        // subBegin holds the index of the opening marker while started is true. lastEnd is the
        // index of the last character already emitted.
        boolean started = false; // started indicates: "^" or "%" was encountered
		
        for (int i = 0; i < chars.length; i++) {
            switch (chars[i]) {
            case '^':
                // subBegin is already 0 here, so only started needs setting.
                if (i == 0) { // a new one, no |ProminentORT situations
                    started = true;

                    break;
                }
				
                if (started) {
                    subList.add(new String(chars, subBegin + 1, i - subBegin - 1));
                    typesList.add(CGNProsodyConstants.PROM);
                    started = false;
                    lastEnd = i;
                } else {
                    // Text since the last emitted part is flushed as untyped before a new marker
                    // opens.
                    if (lastEnd != (i - 1)) {
                        subList.add(new String(chars, lastEnd + 1, i - (lastEnd + 1)));
                        typesList.add(null);
                    }
					
                    started = true;
                    subBegin = i;
                }
                break;

            case '%':
                if (i == 0) { // a new one, no |Lengthened%ORT situations
                    started = true;

                    break;
                }
				
                if (started) {
                    subList.add(new String(chars, subBegin + 1, i - subBegin - 1));
                    typesList.add(CGNProsodyConstants.LENGTH);
                    started = false;
                    lastEnd = i;
                } else {
                    if (lastEnd != (i - 1)) {
                        subList.add(new String(chars, lastEnd + 1, i - (lastEnd + 1)));
                        typesList.add(null);
                    }
					
                    started = true;
                    subBegin = i;
                }
                break;

            case '|':
                if (lastEnd != (i - 1)) {
                    subList.add(new String(chars, lastEnd + 1, i - (lastEnd + 1)));
                    typesList.add(null);
                }

                if (i != (chars.length - 1)) {
                    // "||" is kept as one part. At the end it takes the right boundary's type,
                    // elsewhere STRONG. The i++ skips the second bar.
                    if (chars[i + 1] == '|') { // "||", a strong boundary
                        subList.add(new String(chars, i, 2));
						
                        if (i == 0) { // theoretically impossible
                            typesList.add(getTypeForBoundary(leftb_idx));
                        } else if (i == (chars.length - 2)) {
                            typesList.add(getTypeForBoundary(rightb_idx));
                        } else {
                            typesList.add(CGNProsodyConstants.STRONG);
                        }
                        i++;
                        lastEnd = i;

                        break; // from the switch statement
                    }
                }

                lastEnd = i;
                subList.add(new String(chars, i, 1));

                // A single bar takes the boundary type of the end it sits on, otherwise WEAK.
                if (i == 0) {
                    typesList.add(getTypeForBoundary(leftb_idx));
                } else if (i == (chars.length - 1)) {
                    typesList.add(getTypeForBoundary(rightb_idx));
                } else {
                    typesList.add(CGNProsodyConstants.WEAK);
                }

                break;

            default:

                // the last character closes the remaining plain part
                if (i == (chars.length - 1)) {
                    // A marker still open at the end is not closed. Its text, marker included, is
                    // emitted from lastEnd + 1 as untyped. Example: "^ja" stays "^ja".
                    subList.add(new String(chars, lastEnd + 1, i - lastEnd));
                    typesList.add(null);
                }
                break;
            }
        }
		
        try {
            substrings = new String[subList.size()];
            substringTypes = new String[subList.size()];
			
            subList.toArray(substrings);
            typesList.toArray(substringTypes);
			
            // get the display string
            StringBuffer b = new StringBuffer();

            for (int j = 0; j < substrings.length; j++) {
                b.append(substrings[j]);
            }
			
            displayString = b.toString();
        } catch (ArrayStoreException ase) {
            substrings = new String[] {value};
            substringTypes = new String[] {null};
            System.out.println("Error while converting list to array.");
            ase.printStackTrace();
        }
    }
	
    /**
     * Inverse of the BOUNDARIES order, except that 0 ("none") and out-of-range values give null.
     */
    private String getTypeForBoundary(int b) {
        switch (b) {
        case 0:
            return null;

        case 1:
            return CGNProsodyConstants.AUTO;

        case 2:
            return CGNProsodyConstants.WEAK;
			
        case 3:
            return CGNProsodyConstants.STRONG;
        }
		
        return null;
    }  
}
