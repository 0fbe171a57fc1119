package com.oblatix.adsdk.util;

import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex.
 */
public final class MD5Util {

    private MD5Util() {
    }

    public static String getMD5String(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String md5Crypto(String text) {
        return getMD5String(text);
    }

    /** True for a 32-character hex string. */
    public static boolean isMD5Str(String text) {
        return text != null && text.matches("[0-9a-fA-F]{32}");
    }
}
