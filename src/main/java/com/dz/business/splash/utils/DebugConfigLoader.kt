package com.dz.business.splash.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.dz.foundation.base.utils.LogUtil
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Date
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

/**
 * description: debug测试的配置文件加载工具类。
 */
object DebugConfigLoader {
    /**
     * Set to true only when a config passes every check in loadDebugConfig and is never reset in
     * this object; writeLog drops entries while it is false.
     */
    private var debugConfigLoaded = false


    /**
     * An empty or null provider result ends the method without touching the callback, while every
     * rejection reports onConfigLoaded(null), never onConfigFailed.
     */
    fun loadDebugConfig(context: Application, callback: DebugConfigCallback?) {
        // The config is read before it is deleted, and the delete happens before validation, so a
        // config is consumed by one launch whether it is accepted or rejected.
        val uriConfigJson = DebugResolver.readConfig(context)
        if (!TextUtils.isEmpty(uriConfigJson)) {
            //清除本地配置缓存。
            DebugResolver.clearConfig(context)

            // A JSON with no "sign" field, malformed JSON and a bad signature all fail here before
            // any time check.
            if (!DebugConfigLoader.verifySignature(uriConfigJson)) {
                LogUtil.logDebug("debugJson", "验签失败")
                callback!!.onConfigLoaded(null)
                return
            }
            val saveTime = DebugConfigLoader.parseSaveTime(uriConfigJson)

            // parseSaveTime returns 0 for a missing field or unparsable JSON, so both cases end
            // here.
            if (saveTime <= 0) {
                // 不允许没有保存时间的配置
                callback!!.onConfigLoaded(null)
                return
            }

            // Age is checked in milliseconds. With saveTime 1,000,000 and a current time of
            // 1,025,000 the difference is 25,000, which exceeds 20000, so the config is rejected;
            // one written 15 seconds earlier passes. A saveTime later than now gives a negative
            // difference and also passes.
            if (System.currentTimeMillis() - saveTime > 20000) {
                LogUtil.logDebug("debugJson", "超时不可用")
                callback!!.onConfigLoaded(null)
                return
            }

            //只有验签通过三操作，，才回调平台配置的解析
            debugConfigLoaded = true
            // The flag is already true when this callback runs, so code inside onConfigLoaded sees
            // isDebugConfigLoaded() as true and can log through writeLog.
            callback?.onConfigLoaded(uriConfigJson)
            // Observer notifications are delivered on the main looper.
            val handler = Handler(Looper.getMainLooper())
            DebugResolver.registerCommandObserver(
                context,
                ConfigObserver(callback, handler)
            )
        }
    }

    fun isDebugConfigLoaded() = debugConfigLoaded

