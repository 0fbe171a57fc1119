/*
 * Single lookup from ordinals to code strings; for example, toCode(3) gives "503".
 */
package com.oblatix;

/**
 * Maps the values 1 to 7 to the codes "501" to "507".
 */
public abstract class ServerErrorCodes {

    public static String toCode(int value) {
        switch (value) {
            case 1:
                return "501";
            case 2:
                return "502";
            case 3:
                return "503";
            case 4:
                return "504";
            case 5:
                return "505";
            case 6:
                return "506";
            case 7:
                return "507";
            default:
                // throw null raises a NullPointerException, so 0, 8 or any other value outside 1
                // to 7 fails.
                throw null;
        }
    }
}
