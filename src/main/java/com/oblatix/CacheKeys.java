/*
 * Static helpers for cache keys and URLs: an MD5 hex digest of a string, UTF-8 URL decoding, and a
 * MIME type lookup from a URL's file extension.
 */
package com.oblatix;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class CacheKeys {

    public static String md5(String value) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only fires on a broken runtime;
            // wrapping the exception keeps checked exceptions out of the signature.
            throw new IllegalStateException(e);
        }

        StringBuffer buffer = new StringBuffer();
        // getBytes uses the platform default charset. Each digest byte becomes two lowercase hex
        // digits through %02x, so byte 0x0a becomes "0a" and the 16-byte MD5 gives a 32-character
        // key.
        for (byte b : digest.digest(value.getBytes())) {
            buffer.append(String.format("%02x", b));
        }

        return buffer.toString();
    }

    public static String urlDecode(String url) {
        try {
            return URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error decoding url", e);
        }
    }

    public static String getMimeType(String url) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // A URL without a recognisable extension yields null instead of a lookup on an empty
        // string; an extension the map does not know also yields null.
        return TextUtils.isEmpty(extension) ? null : mimeTypeMap.getMimeTypeFromExtension(extension);
    }
}
