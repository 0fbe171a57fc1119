package com.dz.foundation.network.util

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.dz.foundation.RequestRecorder
import com.dz.foundation.network.requester.RequestCallback
import com.dz.foundation.networkEngine.dns.DnsResolver

/**
 * Checks name resolution of the API host (the host of the last request sent): the callback gets
 * its addresses, or the failure, on the main thread.
 */
object DNSUtil {
    @JvmStatic
    fun checkDns(callback: RequestCallback) {
        val main = Handler(Looper.getMainLooper())
        val host = RequestRecorder.lastUrl?.let { Uri.parse(it).host }
        if (host.isNullOrEmpty()) {
            main.post { callback.onFail(IllegalStateException("no request sent yet")) }
            return
        }
        Thread {
            try {
                val addresses = DnsResolver.instance.lookup(host).joinToString(",") { it.hostAddress ?: "" }
                main.post { callback.onSuccess("$host: $addresses") }
            } catch (e: Exception) {
                main.post { callback.onFail(e) }
            }
        }.start()
    }
}
