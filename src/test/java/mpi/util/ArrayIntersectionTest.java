/*
 * Checks that intersectArrays on sorted arrays keeps each element of the first array found in the
 * second, duplicates included, and returns an empty array when none match.
 */
package mpi.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class ArrayIntersectionTest {

    @Test
    void intersectionOfSortedArraysKeepsDuplicatesOfTheFirst() {
        assertArrayEquals(new int[] {2, 2, 5},
                          ArrayIntersection.intersectArrays(new int[] {1, 2, 2, 5}, new int[] {2, 5, 7}));
        assertArrayEquals(new int[0],
                          ArrayIntersection.intersectArrays(new int[] {1, 3}, new int[] {2}));
    }
}
