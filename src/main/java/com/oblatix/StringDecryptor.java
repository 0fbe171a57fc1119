/*
 * Decodes a Base64 string, XORs each byte with a key byte from XorKey and returns the bytes as
 * UTF-8 text, or an empty string on any exception.
 */
package com.oblatix;

import android.util.Base64;

import java.nio.charset.Charset;

public abstract class StringDecryptor {
    public static String decryptString(String encryptedB64) {
        try {
            byte[] data = Base64.decode(encryptedB64, Base64.DEFAULT);
            byte[] key = XorKey.key;
            int i = 0;
            // Only the first three key bytes are cycled through
            for (int k = 0; i < data.length; k++) {
                // For example, five data bytes use key indexes 0, 1, 2, 0, 1.
                if (k >= 3) {
                    k = 0;
                }
                data[i] = (byte) (data[i] ^ key[k]);
                i++;
            }
            return new String(data, Charset.forName("UTF-8"));
        } catch (Exception e) {
            return "";
        }
    }
}
