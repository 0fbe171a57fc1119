/*
 * Appends a string, a character and then another string, returning the same builder.
 */
package com.oblatix;

public abstract class StringAppender {
    public static StringBuilder appendAll(StringBuilder sb, String first, char ch, String second) {
        return sb.append(first).append(ch).append(second);
    }
}
