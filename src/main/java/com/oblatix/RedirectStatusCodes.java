/*
 * Translates the ordinals 1 to 6 into code strings and a follow flag; both methods accept the same
 * range.
 */
package com.oblatix;

/**
 * Maps the values 1 to 6 to the codes "301" to "306".
 */
public abstract class RedirectStatusCodes {

    public static String toCode(int value) {
        switch (value) {
            case 1:
                return "301";
            case 2:
                return "302";
            case 3:
                return "303";
            case 4:
                return "304";
            case 5:
                return "305";
            case 6:
                return "306";
            default:
                // throw null raises a NullPointerException, so 0, 7 or any other value fails here.
                throw null;
        }
    }

    public static boolean shouldFollow(int value) {
        switch (value) {
            // True for 1 to 3 (codes "301" to "303") and false for 4 to 6, so shouldFollow(2) is
            // true and shouldFollow(4) is false.
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            default:
                throw null;
        }
    }
}
