/*
 * Builds a text block for one run of CGN tuples, with one line per requested annotation track, and
 * records the earliest begin and latest end time of those tuples. The constructor walks the tuple
 * vector once and appends one space-separated token per tuple to each active track buffer, so
 * token positions line up across the lines. Numbering for the two prosody tracks comes from a
 * static counter pair shared by all blocks, which the static reset and gap methods adjust between
 * blocks. print writes the header and the track lines to standard output or to a DataOutputStream.
 */
package mpi.eudico.search.advanced.model.corex;

import java.io.DataOutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import mpi.eudico.server.corpora.clomimpl.cgn.CGNLemmaTupleValue;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNOrthTupleValue;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNPhoneticTupleValue;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNProsodyTupleValue;
import mpi.eudico.server.corpora.clomimpl.cgn.CGNTuple;

public class CGNSearchBlock {
  /**
   * The constructor refers to tracks by their position here (0 = ORT through 11 = END, with PR1
   * and PR2 at 8 and 9), so reordering this array changes which tuple element feeds which line.
   */
  protected static final String[] possibleTracks = {"ORT", "WID", "POS", "LEM", "LID",
                                                    "NID", "MAR",
                                                    "PHO", "PR1", "PR2", "BEG", "END"};
  private final String ID;
  /**
   * Starts at Long.MAX_VALUE and only decreases. A block built from an empty vector keeps
   * MAX_VALUE as its begin and 0 as its end.
   */
  protected long beginTime;
  protected long endTime;
  private final String tierName;
  /**
   * Holds one buffer per entry of possibleTracks, or null when that track was not requested. Each
   * buffer begins with the track name, which labels the printed line.
   */
  private final StringBuffer[]  trackContent = new StringBuffer[possibleTracks.length];
  /**
   * Running prosodic unit numbers for PR1 and PR2. The array is static, so numbering continues
   * from one block to the next until it is reset.
   */
  private static int[] prosodicUnit={0,0};
  private static int CGNSearchBlockCount = 0;
  protected int creation_number;
  public CGNSearchBlock(Vector tag,
                        String tierName,
                        String ID,
                        final HashSet tracks) {
    beginTime = Long.MAX_VALUE;
    endTime = 0;
    this.tierName    = tierName;
    this.ID          = ID;
    for (int i=0; i<possibleTracks.length; i++) {
      // ORT, BEG and END are appended below without a null check, so the tracks set must contain
      // those three names.
      trackContent[i] = (tracks.contains(possibleTracks[i])) ? new StringBuffer(possibleTracks[i]) : null;
    }
    // first the necessary tracks
    Iterator iter = tag.iterator();
    CGNTuple tuple;
    while (iter.hasNext()) {
      tuple = (CGNTuple)iter.next();
      // Punctuation is glued to the previous word. For example, tuples "hallo" and "," give "ORT
      // hallo,".
      if (leadingSpaceForString(tuple.element[0])) {
        trackContent[0].append(" ");
      }
      trackContent[0].append(tuple.element[0]);
      if (trackContent[1] != null) {
        trackContent[1].append(" " + ((CGNOrthTupleValue)tuple.element[0]).getWidReference());
      }
      if (trackContent[2] != null) {
        // String concatenation turns a null element into the token "null", so a missing value
        // still fills its position on the line.
        trackContent[2].append(" " + tuple.element[1]);
      }
      if (trackContent[3] != null) {
        trackContent[3].append(" " + tuple.element[2]);
      }
      if (trackContent[4] != null) {
        trackContent[4].append(" " +
                                 (tuple.element[2] != null ?
                                       ((CGNLemmaTupleValue)tuple.element[2]).getLidReference()
                                       : "null"));
      }
      if (trackContent[5] != null) {
        trackContent[5].append(" " +
                               (tuple.element[2] != null ?
                                     ((CGNLemmaTupleValue)tuple.element[2]).getNlidReference()
                                     : "null"));
      }
      if (trackContent[6] != null) {
        // A null or empty mark is written as "_" so that the line keeps one token per tuple.
        if ( (tuple.element[3] != null) && (! tuple.element[3].toString().equals("")) ) {
          trackContent[6].append(" " + tuple.element[3]);
        } else {
          trackContent[6].append(" " + "_");
        }
      }
      if (trackContent[7] != null) {
        // The phonetic token gets "<<left" and ">>right" context suffixes, except when a context
        // is empty or "SEP".
        trackContent[7].append(" " + tuple.element[4]);
        if (tuple.element[4] != null) {
          String left  = ((CGNPhoneticTupleValue)tuple.element[4]).getLeft();
          String right = ((CGNPhoneticTupleValue)tuple.element[4]).getRight();
          if ((! left.equals("")) && (! left.equals("SEP"))) {
            trackContent[7].append("<<" + left);
          }
          if ((! right.equals("")) && (! right.equals("SEP"))) {
            trackContent[7].append(">>" + right);
          }
        }
      }
      // For i = 8 and 9, PR1 and PR2 read tuple elements 5 and 6 (i-3).
      for (int i=8; i<10; i++) {
        if (trackContent[i] != null) {
          trackContent[i].append(" " + tuple.element[i-3]);
          CGNProsodyTupleValue pValue = (CGNProsodyTupleValue)tuple.element[i-3];
          if (pValue != null) {
            trackContent[i].append("<<" + pValue.getLeft());
            trackContent[i].append(">>" + pValue.getRight());
            trackContent[i].append(">weak" + pValue.getNweakBoundary());
            trackContent[i].append(">strong" + pValue.getNstrongBoundary());
            trackContent[i].append(">prom" + pValue.getNprom());
            trackContent[i].append(">length" + pValue.getNlength());
            // A left boundary of "strong" or "auto" starts a new unit. From a count of 0, tokens
            // with left boundaries strong, none and auto are tagged #1, #1 and #2.
            if ((pValue.getLeft().equals("strong")) || (pValue.getLeft().equals("auto"))) {
              prosodicUnit[i-8]++;
            }
            trackContent[i].append("#" + prosodicUnit[i-8]);
          }
        }
      }
      trackContent[10].append(" " + Long.toString(tuple.beginTime));
      trackContent[11].append(" " + Long.toString(tuple.endTime));
      if (tuple.beginTime < beginTime) {
        beginTime = tuple.beginTime;
      }
      if (tuple.endTime > endTime) {
        endTime = tuple.endTime;
      }
    }
    // Numbers blocks in creation order across all instances, starting at 0.
    creation_number = CGNSearchBlockCount++;
  }

