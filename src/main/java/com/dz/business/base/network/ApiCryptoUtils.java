/*
 * Wraps CipherUtils and HmacSigner with fixed key and IV strings for API payloads. encrypt,
 * decrypt and encode pass the same two strings to CipherUtils. generateSignature uses those same
 * strings as the HMAC key and secret.
 */
package com.dz.business.base.network;

import com.dz.foundation.base.utils.encrypt.CipherUtils;
import com.dz.foundation.base.utils.encrypt.HmacSigner;

public class ApiCryptoUtils {
    /**
     * Propagates any exception from CipherUtils, so callers must handle Exception.
     */
    public static String encrypt(String plainText) throws Exception {
        return CipherUtils.encrypt(plainText, "API_KEY_16_CHARS", "API_IV__16_CHARS");
    }

    public static String decrypt(String cipherText) throws Exception {
        return CipherUtils.decrypt(cipherText, "API_KEY_16_CHARS", "API_IV__16_CHARS");
    }

    /**
     * Delegates to HmacSigner's singleton with the arguments unchanged.
     */
    public static String encryptWithKeys(String sequenceString, String key, String secret) {
        return HmacSigner.INSTANCE.sign(sequenceString, key, secret);
    }

    /** The "sign" header: the timestamp, nonce and body (empty when none) signed with the API keys. */
    public static String generateSignature(String timeStamp, String nonce, String body) {
        // The parts are joined with no separator: timestamp "1700", nonce "ab" and a null body
        // sign the string "1700ab".
        return encryptWithKeys(timeStamp + nonce + (body == null ? "" : body), "API_KEY_16_CHARS", "API_IV__16_CHARS");
    }

    /**
     * Uses the same key and IV as encrypt; how its output differs is decided inside
     * CipherUtils.encode.
     */
    public static String encode(String plainText) throws Exception {
        return CipherUtils.encode(plainText, "API_KEY_16_CHARS", "API_IV__16_CHARS");
    }
}
