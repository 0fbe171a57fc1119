package com.velmera.adx.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.velmera.adx.sdk.ContextHolder;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts what the ADX part keeps on the device (the cached ad bodies) with AES-GCM under a key
 * made at random on first use and kept in the app's private preferences. Output: Base64 of the
 * 12-byte IV followed by the cipher text.
 */
public class CryptoBridge {
    private static final String PREFS = "velmera_adx_store";
    private static final String KEY_NAME = "k";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static SecretKey key;

    private static synchronized SecretKey key() throws Exception {
        if (key == null) {
            SharedPreferences prefs = ContextHolder.getGlobalAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY_NAME, null);
            if (stored != null) {
                key = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
            } else {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(128);
                key = generator.generateKey();
                prefs.edit().putString(KEY_NAME, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
            }
        }
        return key;
    }

    public static String encrypt(String plain) throws Exception {
        if (plain == null) return null;
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
    }

    public static String decrypt(String encoded) throws Exception {
        if (encoded == null) return null;
        byte[] all = Base64.decode(encoded, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, all, 0, 12));
        return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
    }
}
