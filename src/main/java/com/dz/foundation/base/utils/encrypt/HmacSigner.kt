package com.dz.foundation.base.utils.encrypt

import java.nio.charset.StandardCharsets
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Request signatures: HMAC-SHA256 keyed with the secret over the data followed by the key, as lower-case hex. */
object HmacSigner {
    private const val ALGORITHM = "HmacSHA256"

    fun sign(data: String, key: String, secret: String): String {
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(secret.toByteArray(StandardCharsets.UTF_8), ALGORITHM))
        val bytes = mac.doFinal((data + key).toByteArray(StandardCharsets.UTF_8))
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
