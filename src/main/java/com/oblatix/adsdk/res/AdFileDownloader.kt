/*
 * Copies a remote URL or a local path into a destination file, serializing work per URL through
 * lock objects held in a shared map. Bytes go first to a randomly named file in a temp folder
 * beside the destination, and only the final rename touches the destination path. Failure reasons
 * are appended to the caller's StringBuffer instead of being thrown.
 */
package com.oblatix.adsdk.res

import com.oblatix.adsdk.util.HttpsUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.HttpsURLConnection

@NBSInstrumented
internal object AdFileDownloader {

    //线程安全锁
    private val mutexMap = ConcurrentHashMap<String, Any>()

    fun downloadFile(fileUrl: String?, destFile: File, msg: StringBuffer): Boolean {
        if (fileUrl.isNullOrEmpty()) {
            msg.append("downloadFile fileUrl is empty")
            return false
        }
        // putIfAbsent followed by getValue gives racing threads the same lock object, whichever of
        // them inserted first.
        mutexMap.putIfAbsent(fileUrl, Any())
        val mutex = mutexMap.getValue(fileUrl)
        synchronized(mutex) {
            // A thread that waited on the lock for the same URL finds the file already written and
            // returns true without copying again.
            if (destFile.exists() && destFile.isFile) {
                msg.append("downloadFile destFile is exists")
                return@downloadFile true
            }

            val parentFile = destFile.parentFile
            if (parentFile == null) {
                msg.append("downloadFile parentFile is null")
                return@downloadFile false
            }
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            //随机生成临时文件名
            val randomFileName = Integer.toHexString(SecureRandom().nextInt(0xF000) + 0x1000)
            val tempFile: File = File(parentFile.absolutePath + "/temp/" + randomFileName)
            val tempParentFile = tempFile.parentFile
            if (tempParentFile == null) {
                msg.append("downloadFile tempParentFile is null")
                return@downloadFile false
            }
            if (!tempParentFile.exists()) {
                tempParentFile.mkdirs()
            }

            var isSuccess = true
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            var urlConnection: HttpURLConnection? = null
            try {
                tempFile.createNewFile()

                // Anything not starting with "http" is opened as a local file path and copied the
                // same way.
                if (!fileUrl.startsWith("http")) {
                    inputStream = FileInputStream(File(fileUrl))
                } else {
                    val url = URL(fileUrl)
                    // The protocol match ignores case, so "HTTPS" also gets the socket factory
                    // from HttpsUtils.
                    val conn = if (url.protocol.equals("https", true)) {
                        (NBSInstrumentation.openConnection(url.openConnection()) as HttpsURLConnection).apply {
                            sslSocketFactory = HttpsUtils.getSslSocketFactory().sSLSocketFactory
                        }
                    } else {
                        NBSInstrumentation.openConnection(url.openConnection()) as HttpURLConnection
                    }
                    urlConnection = conn
                    // Both timeouts are 20000 ms, which is 20 seconds for connecting and 20
                    // seconds for reading.
                    conn.connectTimeout = 20000
                    conn.readTimeout = 20000

                    inputStream = conn.inputStream
                }
                outputStream = FileOutputStream(tempFile)
                var len: Int
                val buf = ByteArray(4096)
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                while (true) {
                    len = inputStream.read(buf, 0, buf.size)
                    if (len != -1) {
                        outputStream.write(buf, 0, len)
                    } else {
                        break
                    }
                }
            } catch (e: Exception) {
                isSuccess = false
                e.printStackTrace()
                msg.append("downloadFile fail:" + e)
            } finally {
                try {
                    inputStream?.close()
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    urlConnection?.disconnect()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The rename runs only after a complete copy; a failed copy or a failed rename leads
            // to the temp file being deleted below.
            if (isSuccess && !tempFile.renameTo(destFile)) {
                isSuccess = false
                msg.append("downloadFile renameTo fail")
            }
            if (!isSuccess) {
                tempFile.delete()
            }
            // The result is read back from disk rather than taken from isSuccess.
            return@downloadFile (destFile.exists() && destFile.isFile)
        }
    }
}
