/*
 * Holds process-wide network state for the ad SDK and sets up remote logging once. initialize
 * stores the application, reads network availability and hands refreshNetInfo to executeThread.
 * refreshNetInfo reads the network mode and IP, resolves the carrier through an HTTP lookup keyed
 * by that IP, then copies IP and carrier type into LocalInfo. Carrier results are cached per IP,
 * so a later refresh with the same IP sends no request. initLog is independent of this path and
 * guarded by a flag, so it configures OblatixLog at most once.
 */
package com.oblatix.adsdk.util

import android.app.Application

import com.oblatix.adsdk.app.OblatixAdDataInstance
import com.oblatix.adsdk.constant.Config
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.http.resp.GetIpInfoByBaiDuResp
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.exception.AdSDKException
import com.oblatix.adsdk.ext.executeTask
import com.oblatix.adsdk.ext.executeThread
import com.oblatix.adsdk.http.bean.RestfulBaseInfo
import com.oblatix.adsdk.http.core.client.OblatixHttpCall
import com.oblatix.adsdk.http.core.client.OblatixHttpClient
import com.oblatix.ezvizlog.OblatixLog

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * sdk的管理类
 */
object AdSdkManager {

    const val TAG = "AdSdkManager"

    const val NET_MODE_2G: Int = 10
    const val NET_MODE_3G: Int = 11
    const val NET_MODE_4G: Int = 12
    const val NET_MODE_WIFI: Int = 13
    const val NET_MODE_5G: Int = 14

    /**
     * 运营商
     */
    const val ISP_TYPE_DIANXIN: Int = 0
    const val ISP_TYPE_LIANTONG: Int = 1
    const val ISP_TYPE_YIDONG: Int = 2
    const val ISP_TYPE_TIETONG: Int = 3
    const val ISP_TYPE_HUASHU: Int = 4
    const val ISP_TYPE_OTHER: Int = 5

    /**
     * Defaults to Wi-Fi until refreshNetInfo runs; only this object can change it.
     */
    var netMode: Int = NET_MODE_WIFI
        private set

    /**
     * Starts true and is updated only in initialize, not by refreshNetInfo.
     */
    var isNetworkAvailable: Boolean = true
        private set

    private var mApplication: Application? = null

    private var mRunningProcessName: String? = null

    private var logInit = false

    /**
     * Empty until refreshNetInfo reads the IP; getNetworkISPInfo does nothing while it is empty.
     */
    private var netIP = ""

    /**
     * -1 means no lookup has set it yet; refreshNetInfo still copies it to LocalInfo in that case.
     */
    private var mISPType = -1
    /**
     * Maps IP to carrier constant; only lookups that yield non-empty carrier text are stored, so a
     * failed or empty lookup is repeated on the next refresh.
     */
    private val mISPAddressMap = HashMap<String, Int>()

    /**
     * The carrier lookup service asked for this device's IP; a run without the real service
     * points it elsewhere (the tests point it at the ad server stand-in).
     */
    @JvmStatic
    var ispLookupUrl = "http://opendata.baidu.com/api.php"

    /**
     * Set from the first word of the lookup's location text; the getter keeps the JVM name
     * getISPLocation.
     */
    var ispLocation: String? = null
        @JvmName("getISPLocation") get
        private set

