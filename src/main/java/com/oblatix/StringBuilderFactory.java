/*
 * Delegates creating a StringBuilder from initial text to StringBuilderFactory2.
 */
package com.oblatix;

public abstract class StringBuilderFactory {
    public static StringBuilder newStringBuilder(String initialContent) {
        return StringBuilderFactory2.newBuilder(initialContent);
    }
}
