/*
 * Splits a phonetic value string into display parts, using the left and right boundary strings
 * given at construction to mark phonemes shared with or inserted next to a neighbouring word. Each
 * boundary is either "SEP" (checked case-insensitively) or a keyword followed by a phoneme in
 * parentheses, such as "SHARE-P(k)". The constructor stores the boundaries and then calls
 * cutUpAnnotation, which picks the side or sides to handle and hands the work to sliceLeftOnly and
 * sliceRightOnly. Those two helpers append to the same pair of lists, so strings and types stay
 * matched by index, and the lists end up in the substrings and substringTypes arrays.
 */
package mpi.eudico.server.corpora.clomimpl.cgn;

import java.util.ArrayList;

/**
 * A class that when created immediately calculates its substrings.
 *
 */
public class CGNPhoneticTupleValue extends CGNTupleValue {
    private final String left;
    private final String right;

    /**
     * Array containing the parts of the value string to be displayed separately
     */
    protected String[] substrings;

    /**
     * The types of the substrings,
     * <code>substringTypes[0]</code> contains the type of
     * <code>substrings[0]</code> etc.
     */
    protected String[] substringTypes;
    
    /**
     * Constructor
     *
     * @param fon the phonetic representation of an orthographic word
     * @param left the left boundary
     * @param right the right boundary
     */
    public CGNPhoneticTupleValue(String fon, String left, String right) {
        super(fon);

        // Null boundaries become empty strings, so the later equalsIgnoreCase and indexOf calls
        // never see null. An empty boundary is not "SEP", and because it has no parentheses it
        // leaves the value whole.
        this.left = (left != null)? left : "";
        this.right = (right != null) ? right : "";

        // The substrings are computed during construction, so both getters return arrays as soon
        // as the object exists.
        cutUpAnnotation();
    }
    
    /**
     * Returns the left boundary
     *
     * @return a String containing the left boundary
     */
    public String getLeft() {
        return left;
    }

