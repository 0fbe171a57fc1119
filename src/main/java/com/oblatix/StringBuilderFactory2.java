/*
 * Starts a new builder holding initialContent; a null argument becomes the text "null".
 */
package com.oblatix;

public final class StringBuilderFactory2 {
    public static StringBuilder newBuilder(String initialContent) {
        return new StringBuilder().append(initialContent);
    }
}
