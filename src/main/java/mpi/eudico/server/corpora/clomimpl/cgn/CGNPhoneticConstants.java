package mpi.eudico.server.corpora.clomimpl.cgn;

import java.awt.Color;

/**
 * Constants and defaults for the CGN phonetics viewer.
 *
 */
public interface CGNPhoneticConstants {
    String SEP = "SEP";
    String SHAREP = "SHARE-P";
    String SHARENP = "SHARE-NP";
    String SHAREW = "SHARE-W";
    String INSERT = "INSERT";

    /** values of the left and right attributes of the PHO track */
    String[] phoneticAttributes = {SEP, SHAREP, SHARENP, SHAREW, INSERT};

    Color SHAREP_COLOR = new Color(200, 0, 0); // red
    Color SHARENP_COLOR = new Color(0, 128, 128); // teal
    Color SHAREW_COLOR = new Color(128, 64, 0); // brown
    Color INSERT_COLOR = new Color(0, 0, 200); // blue

    String SHAREP_PREF = "phonetic.spColor";
    String SHARENP_PREF = "phonetic.snpColor";
    String SHAREW_PREF = "phonetic.swColor";
    String INSERT_PREF = "phonetic.insertColor";

    // bold attribute preferences
    String SHAREP_BOLD_PREF = "phonetic.sp.bold";
    String SHARENP_BOLD_PREF = "phonetic.snp.bold";
    String SHAREW_BOLD_PREF = "phonetic.sw.bold";
    String INSERT_BOLD_PREF = "phonetic.insert.bold";
}
