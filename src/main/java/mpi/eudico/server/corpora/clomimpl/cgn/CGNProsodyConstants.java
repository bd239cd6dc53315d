/*
 * Holds shared names, colours and preference keys for displaying prosody: prominence, lengthening
 * and three kinds of boundary.
 */
package mpi.eudico.server.corpora.clomimpl.cgn;

import java.awt.Color;

/**
 * Constants and defaults for the CGN prosody viewer.
 *
 */
public interface CGNProsodyConstants {
    String PROM = "prom";
    String LENGTH = "length";
    String AUTO = "auto"; // default, automatic constructed
    String STRONG = "strong";
    String WEAK = "weak";

    int MAX_PROSODY_FILES = 2;
    
    /**
     * The order matters. CGNProsodyTupleValue stores boundaries as indices into this array, with 0
     * ("none") for a null or unknown boundary, 1 and 3 adding "||" and 2 adding "|".
     */
    String[] BOUNDARIES = {"none", AUTO, WEAK, STRONG};

    /**
     * These are the default colours for each prosody type.
     */
    Color PROM_COLOR = new Color(200, 0, 255); // purple
    Color LENGTH_COLOR = new Color(0, 128, 0); // green 
    Color AUTO_COLOR = new Color(0, 0, 255); // blue
    Color STRONG_COLOR = new Color(0, 64, 128); // blue grey
    Color WEAK_COLOR = new Color(255, 144, 0); // orange
    
    /**
     * These keys store per-type colour choices that replace the default colours above.
     */
    String PROM_PREF = "prosody.prominentColor";
    String LENGTH_PREF = "prosody.lengthColor";
    String AUTO_PREF = "prosody.autoColor";
    String STRONG_PREF = "prosody.strongColor";
    String WEAK_PREF = "prosody.weakColor";
    String USE_SYMBOLS_PREF = "prosody.useAllSymbols";
    
    // bold attribute preferences 
    String PROM_BOLD_PREF = "prosody.prominent.bold";
    String LENGTH_BOLD_PREF = "prosody.length.bold";
    String AUTO_BOLD_PREF = "prosody.auto.bold";
    String STRONG_BOLD_PREF = "prosody.strong.bold";
    String WEAK_BOLD_PREF = "prosody.weak.bold";
}
