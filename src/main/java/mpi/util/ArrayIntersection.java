/*
 * Intersects two int arrays in one merge pass, keeping the matches in array1's order; both arrays
 * must be sorted ascending, or matches can be missed.
 */
package mpi.util;

public class ArrayIntersection {
    public static int[] intersectArrays (int array1[], int array2[]) {
    	int index1, index2 = 0, intersectCount = 0;
    	int intersectionArray[] = new int[array1.length];
    	int fittedIntersectionArray[] = null;
    
    	for (index1 = 0; index1 < array1.length; index1++) {
	    // E.g. [1,3,5] with [3,4,5] yields [3,5].
	    for (; index2 < array2.length && array2[index2]<array1[index1]; index2++);
	    if (index2 == array2.length)
		break;
	    else
		if (array2[index2] == array1[index1]) {
		    intersectionArray[intersectCount++] = array1[index1];
		}
	}

	fittedIntersectionArray = new int[intersectCount];
    	System.arraycopy(intersectionArray, 0, fittedIntersectionArray, 0, intersectCount);
    	return fittedIntersectionArray;
    }
}