  protected static void resetProsodicUnitCount() {
    prosodicUnit = new int[]{0, 0};
  }

  /**
   * Moves both prosodic counters forward by 128, so a count of 5 becomes 133, and the next block's
   * unit numbers do not run on directly from the previous ones.
   */
  protected static void makeGapInProsodicUnitCount() {
    for (int i=0; i<2; i++) {
      prosodicUnit[i] += 128;
    }
  }


  /**
   * Returns false only for the six punctuation marks listed. The value's toString is called, so
   * the value must not be null.
   */
  private boolean leadingSpaceForString(Object value) {
    String valueString = value.toString();
    return (((!valueString.equals(".")) &&
             (!valueString.equals(",")) &&
             (!valueString.equals(":")) &&
             (!valueString.equals(";")) &&
             (!valueString.equals("?")) &&
             (!valueString.equals("!"))));
  }

  /**
   * Prints a header with times, tier name and ID, then each non-null track line, then a blank
   * line.
   */
  public void print() {
    System.out.println(beginTime + " " + endTime + " " + tierName + " " + ID);
    for (int i=0; i<trackContent.length; i++) {
      if ( trackContent[i] != null ) {
        System.out.println(trackContent[i]);
      }
    }
    System.out.println();
  }

  /**
   * Writes the same layout as print(). writeBytes keeps only the low eight bits of each char. Any
   * exception is printed and the remaining lines are not written.
   */
  public void print(DataOutputStream stream) {
    try {
    stream.writeBytes(beginTime + " " + endTime + " " + tierName + " " + ID + "\n");
    for (int i=0; i<trackContent.length; i++) {
      if ( trackContent[i] != null ) {
        stream.writeBytes(trackContent[i].toString() + "\n");
      }
    }
    stream.writeBytes("\n");
    }
    catch(Exception e) { e.printStackTrace(); }
  }

}
