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

    public static String encode(String str) throws Exception {
        return CipherUtils.encode(str, "API_KEY_16_CHARS", "API_IV__16_CHARS");
    }
}
