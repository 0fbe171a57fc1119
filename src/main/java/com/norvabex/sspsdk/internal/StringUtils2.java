package com.norvabex.sspsdk.internal;

import java.security.MessageDigest;

/** String helpers of the SDK. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** Whether the text is null or empty. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The MD5 of the text in hex: a file-safe cache key of a URL. */
    public static String hashKey(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }

    /** The URL trimmed, a scheme-relative "//host/..." URL taken as https. */
    public static String normalizeUrl(String url) {
        String trimmed = url == null ? "" : url.trim();
        return trimmed.startsWith("//") ? "https:" + trimmed : trimmed;
    }
}
