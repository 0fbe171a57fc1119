package com.dz.business.base.network;

import com.dz.foundation.base.utils.encrypt.CipherUtils;
import com.dz.foundation.base.utils.encrypt.HmacSigner;

public class ApiCryptoUtils {
    public static String encrypt(String str) throws Exception {
        return CipherUtils.encrypt(str, "API_KEY_16_CHARS", "API_IV__16_CHARS");
    }

    public static String decrypt(String str) throws Exception {
        return CipherUtils.decrypt(str, "API_KEY_16_CHARS", "API_IV__16_CHARS");
    }

    public static String encryptWithKeys(String sequenceString, String key, String secret) {
        return HmacSigner.INSTANCE.sign(sequenceString, key, secret);
    }

    /** The "sign" header: the timestamp, nonce and body (empty when none) signed with the API keys. */
    public static String generateSignature(String timeStamp, String nonce, String body) {
        return encryptWithKeys(timeStamp + nonce + (body == null ? "" : body), "API_KEY_16_CHARS", "API_IV__16_CHARS");
    }

    public static String encode(String str) throws Exception {
        return CipherUtils.encode(str, "API_KEY_16_CHARS", "API_IV__16_CHARS");
    }
}
