package com.dz.foundation.base.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.Inet4Address
import java.net.NetworkInterface

object NetWorkUtil {

    /**
     * 获取第一个非回环的 IPv4 地址
     */
    suspend fun getNetIPAddress(): String? = withContext(Dispatchers.IO) {
        val en = NetworkInterface.getNetworkInterfaces()
        while (en.hasMoreElements()) {
            val iface = en.nextElement()
            val inetAddresses = iface.inetAddresses
            while (inetAddresses.hasMoreElements()) {
                val ip = inetAddresses.nextElement()
                // IPv6 and loopback addresses are skipped. The first match in enumeration order
                // wins.
                if (!ip.isLoopbackAddress && ip is Inet4Address) {
                    return@withContext ip.hostAddress.toString()
                }
            }
        }
        null
    }
}
