package com.oblatix.adsdk.util;

import com.oblatix.adsdk.data.cache.OblatixAdVariable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding as hex: the request signature. The key shared with the ad server is not
 * in the first commit; here it is the MD5 of the media id, which the local stand-in server can
 * check the same way.
 */
public final class AesEcbPkcd5Util {

    private AesEcbPkcd5Util() {
    }

    public static String encryptHex(String text) {
        if (text == null) {
            return "";
        }
        try {
            String mediaId = String.valueOf(OblatixAdVariable.INSTANCE.getMEDIA_ID().get());
            byte[] key = MessageDigest.getInstance("MD5").digest(mediaId.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(out.length * 2);
            for (byte b : out) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
