/*
 * Encrypts a string with a fresh random 16-byte AES key, then encrypts that key with an RSA public
 * key, so the caller gets both parts as Base64 text. The single method runs in a fixed order:
 * convert the input to bytes, create the key, run AES over the data, parse the public key text,
 * then run RSA over the AES key. Every step that can throw is wrapped, so any failure is logged
 * and returns null instead of a partial map. No state is kept between calls.
 */
package com.oblatix.adsdk.util

import android.util.Base64
import com.oblatix.adsdk.ext.adLog
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 混合加密工具类（AES + RSA）
 */
internal object HybridEncryptUtil {

    private const val TAG = "HybridEncrypt"

    // AES密钥长度（128位）
    private const val AES_KEY_SIZE = 16

    /**
     * 混合加密：同时生成加密的JSON数据和上报密钥
     *
     * @param data 要加密的JSON字符串
     * @param publicKeyStr RSA公钥（Base64编码的DER格式）
     * @return Map包含 "data"（AES加密后的Base64数据）和 "key"（RSA加密后的Base64密钥），失败返回null
     */
    fun hybridEncrypt(data: String?, publicKeyStr: String): Map<String, String>? {
        // Null or empty data and blank key text both return null before any key is made, and both
        // are logged with the same message.
        if (data.isNullOrEmpty() || publicKeyStr.isBlank()) {
            adLog("$TAG, hybridEncrypt: 数据为空")
            return null
        }

        // 1. JSON序列化
        val jsonBytes = try {
            data.toByteArray(Charsets.UTF_8)
        } catch (e: Throwable) {
            adLog("$TAG, hybridEncrypt: JSON序列化失败 $e")
            return null
        }

        // 2. 生成随机AES密钥
        val aesKeyBytes = ByteArray(AES_KEY_SIZE)
        // A new key is made on each call, so each result map pairs one data blob with the only key
        // that decrypts it.
        SecureRandom().nextBytes(aesKeyBytes)
        val spec = SecretKeySpec(aesKeyBytes, "AES")


        // 3. AES加密JSON数据
        val encData = try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, spec)
            val encryptedData = cipher.doFinal(jsonBytes)
            Base64.encodeToString(encryptedData, Base64.NO_WRAP)
        } catch (e: Throwable) {
            adLog("$TAG, hybridEncrypt: AES加密失败 $e")
            return null
        }


        // 4. 加载RSA公钥
        val publicKey = try {
            // Stripping the PEM header, footer and line breaks lets both PEM text and bare Base64
            // be accepted. The decoded bytes must be an X.509 SubjectPublicKeyInfo structure.
            val cleanedKey = publicKeyStr
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace("\n", "")
                .replace("\r", "")
                .trim()

            val publicKeyBytes = Base64.decode(cleanedKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("RSA")
            keyFactory.generatePublic(X509EncodedKeySpec(publicKeyBytes))
        } catch (e: Throwable) {
            adLog("$TAG, hybridEncrypt: 加载RSA公钥失败 $e")
            return null
        }

        // 5. RSA加密AES密钥
        val encKey = try {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // The RSA input is the raw 16 key bytes, well under the PKCS#1 v1.5 limit of modulus
            // bytes minus 11 (245 for a 2048-bit key).
            val encryptedKey = cipher.doFinal(aesKeyBytes)
            Base64.encodeToString(encryptedKey, Base64.NO_WRAP)
        } catch (e: Throwable) {
            adLog("$TAG, hybridEncrypt: RSA加密AES密钥失败 $e")
            return null
        }

        // The caller reads the results under the fixed keys "data" and "key".
        return mapOf("data" to encData, "key" to encKey)
    }
}