    /**
     * Returns the right boundary
     *
     * @return a String containing the right boundary
     */
    public String getRight() {
        return right;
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
     * Recalculates the substrings of the value string.
     * Could be used if the preferences for sharing phonemes have
     * changed.
     */
    public void recalculate() {
        // Returns early when the last pass left the value as one part with a null type. Otherwise
        // the split is rebuilt from the same final boundaries and value.
        if ((substrings != null) &&
                (substrings.length == 1) &&
                (substringTypes[0] == null)) {
            return;
        }

        cutUpAnnotation();
    }

    private void cutUpAnnotation() {
        // A side marked "SEP" has nothing shared across it, so only the other side can split the
        // value.
        boolean leftSep = left.equalsIgnoreCase("SEP");
        boolean rightSep = right.equalsIgnoreCase("SEP");

        // shortcuts
        if (leftSep && rightSep) {
            // With both sides separated, the whole value becomes one part with no type.
            substrings = new String[] { value };
            substringTypes = new String[] { null };

            return;
        }
        
        ArrayList subList = new ArrayList(4);
        ArrayList typesList = new ArrayList(4);
        
        // A boundary without both '(' and ')' carries no phoneme to match, so the value stays
        // whole.
        if (!leftSep && rightSep) {
            // left neighbour to the right (sequential)
            if ((left.indexOf('(') == -1) || (left.indexOf(')') == -1)) {
                substrings = new String[] { value };
                substringTypes = new String[] { null };

                return;                
            }
            sliceLeftOnly(value, subList, typesList);
        } else if (leftSep && !rightSep) {
            if ((right.indexOf('(') == -1) || (right.indexOf(')') == -1)) {
                substrings = new String[] { value };
                substringTypes = new String[] { null };

                return;                
            }
            sliceRightOnly(value, subList, typesList);
        } else {
            if ((left.indexOf('(') == -1) || (left.indexOf(')') == -1) || (right.indexOf('(') == -1) || (right.indexOf(')') == -1)) {
                substrings = new String[] { value };
                substringTypes = new String[] { null };
    
                return;                
            }
            
            // The left side is sliced first. Only when that yields two parts is the second part
            // passed on for slicing at its end. If the left side gives a single part, for example
            // "SHARE-W" or no match, the right boundary is not applied at all.
            sliceLeftOnly(value, subList, typesList);
            if (subList.size() == 2) {
                // more than one phoneme
                // the second string is now in subList[1]
                String rest = (String) subList.get(1);
                subList.remove(1);
                typesList.remove(1);
                sliceRightOnly(rest, subList, typesList);
            }
        }
        
        try {
            // Both arrays are sized from subList. The helpers add one type per string, so the two
            // arrays have the same length.
            substrings = new String[subList.size()];
            substringTypes = new String[subList.size()];
            
            subList.toArray(substrings);
            typesList.toArray(substringTypes);
        } catch (ArrayStoreException ase) {
            // If the list-to-array copy fails, the value falls back to one untyped part, so the
            // getters still return usable arrays.
            substrings = new String[] { value };
            substringTypes = new String[] { null };
            System.out.println("Error while converting list to array.");
            ase.printStackTrace();
        }
    }
    
    
    private void sliceLeftOnly(String input, ArrayList strList, ArrayList typList) {
        String toUpper = left.toUpperCase();
        // The phoneme comes from between the first '(' and the first ')'. If that span is empty,
        // or ')' comes before '(', the difference is 1 or less and the input is kept whole.
        int lPar = left.indexOf('(');
        int rPar = left.indexOf(')');
        if (rPar - lPar <= 1) {
            strList.add(input);
            typList.add(null);
            return;
        }
        String attrVal = left.substring(lPar + 1, rPar);
        // Keywords are found by substring search on the upper-cased boundary, tried in this order:
        // SHARE-P, SHARE-NP, SHARE-W, INSERT.
        if (toUpper.indexOf("SHARE-P") > -1) {
            if (input.startsWith(attrVal) ||
                    input.toLowerCase().startsWith(attrVal.toLowerCase())) {
                // A prefix match is also accepted when only the case differs. For example, with
                // left "SHARE-P(k)" and input "kat", the parts are "k" (SHARE-P) and "at" (null).
                // If the input is just "k", only the typed part is added.
                strList.add(input.substring(0, attrVal.length()));
                typList.add("SHARE-P");
                if (input.length() > attrVal.length()) {
                    strList.add(input.substring(attrVal.length()));
                    typList.add(null);
                } 
            } else {
                strList.add(input);
                typList.add(null);
            }

            return;
        } else if (toUpper.indexOf("SHARE-NP") > -1) {
            // The shared phoneme here follows an "=" sign, so the cut is one character longer. For
            // example, with "SHARE-NP(k)" and input "=kat", the parts are "=k" and "at".
            if (input.startsWith("=" + attrVal) ||
                input.toLowerCase().startsWith("=" + attrVal.toLowerCase())) {
                strList.add(input.substring(0, attrVal.length() + 1));
                typList.add("SHARE-NP");
                if (input.length() > attrVal.length() + 1) {
                    strList.add(input.substring(attrVal.length() + 1));
                    typList.add(null);
                }
            } else {
                strList.add(input);
                typList.add(null);
            }
            return;
        } else if (toUpper.indexOf("SHARE-W") > -1) {
            // SHARE-W marks the whole input as one typed part, with no cutting.
            strList.add(input);
            typList.add("SHARE-W");
            return;
        } else if (toUpper.indexOf("INSERT") > -1) {
            // Here the phoneme is followed by "-". For example, with "INSERT(n)" and input "n-at",
            // the parts are "n-" (INSERT) and "at".
            if (input.startsWith(attrVal + "-") ||
                input.toLowerCase().startsWith(attrVal.toLowerCase() + "-")) {
                strList.add(input.substring(0, attrVal.length() + 1));
                typList.add("INSERT");
                if (input.length() > attrVal.length() + 1) {
                    strList.add(input.substring(attrVal.length() + 1));
                    typList.add(null);
                }
            } else {
                strList.add(input);
                typList.add(null);
            }
            
            return;
        }

        // A boundary with parentheses but no known keyword leaves the input whole and untyped.
        strList.add(input);
        typList.add(null);
    }
    
    private void sliceRightOnly(String input, ArrayList strList, ArrayList typList) {
        String toUpper = right.toUpperCase();
        int lPar = right.indexOf('(');
        int rPar = right.indexOf(')');
        
        if (rPar - lPar <= 1) {
            strList.add(input);
            typList.add(null);
            return;
        }
        String attrVal = right.substring(lPar + 1, rPar);
        if (toUpper.indexOf("SHARE-P") > -1) {
            // This mirrors the left side but matches at the end of the input, so the untyped part
            // comes first. For example, with right "SHARE-P(t)" and input "kat", the parts are
            // "ka" (null) and "t" (SHARE-P). An input equal to the phoneme becomes a single typed
            // part.
            if (input.endsWith(attrVal) ||
                input.toLowerCase().endsWith(attrVal.toLowerCase())) {
                if (input.length() == attrVal.length()) {
                    strList.add(input);
                    typList.add("SHARE-P");
                } else {
                    strList.add(input.substring(0, input.length() - attrVal.length()));
                    typList.add(null);
                    strList.add(input.substring(input.length() - attrVal.length()));
                    typList.add("SHARE-P");
                }
            } else {
                strList.add(input);
                typList.add(null);
            }

            return;
        }
        
        if (toUpper.indexOf("SHARE-NP") > -1) {
            // The "=" follows the phoneme on this side. For example, with "SHARE-NP(t)" and input
            // "kat=", the parts are "ka" and "t=".
            if (input.endsWith(attrVal + "=") ||
                input.toLowerCase().endsWith(attrVal.toLowerCase() + "=")) {
                if (input.length() == attrVal.length() + 1) {
                    strList.add(input);
                    typList.add("SHARE-NP");
                } else {
                    strList.add(input.substring(0, input.length() - (attrVal.length() + 1)));
                    typList.add(null);
                    strList.add(input.substring(input.length() - (attrVal.length() + 1)));
                    typList.add("SHARE-NP");
                }
            } else {
                strList.add(input);
                typList.add(null);
            }
            
            return;
        } else if (toUpper.indexOf("SHARE-W") > -1) {
            strList.add(input);
            typList.add("SHARE-W");
            return;                
        } else if (toUpper.indexOf("INSERT") > -1) {
            // The "-" comes before the phoneme on this side. For example, with "INSERT(n)" and
            // input "ka-n", the parts are "ka" and "-n".
            if (input.endsWith("-" + attrVal) ||
                input.toLowerCase().endsWith("-" + attrVal.toLowerCase())) {
                if (input.length() == attrVal.length() + 1) {
                    strList.add(input);
                    typList.add("INSERT");
                } else {
                    strList.add(input.substring(0, input.length() - (attrVal.length() + 1)));
                    typList.add(null);
                    strList.add(input.substring(input.length() - (attrVal.length() + 1)));
                    typList.add("INSERT");
                }
            } else {
                strList.add(input);
                typList.add(null);
            }
            
            return;
        }
        
        strList.add(input);
        typList.add(null);
    }
}
