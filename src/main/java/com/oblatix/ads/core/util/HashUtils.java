/*
 * Hashes a string with a named MessageDigest algorithm and returns the digest as lowercase hex. It
 * returns an empty string for null or empty input or for any failure, such as an unknown algorithm
 * name.
 */
package com.oblatix.ads.core.util;

import android.text.TextUtils;

import com.oblatix.ads.core.logging.Timber;

import java.security.MessageDigest;

public class HashUtils {

    public static String calculateHash(String content, String algorithm) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            byte[] contentBytes = content.getBytes();

            byte[] digest = MessageDigest.getInstance(algorithm).digest(contentBytes);

            StringBuilder builder = new StringBuilder();
            // Each byte becomes two hex digits, so a 16-byte digest gives 32 characters; %02x
            // prints a negative byte as its unsigned value, so -1 becomes "ff".
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            Timber.w(e);
            return "";
        }
    }

}
