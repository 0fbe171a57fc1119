/*
 * Joins a and b in order; a null operand contributes the text "null".
 */
package com.oblatix;

public final class StringConcat {
    public static String concat(String a, String b) {
        return "" + a + b;
    }
}