    /**
     * Reads the "saveTime" millisecond field. A missing field gives 0, and null or malformed input
     * also gives 0 because the parse exception is caught.
     */
    fun parseSaveTime(uriConfigJson: String?): Long {
        try {
            // 解析 JSON 配置
            val jsonObject = JSONObject(uriConfigJson)
            return jsonObject.optLong("saveTime", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Forwards to DebugResolver.writeLog, which drops the entry unless a config has been accepted.
     */
    fun writeDebugLog(context: Context, tag: String?, content: String?) {
        DebugConfigLoader.DebugResolver.writeLog(context, tag, content)
    }

    /**
     * Any parse or crypto exception yields false, so callers only need to check the boolean.
     */
    fun verifySignature(uriConfigJson: String?): Boolean {
        try {
            // 解析 JSON 配置
            val jsonObject = JSONObject(uriConfigJson)
            val sign = jsonObject.optString("sign", null)
            if (TextUtils.isEmpty(sign)) {
                //进来有验签，没有签名就算了
                return false
            }
            // 去除原始Json里的签名字段
            jsonObject.remove("sign")
            // The signature is checked against this re-serialised remainder rather than the raw
            // input, so it only matches if the signer signed exactly the string org.json produces
            // for the remaining fields, with the same key order and escaping.
            val originJson: String = jsonObject.toString()
            // 验签并返回结果
            return DebugResolver.RsaCrypto.verifySign(originJson, sign)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Ignores what changed: every notification becomes onConfigLoaded(null) on the handler's
     * thread.
     */
    private class ConfigObserver(
        private val callback: DebugConfigCallback?,
        handler: Handler?
    ) :
        ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            callback?.onConfigLoaded(null)
        }
    }

    /**
     * In this file only onConfigLoaded is called: with the JSON on success, and with null on
     * rejection or on a later command change.
     */
    interface DebugConfigCallback {
        fun onConfigLoaded(config: String?)
        fun onConfigFailed(failReason: String?)
    }

    object DebugResolver {
        /**
         * Deletes all rows at the config URI; exceptions such as an absent provider are caught and
         * printed.
         */
        fun clearConfig(context: Application) {
            try {
                val uri = Uri.parse("content://dz.android.debug/config")
                val rows = context.contentResolver.delete(uri, null, null)
                if (rows > 0) {
                    Log.d("ResolverUtil", "删除成功！")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Decodes the Base64 "param" query parameter to text in the platform default charset. A
         * missing or empty param, a null uri or bad Base64 all give "", the last two because the
         * exception is caught.
         */
        fun readParam(uri: Uri?): String? {
            try {
                val paramBase64BString = uri!!.getQueryParameter("param")
                if (!TextUtils.isEmpty(paramBase64BString)) {
                    val paramBytes = Base64Codec.decodeBase64(paramBase64BString)
                    val defaultCharset = Charset.defaultCharset()
                    return String(paramBytes, defaultCharset)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Sorts newest first by _id and reads only the "config" column of the first row; the
         * cursor is closed by use. A null cursor gives "", and so does an empty cursor or a
         * missing column, because getString then throws and the catch returns "".
         */
        @SuppressLint("Range")
        fun readConfig(content: Application): String? {
            try {
                val cursor: Cursor? =
                    content.contentResolver.query(
                        Uri.parse("content://dz.android.debug/config"),
                        null, null, null, "_id DESC"
                    )
                if (cursor == null) {
                    return ""
                }
                cursor.use {
                    it.moveToNext()
                    return it.getString(it.getColumnIndex("config"))
                }
            } catch (e: Exception) {
                return ""
            }
        }

        /**
         * notifyForDescendants is true, so changes to URIs below the command path also trigger the
         * observer; a null observer throws here.
         */
        fun registerCommandObserver(content: Context, observer: ContentObserver?) {
            content.contentResolver
                .registerContentObserver(
                    Uri.parse("content://dz.android.debug/command"),
                    true, observer!!
                )
        }

        /**
         * The record holds the time in the pattern "[MM/dd HH:mm:ss.SSS] " (brackets and trailing
         * space included), the tag, the package name and the content, and is stored encrypted
         * under the "log" column. Every exception is swallowed without logging, so a failed insert
         * leaves no trace.
         */
        @SuppressLint("WrongConstant")
        fun writeLog(content: Context, tag: String?, logContent: String?) {
            try {
                if (!DebugConfigLoader.isDebugConfigLoaded()) {
                    return
                }
                val values = ContentValues()
                val logDataJson = JSONObject()
                logDataJson.put(
                    "systemTime",
                    SimpleDateFormat("[MM/dd HH:mm:ss.SSS] ").format(Date(System.currentTimeMillis()))
                )
                logDataJson.put("tag", tag)
                logDataJson.put(
                    "packageName",
                    content.packageName
                )
                logDataJson.put("content", logContent)
                val logDataLogic = logDataJson.toString()
                values.put(
                    "log",
                    RsaCrypto.encryptRsa(logDataLogic)
                )
                val uri = content.contentResolver.insert(
                    Uri.parse("content://dz.android.debug/log"),
                    values
                )

                // 通知 debug 界面有新日志
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // API 24 and later use the overload that takes a flags value; older versions
                    // use the two-argument form.
                    content.contentResolver.notifyChange(
                        Uri.parse("content://dz.android.debug/log"),
                        null,
                        32768
                    )
                } else {
                    content.contentResolver.notifyChange(
                        Uri.parse("content://dz.android.debug/log"),
                        null
                    )
                }
                // A null uri from insert throws here and ends up in the silent catch.
                if (ContentUris.parseId(uri!!) > 0) {
                    Log.d("ResolverUtil", "保存成功")
                }
            } catch (e: Exception) {
            }
        }

        object RsaCrypto {
            /**
             * Decodes Base64 X.509 public-key bytes into an RSA PublicKey; decoding and key errors
             * propagate to the caller.
             */
            @Throws(Exception::class)
            fun parsePublicKey(publicBase64Key: String?): PublicKey {
                // 解析公钥字符串
                val keyBytes = Base64Codec.decodeBase64(publicBase64Key)
                val keySpec = X509EncodedKeySpec(keyBytes)
                val keyFactory = KeyFactory.getInstance("RSA")
                return keyFactory.generatePublic(keySpec)
            }

            /**
             * Encrypts the UTF-8 bytes in chunks of at most 117 bytes, each with its own doFinal,
             * then concatenates the ciphertext blocks and Base64-encodes the whole. For example,
             * 300 bytes split into 117, 117 and 66 and give three ciphertext blocks. Any exception
             * gives null.
             */
            fun encryptRsa(
                plainText: String
            ): String? {
                try {
                    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                    val myPublicKey: PublicKey = parsePublicKey(
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCs8Phmr3Vc/AbI9T+kh8j9bE/IgMPQd3L2oTBJyqzx4ykhq0nF1WW4zU4RGXJV+K8aHe/dqgSuAn3/RcGPPMjieNOcsQi8sxBh7uLoCAAUilqI1HLXZxBAQnzlRhyeeuUFKDph0/d/tec/OoDJVHtCaVlTiUdoWLpPufY03FrTAQIDAQAB"
                    )
                    cipher.init(Cipher.ENCRYPT_MODE, myPublicKey)
                    val datas = plainText.toByteArray(Charsets.UTF_8)
                    val inputStream = ByteArrayInputStream(datas)
                    val outputStream = ByteArrayOutputStream()
                    // One buffer is reused across reads, so each read overwrites only its first
                    // index bytes.
                    val buffer = ByteArray(117)
                    var index: Int
                    while ((inputStream.read(buffer)
                            .also { index = it }) != -1
                    ) {
                        // A full read is encrypted as is; a short final read is copied to an
                        // exact-length array so leftover bytes from the previous chunk are not
                        // encrypted.
                        val realBuffer = if (117 == index) {
                            // 整块加密
                            buffer
                        } else {
                            // 分块加密
                            val cropBuffer = ByteArray(index)
                            for (i in 0 until index) {
                                cropBuffer[i] = buffer[i]
                            }
                            cropBuffer
                        }
                        // 加密后放进输出流对象
                        outputStream.write(cipher.doFinal(realBuffer))
                    }
                    // 最终返回加密并转Base64的字符串
                    return Base64Codec.encodeBase64(outputStream.toByteArray())
                } catch (e: InvalidKeyException) {
                    e.printStackTrace()
                } catch (e: IllegalBlockSizeException) {
                    e.printStackTrace()
                } catch (e: BadPaddingException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }

            /**
             * Uses a fixed embedded key that differs from the one in encryptRsa.
             */
            fun verifySign(originJson: String, signBase64Str: String): Boolean {
                return verifyRsaSignature(
                    originJson, signBase64Str, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCm4Y8O8j5KE5eVQA+Uk8fz6/tMVQnYyTPrhLyn59FXBl6nTrd6uY2FLZUPpPevUotbGlr4s2DjBWi0GJSiAEnKfc+SkzghANG0nwkK/ICLXrIfx+idWBMz8YF17FFzC5fTpn9QF26kg1N6JmYKNJFzSdJQzoqe+cMCl2yiUZ9FwwIDAQAB"
                )
            }

            /**
             * Verifies a SHA256WithRSA signature over the UTF-8 bytes of content. A null or
             * malformed signature or key raises an exception that becomes false.
             */
            fun verifyRsaSignature(
                content: String,
                signBase64Str: String?,
                publicBase64Key: String
            ): Boolean {
                try {
                    // 获取公钥字节数组
                    val keyFactory = KeyFactory.getInstance("RSA")
                    val keySpec = X509EncodedKeySpec(Base64Codec.decodeBase64(publicBase64Key))
                    val publicKey = keyFactory.generatePublic(keySpec)

                    val signature = Signature.getInstance("SHA256WithRSA")
                    signature.initVerify(publicKey)
                    signature.update(
                        content.toByteArray(
                            Charset.forName("UTF-8")
                        )
                    )
                    return signature.verify(Base64Codec.decodeBase64(signBase64Str))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return false
            }
        }

        /**
         * Both directions use NO_WRAP, so the encoded text has no line breaks; decode throws on
         * malformed input, and every caller in this file catches that.
         */
        object Base64Codec {
            fun encodeBase64(decodeBinaryBytes: ByteArray?): String {
                return Base64.encodeToString(decodeBinaryBytes, Base64.NO_WRAP)
            }

            fun decodeBase64(encodeBase64TextBytes: String?): ByteArray {
                return Base64.decode(encodeBase64TextBytes, Base64.NO_WRAP)
            }
        }
    }
}
