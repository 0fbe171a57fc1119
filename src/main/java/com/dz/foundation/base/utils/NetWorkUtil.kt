/*
 * Provides alternative entry points that delegate network questions to NetworkUtil. It adds a
 * numeric network type that breaks a mobile channel down into its generation through
 * TelephonyManager. It also finds a local IPv4 address on the IO dispatcher.
 */
package com.dz.foundation.base.utils

import android.content.Context
import android.telephony.TelephonyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.Inet4Address
import java.net.NetworkInterface

object NetWorkUtil {
    /** The network state questions (see NetworkUtil). */
    @JvmStatic
    val instance: NetworkUtil get() = NetworkUtil

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = NetworkUtil.isNetworkAvailable(context)

    @JvmStatic
    fun isNetConnected(context: Context): Boolean = NetworkUtil.isNetworkAvailable(context)

    /**
     * A null context returns false without reaching NetworkUtil.
     */
    @JvmStatic
    fun isConnected(context: Context?): Boolean = context != null && NetworkUtil.isNetworkAvailable(context)

    @JvmStatic
    fun isNetWorkWifi(context: Context): Boolean = NetworkUtil.isWifi(context)

    /**
     * Tests for channel 2 only, while networkType treats every channel other than 0 and 1 as
     * mobile.
     */
    @JvmStatic
    fun isNetWorkCellular(context: Context): Boolean = NetworkUtil.networkChannel(context) == 2

    /**
     * 1 Wi-Fi, 0 none; on a mobile network its generation (2 to 5), -1 when the system does not
     * tell it (no phone-state permission).
     */
    @JvmStatic
    fun networkType(context: Context): Int = when (NetworkUtil.networkChannel(context)) {
        0 -> 0
        1 -> 1
        else -> mobileGeneration(context)
    }

    private fun mobileGeneration(context: Context): Int {
        // Also returns -1 when the telephony service is not available.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return -1
        val type = try {
            tm.dataNetworkType
        } catch (e: SecurityException) {
            return -1
        }
        // Types not listed, such as the UMTS and HSPA family, fall through to 3.
        return when (type) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> 2
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> 4
            TelephonyManager.NETWORK_TYPE_NR -> 5
            TelephonyManager.NETWORK_TYPE_UNKNOWN -> -1
            else -> 3
        }
    }

    /**
     * 获取第一个非回环的 IPv4 地址
     */
    suspend fun getNetIPAddress(): String? = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher. return@withContext leaves both loops at the first match in
        // the system's interface order, and the block yields null when no address qualifies.
        val en = NetworkInterface.getNetworkInterfaces()
        while (en.hasMoreElements()) {
            val iface = en.nextElement()
            val inetAddresses = iface.inetAddresses
            while (inetAddresses.hasMoreElements()) {
                val ip = inetAddresses.nextElement()
                if (!ip.isLoopbackAddress && ip is Inet4Address) {
                    return@withContext ip.hostAddress.toString()
                }
            }
        }
        null
    }
}
