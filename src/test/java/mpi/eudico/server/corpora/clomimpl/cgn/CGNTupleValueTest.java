/*
 * Checks how a phonetic value splits its text by the left and right sides it is given. SHARE-P(x)
 * splits the phoneme x off that end only if the text holds it there, INSERT(n) splits off the
 * leading n-, and SEP leaves that end whole.
 */
package mpi.eudico.server.corpora.clomimpl.cgn;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CGNTupleValueTest {
    /**
     * Parts and types are compared together because they are parallel arrays of one length, where
     * null marks a part with no type.
     */
    private static void assertParts(CGNPhoneticTupleValue v, String[] parts, String[] types) {
        assertArrayEquals(parts, v.getSubstrings());
        assertArrayEquals(types, v.getSubstringTypes());
    }

    @Test
    void phoneticSharedPhonemesAreSplitOff() {
        assertParts(new CGNPhoneticTupleValue("dAt", "SEP", "SHARE-P(t)"),
            new String[] {"dA", "t"}, new String[] {null, "SHARE-P"});
        assertParts(new CGNPhoneticTupleValue("tklOpt", "SHARE-P(t)", "SEP"),
            new String[] {"t", "klOpt"}, new String[] {"SHARE-P", null});
        // Both sides at once: INSERT(n) takes n- off the front and SHARE-P(t) takes t off the
        // back, which leaves ak in the middle.
        assertParts(new CGNPhoneticTupleValue("n-akt", "INSERT(n)", "SHARE-P(t)"),
            new String[] {"n-", "ak", "t"}, new String[] {"INSERT", null, "SHARE-P"});
        // a phoneme that the value does not hold leaves it whole
        assertParts(new CGNPhoneticTupleValue("dAt", "SEP", "SHARE-P(k)"),
            new String[] {"dAt"}, new String[] {null});
    }
}