    /**
     * 运营商逻辑
     */
    private fun getNetworkISPInfo() {
        if (netIP.isEmpty()) {
            return
        }
        LogUtil.d(TAG, "getNetworkISPInfo netIp=$netIP")
        if (mISPAddressMap.containsKey(netIP)) {
            //如果已有IP对应的运营商,mISPType = ISPInfo
            mISPType = mISPAddressMap[netIP]!!
        }else{
            // The call below is made with execute, so it runs synchronously and blocks the current
            // thread until the response or an exception arrives.
            val httpClient: OkHttpClient = OblatixHttpClient.getInstance(16).httpClient
            var ispType:String? = null
            try {
                val httpUrlBuilder: HttpUrl.Builder =
                    ispLookupUrl.toHttpUrl()
                        .newBuilder() // scheme http
                        .addQueryParameter("query", netIP)
                        .addQueryParameter("resource_id", "6006")
                        .addQueryParameter("format", "json")
                val httpUrl = httpUrlBuilder.build()
                val request = Request.Builder().url(httpUrl).get().build()
                val httpCall: OblatixHttpCall<GetIpInfoByBaiDuResp> = OblatixHttpCall(
                    httpClient.newCall(request),
                    GetIpInfoByBaiDuResp::class.java
                )
                val ipInfoResp = httpCall.execute()
                ipInfoResp?.run {
                    this.data?.run {

                        // Only the first entry is used, and its location is split on a space: e.g.
                        // a location "A B" gives ispLocation "A" and carrier text "B".
                        if (this.isNotEmpty()) {
                            // 联通 大连市
                            ispType = this[0].location
                            ispType?.apply {
                                val splitList = this.split(" ")
                                ispType = splitList[1]
                                ispLocation = splitList[0]
                            }
                        }
                    }
                }
            }catch (e:Exception){
                // Failures are only printed; ispType keeps whatever was assigned before the
                // exception, and the mapping below still runs on it.
                e.printStackTrace()
            }
            LogUtil.d(TAG, "getNetworkISPInfo ispType=$ispType, ispLocation=$ispLocation")
            ispType.let {
                if(!it.isNullOrEmpty()){
                    // Substring checks run in this order and the first match wins; text that
                    // matches none becomes ISP_TYPE_OTHER.
                    mISPType = when {
                        it.contains("联通") -> {
                            ISP_TYPE_LIANTONG
                        }
                        it.contains("移动") -> {
                            ISP_TYPE_YIDONG
                        }
                        it.contains("铁通") -> ISP_TYPE_TIETONG
                        it.contains("华数") -> ISP_TYPE_HUASHU
                        it.contains("电信") -> ISP_TYPE_DIANXIN
                        else -> ISP_TYPE_OTHER
                    }
                    mISPAddressMap[netIP] = mISPType
                }else{
                    // With null or empty carrier text the type falls back to ISP_TYPE_DIANXIN and
                    // nothing is cached for this IP.
                    mISPType = ISP_TYPE_DIANXIN
                }
            }
        }
    }


    @JvmOverloads
    fun initLog(application: Application, launchTime: Long = 0) {
        // Returns at once after the first call, even if that call threw, because logInit is set
        // after the catch.
        if (logInit) return
        LogUtil.d(TAG, "initLog")
        try {
            val localInfo = LocalInfo.getInstance()
            // 日志
            OblatixLog.enable(true)
            OblatixLog.log(Config.LOGGING)
            OblatixLog.setLogServer(OblatixAdVariable.getApiBaseUrl() + "ad/statistics")
            val uuid = localInfo.hardwareCode
            // The timer interval is 60 000 ms when Config.testAddr is 0 and 3 000 ms for any other
            // value.
            OblatixLog.onCreate(
                application, uuid, OblatixLog.optionsBuilder()
                    .detailConfig(HashMap())
                    .clientType(3)
                    .deviceModel(OblatixAdDataInstance.applicationInfo.brand + " " + OblatixAdDataInstance.applicationInfo.model)
                    .timerInterval(if (Config.testAddr == 0) 60 * 1000L else 3 * 1000L)
                    .launchTime(launchTime)
                    .whitelist("app_ad_info_tob")
                    .whitelist("app_ad_crashed_tob").build()
            )
            OblatixLog.login(localInfo.userID, localInfo.sessionId)

            executeTask {
                OblatixLog.setSSLSocketFactory(AdUtils.getSSLParams().sSLSocketFactory)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        logInit = true
    }

    fun initialize(application: Application, runningProcessName: String) {
        mApplication = application
        mRunningProcessName = runningProcessName
        RestfulBaseInfo.getInstance().init(application)
        isNetworkAvailable = Utils.isNetworkAvailable(application)

        // refreshNetInfo can block on the carrier lookup, so it is handed to executeThread rather
        // than run inline.
        executeThread {
            refreshNetInfo()
        }
        LogUtil.d(TAG, "initialize done")
    }

    /**
     * The order matters: the lookup needs netIP read first, and LocalInfo receives IP and carrier
     * only after the lookup has finished or failed.
     */
    @Throws(AdSDKException::class)
    fun refreshNetInfo() {
        // 1、刷新网络模式
        netMode = Utils.getNetworkMode()
        netIP = Utils.getNetworkIp()

        // 2、更新运营商
        getNetworkISPInfo()

        // If no lookup has ever set mISPType, for example because the IP was empty, LocalInfo
        // receives -1 as ispType.
        LocalInfo.getInstance().apply {
            netIP = this@AdSdkManager.netIP
            ispType = mISPType
        }
    }


}
