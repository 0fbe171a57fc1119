package com.oblatix;

public abstract class StringAppender {
    /**
     * Appends in order: ("a", '\'', ", b") gives "a', b".
     */
    public static StringBuilder appendAll(StringBuilder sb, String str, char ch, String str2) {
        return sb.append(str).append(ch).append(str2);
    }
}
