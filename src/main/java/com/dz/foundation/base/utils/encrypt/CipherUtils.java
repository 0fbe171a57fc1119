package com.dz.foundation.base.utils.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a 16-character key and IV. encrypt/decrypt use standard Base64,
 * encode the URL-safe form of the same bytes (for values sent in a URL or header).
 */
public class CipherUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static byte[] crypt(int mode, byte[] input, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(input);
    }

    public static String encrypt(String plainText, String key, String iv) throws Exception {
        byte[] out = crypt(Cipher.ENCRYPT_MODE, plainText.getBytes(StandardCharsets.UTF_8), key, iv);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String cipherText, String key, String iv) throws Exception {
        byte[] out = crypt(Cipher.DECRYPT_MODE, Base64.decode(cipherText, Base64.NO_WRAP), key, iv);
        return new String(out, StandardCharsets.UTF_8);
    }

    public static String encode(String plainText, String key, String iv) throws Exception {
        byte[] out = crypt(Cipher.ENCRYPT_MODE, plainText.getBytes(StandardCharsets.UTF_8), key, iv);
        return Base64.encodeToString(out, Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
