/*
 * Checks that stringToArr splits on one character and keeps the empty field between two adjacent
 * separators, and that arrToString joins the array back to the same text.
 */
package mpi.eudico.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UtilitiesTest {
    @Test
    void splitKeepsEmptyElementsAndJoinInvertsIt() {
        String[] arr = Utilities.stringToArr("tic tac  toe", ' ');
        assertArrayEquals(new String[] {"tic", "tac", "", "toe"}, arr);
        assertEquals("tic tac  toe", Utilities.arrToString(arr, ' '));
        // An empty string gives one empty element, while an empty array joins to an empty string.
        assertArrayEquals(new String[] {""}, Utilities.stringToArr("", ' '));
        assertEquals("", Utilities.arrToString(new String[0], ' '));
    }
}
