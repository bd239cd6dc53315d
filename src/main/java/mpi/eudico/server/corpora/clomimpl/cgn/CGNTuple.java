package mpi.eudico.server.corpora.clomimpl.cgn;

import java.io.Serializable;

/**
 * One word of a CGN tag: a value per track and its begin and end time in ms.
 * The slots follow the tracks ORT, POS, LEM, MAR, PHO, PR1, PR2, PR3, PR4;
 * absent values are null, ORT is always present.
 *
 */
public class CGNTuple implements Serializable {
    public static final int ORT = 0;
    public static final int POS = 1;
    public static final int LEM = 2;
    public static final int MAR = 3;
    public static final int PHO = 4;
    public static final int PR1 = 5;
    public static final int PR2 = 6;
    public static final int PR3 = 7;
    public static final int PR4 = 8;
    public static final int NR_OF_ELEMENTS = 9;

    /** the track values, indexed by the constants above */
    public final Object[] element = new Object[NR_OF_ELEMENTS];

    /** begin time in ms */
    public long beginTime;

    /** end time in ms */
    public long endTime;

    /**
     * Constructor
     *
     * @param beginTime the begin time in ms
     * @param endTime the end time in ms
     */
    public CGNTuple(long beginTime, long endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    /**
     * Returns the orthography
     *
     * @return the ORT value as a String
     */
    public String toString() {
        return String.valueOf(element[ORT]);
    }
}
