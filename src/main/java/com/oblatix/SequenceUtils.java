/*
 * Converts 1-based ordinals to 0-based indexes and copies leading runs of the values 1 to 7.
 */
package com.oblatix;

/**
 * Helpers for the ordinal values 1 to 7.
 */
public abstract class SequenceUtils {

    public static final int[] SEQUENCE = new int[]{1, 2, 3, 4, 5, 6, 7};
    
    public static int toIndex(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    public static int[] copyPrefix(int count) {
        int[] result = new int[count];
        // A count above 7 makes arraycopy throw; copyPrefix(3) gives {1, 2, 3}.
        System.arraycopy(SEQUENCE, 0, result, 0, count);
        return result;
    }
}
