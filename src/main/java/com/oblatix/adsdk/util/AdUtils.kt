/*
 * Holds the SDK's shared helpers: HTTP access through one lazily built OkHttp client that can swap
 * a URL's host for a cached IP, ad click routing, certificate text loading and download,
 * tracking-URL reporting with one retry, macro expansion of log URLs, size and timeout defaults,
 * and splash frequency limits. The client and its SSL parameters are created on first use and kept
 * in private fields. The client's DNS hook writes each resolved host's address into
 * OblatixAdVariable.AD_URL_HOST_IPS, and getRequestBuilder reads that map back when a caller marks
 * a host as unknown. A click flows from handleAdClickDirect to handleAdDeepLink, openAdDeepLink,
 * openRedirectUrl and openUrlWithChooser, and each stage passes to the next when it fails.
 */
package com.oblatix.adsdk.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.oblatix.adsdk.R
import com.oblatix.adsdk.app.OblatixAdDataInstance
import com.oblatix.adsdk.app.OblatixAdSdk
import com.oblatix.adsdk.biz.logger.OblatixAdLogger
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.biz.param.BannerSize
import com.oblatix.adsdk.constant.Config
import com.oblatix.adsdk.constant.OblatixAdConstants
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.log.AppAdCrashed
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.LogType
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URISyntaxException
import java.net.UnknownHostException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

object AdUtils {

    private const val TAG = "AdUtils"

    /**
     * Shared client built by initHttpClient; both requestUrl overloads call initHttpClient before
     * reading it, so it is non-null by then unless building threw.
     */
    private var sOkHttpClient: OkHttpClient? = null

    /**
     * SSL parameters from HttpsUtils.getSslSocketFactory, filled on the first getSSLParams call
     * and handed to the client builder.
     */
    private var sSSLParams: HttpsUtils.SSLParams? = null

    /**
     * Enqueues an asynchronous request with a JSON content type and the SDK user agent. No method
     * is set, so OkHttp sends a GET. The callback runs on an OkHttp worker thread. With
     * isUnknownHost the host may be replaced by its cached IP, and the real name is kept in a Host
     * header.
     */
    fun requestUrl(url: String, responseCallback: Callback, isUnknownHost: Boolean) {
        initHttpClient()
        getRequestBuilder(url, isUnknownHost)
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("User-Agent", OblatixAdDataInstance.applicationInfo.getUserAgent())
            .build()
            .let {
                // The safe call means nothing is enqueued and the callback never fires if the
                // client is still null.
                sOkHttpClient?.newCall(it)
            }?.enqueue(responseCallback)
    }

    /**
     * Synchronous variant: it blocks the calling thread, so it cannot run on Android's main
     * thread. It returns null only when the client is null, and network failures surface as
     * IOException. Only getRequestBuilder's headers are set, with no content type or user agent.
     */
    @Throws(IOException::class)
    fun requestUrl(url: String, isUnknownHost: Boolean): Response? {
        initHttpClient()
        return getRequestBuilder(url, isUnknownHost).build().let {
            sOkHttpClient?.newCall(it)
        }?.execute()
    }

    /**
     * Builds the request for uri. With isUnknownHost and a parsable host h that the cache maps to
     * address a, the request goes to the same URL with a in place of h and carries "Host: h", so
     * the server still sees the name. With no host, or with isUnknownHost false, the URL is used
     * unchanged.
     */
    private fun getRequestBuilder(uri: String, isUnknownHost: Boolean): Request.Builder {
        val builder = Request.Builder()
        if (isUnknownHost) {
            val httpUrl = Uri.parse(uri)
            val host = httpUrl.host
            if (!host.isNullOrEmpty()) {
                builder.addHeader("Host", host)
                return builder.url(getHttpUrl(host, uri))
            }
        }
        return builder.url(uri)
    }

    /**
     * Replaces the host in the url with its cached IP address, if any.
     */
    private fun getHttpUrl(host: String, uri: String): String {
        var httpUrl: String = uri
        try {
            // Reads the address that setHostAddress last recorded for this host through the DNS
            // hook. With no entry, or an empty one, the URL stays as it is.
            val ip = OblatixAdVariable.AD_URL_HOST_IPS.get()?.get(host)
            if (!ip.isNullOrEmpty()) {
                if (!IPAddressUtil.isIPv6LiteralAddress(ip)) {
                    // With ignoreCase false, replaceFirst swaps only the first case-sensitive
                    // occurrence of the host text. Later occurrences elsewhere in the URL are left
                    // alone.
                    httpUrl = httpUrl.replaceFirst(host, ip, false)
                } else {
                    // IPv6 literals must be bracketed in a URL authority, so ::1 becomes [::1] and
                    // a following :port stays unambiguous.
                    httpUrl = httpUrl.replaceFirst(host, "[$ip]", false)
                }
            }
        } catch (e: Throwable) {
            // Any failure while reading the cache falls back to the untouched URL.
            e.printStackTrace()
        }
        return httpUrl
    }

    /**
     * Returns the URL exactly as getRequestBuilder would send it. It does not add the Host header
     * that getRequestBuilder adds alongside the rewritten URL.
     */
    @JvmStatic
    fun getHttpUrl(url: String, isUnknownHost: Boolean): String {
        var httpUrl = url
        if (isUnknownHost) {
            val host = Uri.parse(url).host
            if (!host.isNullOrEmpty()) {
                httpUrl = getHttpUrl(host, url)
            }
        }
        return httpUrl
    }

    /**
     * Builds the client once, when the field is null. Connect, write, read and whole-call limits
     * are each 20 seconds. The hostname verifier and socket factory come from HttpsUtils, and a
     * custom Dns both resolves names and feeds the IP cache.
     */
    fun initHttpClient() {
        if (sOkHttpClient == null) {
            val sSLParams = getSSLParams()
            val builder = OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .callTimeout(20L, TimeUnit.SECONDS)
                .hostnameVerifier(HttpsUtils.UnSafeHostnameVerifier)
                .sslSocketFactory(sSLParams.sSLSocketFactory, sSLParams.trustManager)
                .dns(object : Dns { override fun lookup(hostname: String): List<InetAddress> =
                    try {
                        // Resolves through the system resolver, then records the chosen address.
                        // Later unknown-host requests can then put that IP literal in the URL and
                        // need no lookup.
                        InetAddress.getAllByName(hostname).toList().also {
                            setHostAddress(hostname, it)
                        }
                    } catch (e: NullPointerException) {
                        // A NullPointerException from getAllByName is rethrown as
                        // UnknownHostException with the NPE as its cause. OkHttp then treats it as
                        // an ordinary lookup failure for this host.
                        val unknownHostException =
                            UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                        unknownHostException.initCause(e)
                        throw unknownHostException
                    }
                })
            // NBSOkHttp3Instrumentation.builderInit produces the client from the configured
            // builder through the instrumentation wrapper.
            sOkHttpClient = if (builder is OkHttpClient.Builder) {
                NBSOkHttp3Instrumentation.builderInit(builder)
            } else {
                builder.build()
            }
        }
    }

    /**
     * Stores the address chosen by getIPAddress for a host name in the shared host-to-IP map. Host
     * names that are already IP literals are skipped. The map is written only when the stored
     * value differs, so repeated lookups that return the same address add no work.
     */
    @JvmStatic
    fun setHostAddress(hostname: String, addresses: List<InetAddress>) {
        if (!Utils.isIp(hostname)) {
            getIPAddress(addresses).let { ip ->
                if (!ip.isNullOrEmpty()) {
                    try {
                        val cacheMap = OblatixAdVariable.AD_URL_HOST_IPS.get()
                        if (cacheMap?.get(hostname) != ip) {
                            if (cacheMap != null) {
                                // Bounds the map: when it already holds 111 entries, the next new
                                // or changed host empties it first, which leaves a size of 1 after
                                // the insert.
                                if (cacheMap.size > 110) {
                                    cacheMap.clear()
                                }
                                cacheMap[hostname] = ip
                                adLog("AdUtils, setHostAddress size:${cacheMap.size}")
                                OblatixAdVariable.AD_URL_HOST_IPS.set(cacheMap)
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Returns the first non-empty IPv4 or IPv6 address in list order, with no preference between
     * the two families. For [IPv6 x, IPv4 y] it returns x. It falls back to the first other
     * non-empty address only when no v4 or v6 entry exists. A null or empty list gives null.
     */
    private fun getIPAddress(inetAddress: List<InetAddress>?): String? {
        var firstOther: InetAddress? = null
        var result: String? = null
        if (inetAddress != null) {
            for (item in inetAddress) {
                val address = item.hostAddress
                if (!TextUtils.isEmpty(address)) {
                    if (item is Inet4Address || item is Inet6Address) {
                        result = address
                        break
                    }
                    if (firstOther == null) {
                        firstOther = item
                    }
                }
            }
            if (TextUtils.isEmpty(result) && firstOther != null) {
                result = firstOther.hostAddress
            }
        }
        return result
    }

    /**
     * Maps the name of each up, non-virtual interface to its IPv6 addresses, dropping any-local,
     * link-local and loopback ones. LinkedHashMap keeps the enumeration order. Interfaces with no
     * remaining address are omitted. An exception partway through stops the walk but keeps the
     * entries already collected.
     */
    fun getAllIPv6(): Map<String, List<String>> {
        val map = LinkedHashMap<String, List<String>>()
        try {
            val interfaceEnumeration = NetworkInterface.getNetworkInterfaces()
            while (interfaceEnumeration != null && interfaceEnumeration.hasMoreElements()) {
                val nif = interfaceEnumeration.nextElement()
                var isUp = false
                // A failed isUp query treats that one interface as down instead of aborting the
                // whole scan.
                try {
                    isUp = nif.isUp
                } catch (e: SocketException) {
                    e.printStackTrace()
                }
                if (isUp && !nif.isVirtual()) {
                    val inetAddrEnum = nif.inetAddresses
                    val list = ArrayList<String>()
                    while (inetAddrEnum.hasMoreElements()) {
                        val inetAddress = inetAddrEnum.nextElement()
                        if (inetAddress is Inet6Address &&
                            !inetAddress.isAnyLocalAddress() &&
                            !inetAddress.isLinkLocalAddress() &&
                            !inetAddress.isLoopbackAddress()
                        ) {
                            val name = inetAddress.getHostAddress()
                            // Strips the scope suffix after '%': 2001:db8::1%wlan0 becomes
                            // 2001:db8::1. The check index > 0 keeps a name that starts with '%'
                            // whole.
                            val index = name.indexOf('%')
                            if (index > 0) {
                                list.add(name.substring(0, index))
                            } else {
                                list.add(name)
                            }
                        }
                    }
                    val key = nif.name
                    if (!TextUtils.isEmpty(key) && list.isNotEmpty()) {
                        map[key] = list
                    }
                }

            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return map
    }

    /**
     * Fetches the SSL parameters once and caches them. Every later call, including the client
     * builder's call, gets the same object and therefore the same trust manager.
     */
    @JvmStatic
    fun getSSLParams(): HttpsUtils.SSLParams {
        if (sSSLParams == null) {
            sSSLParams = HttpsUtils.getSslSocketFactory()
        }
        return sSSLParams!!
    }

    /**
     * Creates a new Handler on the main looper on each call, so posted work runs on the UI thread.
     * Nothing is cached.
     */
    @JvmStatic
    fun getMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    /**
     * Maps AdSdkManager.netMode to a numeric connection type: WiFi 0, 2G 1, 3G 2, 4G 3, 5G 6, and
     * any other mode 5. No mode maps to 4.
     */
    fun getConnectionType(): Int {
        return when (AdSdkManager.netMode) {
            AdSdkManager.NET_MODE_2G -> 1
            AdSdkManager.NET_MODE_3G -> 2
            AdSdkManager.NET_MODE_4G -> 3
            AdSdkManager.NET_MODE_WIFI -> 0
            AdSdkManager.NET_MODE_5G -> 6
            else -> 5
        }
    }

    /**
     * 格式化时间字符串，默认格式“yyyy-MM-dd HH:mm:ss”
     *
     * @param strDate       时间字符串
     * @return              毫秒时间戳
     */
    fun formatStringToLong(strDate: String?): Long {
        // Parses with TIME_FORMAT. The time zone is the formatter's default, so the text is read
        // as device-local time.
        val datePattern = TIME_FORMAT
        return formatStringToLong(strDate, datePattern)
    }

    /**
     * 格式化时间字符串
     *
     * @param strDate       时间字符串
     * @param pattern       格式
     * @return              毫秒时间戳
     */
    fun formatStringToLong(strDate: String?, pattern: String?): Long {
        // A null or empty string and unparseable text both return 0, which callers cannot tell
        // apart from the epoch.
        if (TextUtils.isEmpty(strDate)) {
            return 0L
        }
        val date = parseStringToDate(strDate, pattern)
        return if (date != null) {
            date.time
        } else {
            0L
        }
    }

    /**
     * 将字符串转成Date。不能抛出异常
     *
     * @param strDate 字符串
     * @param pattern 日期格式
     * @return Date对象
     */
    fun parseStringToDate(strDate: String?, pattern: String?): Date? {
        // A new SimpleDateFormat per call keeps that class's mutable parse state from being shared
        // across threads. A null pattern throws inside the try and returns null. The formatter is
        // lenient by default, so month 13 rolls into the next year instead of failing. parse also
        // accepts a matching prefix and ignores any trailing text.
        if (!strDate.isNullOrEmpty()) {
            try {
                val sdf = SimpleDateFormat(pattern, Locale.getDefault())
                return sdf.parse(strDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Returns the package's launcher intent with NEW_TASK added, so it can be started from the
     * application context. It returns null when the name is empty, when the package has no
     * launcher activity or is not visible to this app, or when the lookup throws.
     */
    private fun getLaunchIntentForPackage(context: Context, packageName: String?): Intent? {
        if (packageName.isNullOrEmpty()) {
            return null
        }
        try {
            val packageManager = context.packageManager
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Counts a package as installed only if it has a launch intent. An installed app without a
     * launcher activity, or one hidden by package visibility rules, reports false.
     */
    fun isInstalledPackage(context: Context, packname: String): Boolean {
        try {
            val packageManager = context.packageManager
            val intent = packageManager.getLaunchIntentForPackage(packname)
            if (intent != null) {
                return true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * When popupControl is on and the ROM check in RomUtils matches, HonorRemoteCaller first tries
     * the deep link and then opens the package by name, and either success ends the call. If the
     * check does not apply, or both attempts fail, openRedirectUrl handles the link with the same
     * popupControl flag.
     */
    @Throws(URISyntaxException::class)
    fun openAdDeepLink(context: Context, redirectUrl: String?, packageName: String?): Boolean {
        // A config value of 1 turns on both the ROM-specific remote path and the package-pinning
        // and chooser path in openRedirectUrl. Any other value, including the default 0, skips
        // both.
        val popupControl = OblatixAdConfigManager.getAdIntConfig("popupControl", 0) == 1
        if (popupControl && RomUtils.isHonorRom()) {
            if (HonorRemoteCaller.callRemoteDeeplink(context, redirectUrl, packageName).isSuccess()) {
                return true
            }
            if (!packageName.isNullOrEmpty() && HonorRemoteCaller.callRemoteOpenApp(context, packageName).isSuccess()) {
                return true
            }
        }
        return openRedirectUrl(context, redirectUrl, popupControl, packageName)
    }

    @Throws(URISyntaxException::class)
    private fun openRedirectUrl(context: Context?, redirectUrl: String?, popupControl: Boolean, packageName: String?): Boolean {
        if (context == null || redirectUrl.isNullOrEmpty()) {
            return false
        }
        var intent = Intent.parseUri(redirectUrl, if (redirectUrl.startsWith("intent://")) Intent.URI_INTENT_SCHEME else 0)
        // Clearing the component and selector and adding BROWSABLE means the parsed intent can
        // only reach activities that accept browsable links, not a component named in the URL.
        intent.setComponent(null)
        intent.setSelector(null)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // NEW_TASK is needed because handleAdDeepLink passes the application context rather than
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (popupControl) {
            when {
                redirectUrl.startsWith("market://") -> {//打开应用市场
                    val marketPackageName = RomUtils.getMarketPackageName(context)
                    if (marketPackageName != null) {
                        intent.setPackage(marketPackageName)
                        if (!canResolve(context, intent)) {
                            intent.setPackage(null)
                        }
                    }
                }
                redirectUrl.startsWith("hap://") -> {//打开快应用
                    val setPackage = RomUtils.getQuickPackageName()
                    if (setPackage != null) {
                        intent.setPackage(setPackage)
                        if (!canResolve(context, intent)) {
                            intent.setPackage(null)
                        }
                    }
                }
                // For other links with a known ad package, the intent is first pinned to that
                // package. If nothing there matches, the package's launcher intent replaces it. If
                // there is no launcher intent either, the unpinned view intent is kept.
                !packageName.isNullOrEmpty() -> {
                    intent.setPackage(packageName)
                    if (!canResolve(context, intent)) {
                        intent.setPackage(null)
                        val launchIntent = getLaunchIntentForPackage(context, packageName)
                        if (launchIntent != null) {
                            intent = launchIntent
                        }
                    }
                }
            }
            // Cleared again because a launcher intent names an exact component. Without it, the
            // intent still targets the app through its package field and its MAIN/LAUNCHER
            // categories.
            intent.setComponent(null)
            intent.setSelector(null)
            // The chooser is used only when something resolves the intent. If the chooser cannot
            // be started, execution falls through to the direct start below.
            if (canResolve(context, intent) && openUrlWithChooser(context, intent)) {
                return true
            }
        }
        // An Activity context starts with REQUEST_CODE_AD_DEEPLINK so the host activity gets a
        // result callback. Any other context uses a plain start.
        if (context is Activity) {
            context.startActivityForResult(intent, OblatixAdConstants.REQUEST_CODE_AD_DEEPLINK)
        } else {
            context.startActivity(intent)
        }
        return true
    }

    /**
     * Starts a chooser that wraps intent, trying first through reflection on createChooser,
     * addFlags and the start methods. If any reflective step throws, it repeats the same calls
     * directly. It returns true once a start call returns, and false when both attempts throw or
     * no chooser is produced.
     */
    private fun openUrlWithChooser(context: Context, intent: Intent): Boolean {
        try {
            val chooserIntent = Intent::class.java.getMethod("createChooser", Intent::class.java, CharSequence::class.java)
                .invoke(null, intent, "") as Intent?
            if (chooserIntent != null) {
                Intent::class.java.getMethod("addFlags", Int::class.javaPrimitiveType).invoke(chooserIntent, Intent.FLAG_ACTIVITY_NEW_TASK)
                if (Activity::class.java.isInstance(context)) {
                    Activity::class.java.getMethod("startActivityForResult", Intent::class.java, Int::class.javaPrimitiveType)
                        .invoke(context, chooserIntent, OblatixAdConstants.REQUEST_CODE_AD_DEEPLINK)
                } else {
                    Context::class.java.getMethod("startActivity", Intent::class.java).invoke(context, chooserIntent)
                }
                return true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Direct-call path that mirrors the reflective one above. If it also throws, the method
        // returns false.
        try {
            val chooserIntent = Intent.createChooser(intent, "")
            if (chooserIntent != null) {
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (context is Activity) {
                    context.startActivityForResult(chooserIntent, OblatixAdConstants.REQUEST_CODE_AD_DEEPLINK)
                } else {
                    context.startActivity(chooserIntent)
                }
                return true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * True when queryIntentActivities lists at least one match. Flags 0 means activities without
     * CATEGORY_DEFAULT also count. An exception, or matches hidden by package visibility, gives
     * false.
     */
    fun canResolve(context: Context, intent: Intent): Boolean {
        try {
            val packageManager = context.packageManager
            val resolveInfo = packageManager.queryIntentActivities(intent, 0)
            return resolveInfo.isNotEmpty()
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Bare-URL entry point: with no ad and no logger, the middle-page activity is never used and
     * nothing is logged.
     */
    @Throws(URISyntaxException::class)
    fun handleAdDeepLink(redirectUrl: String) = handleAdDeepLink(redirectUrl, null, null)

    /**
     * Uses the ad's redirectUrl. The ad enables the middle-page path and supplies packageName for
     * targeting.
     */
    @Throws(URISyntaxException::class)
    fun handleAdDeepLink(ad: AdvertisementInfo, adLogger: OblatixAdLogger?) = handleAdDeepLink(ad.redirectUrl, ad, adLogger)

    @Throws(URISyntaxException::class)
    private fun handleAdDeepLink(redirectUrl: String?, ad: AdvertisementInfo?, adLogger: OblatixAdLogger?): Boolean {
        val context: Context? = OblatixAdDataInstance.application
        if (context != null && !redirectUrl.isNullOrEmpty()) {
            try {
                val nativeOpen = isNativeOpen(redirectUrl)
                if (ad != null && !nativeOpen) {
                    // The URL, logger and ad are assigned to these statics before startActivity.
                    // The intent carries no extras, so the statics are the only inputs passed
                    // here, and a second call overwrites them.
                    OblatixOpenDeepLinkActivity.mUri = redirectUrl
                    OblatixOpenDeepLinkActivity.mAdLogger = adLogger
                    OblatixOpenDeepLinkActivity.mAdInfo = ad
                    val intent = Intent(context, OblatixOpenDeepLinkActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    return true
                } else {
                    if (openAdDeepLink(context, redirectUrl, ad?.packageName)) {
                        adLogger?.requestAdDeepUrls(ad, true)
                        adLogger?.adDeepLink(ad, 1, "跳转链接成功")
                        return true
                    }
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Decided by config alone: middlePageControl equal to 1 selects the middle page and returns
     * false. Any other value, including the default 0, opens the link natively.
     */
    fun isNativeOpen(redirectUrl: String): Boolean {
        return OblatixAdConfigManager.getAdIntConfig("middlePageControl", 0) != 1
    }

    /**
     * Routes an ad click in priority order. First a mini program, when both its id and path are
     * set, then redirectUrl, then loadingUrl through openLoadingUrl. Each stage logs status 1 on
     * success or 2 on failure and moves on when it fails or throws. The method returns true as
     * soon as one stage opens something.
     */
    fun handleAdClickDirect(adLogger: OblatixAdLogger?, ad: AdvertisementInfo): Boolean {
        val miniProgramId = ad.miniProgramId
        val miniProgramPath = ad.miniProgramPath
        adLog("handleAdClickDirect miniProgramId:$miniProgramId, miniProgramPath: $miniProgramPath")
        if (!miniProgramPath.isNullOrEmpty() && !miniProgramId.isNullOrEmpty()) {
            try {
                val miniProgramExtData = ad.miniProgramExtData
                if (openMiNiProgram(miniProgramId, miniProgramPath, miniProgramExtData)) {
                    adLogger?.adDeepLink(ad, 1, "跳转小程序成功")
                    return true
                } else {
                    adLogger?.adDeepLink(ad, 2, "跳转小程序失败")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                adLogger?.adDeepLink(ad, 2, "跳转小程序异常:" + e.message)
            }
        }
        val openExternal = ad.openExternal
        val redirectUrl = ad.redirectUrl
        adLog("handleAdClickDirect deepLink:$openExternal, redirectUrl:$redirectUrl")
        if (!redirectUrl.isNullOrEmpty()) {
            try {
                if (openExternal || !redirectUrl.startsWith("http")) {
                    try {
                        if (handleAdDeepLink(redirectUrl, ad, adLogger)) {
                            return true
                        } else {
                            adLogger?.requestAdDeepUrls(ad, false)
                            adLogger?.adDeepLink(ad, 2, "跳转链接未安装:$redirectUrl")
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        adLogger?.requestAdDeepUrls(ad, false)
                        adLogger?.adDeepLink(ad, 2, "跳转链接异常:" + e.message)
                    }
                } else {
                    try {
                        if (Utils.openSystemWeb(OblatixAdDataInstance.application, redirectUrl)) {
                            adLogger?.adDeepLink(ad, 1, "打开落地页成功")
                            return true
                        } else {
                            adLogger?.adDeepLink(ad, 2, "打开落地页未找到")
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        adLogger?.adDeepLink(ad, 2, "打开落地页异常:" + e.message)
                    }
                }
            } catch (e: Throwable) {
                // Also catches anything thrown by the inner handlers' own logging calls.
                e.printStackTrace()
                adLogger?.adDeepLink(ad, 2, "跳转链接异常:" + e.message)
            }
        }
        // Reached whenever every earlier stage failed or was skipped, so the landing page is the
        // last resort.
        return openLoadingUrl(adLogger, ad)
    }

    /**
     * Opens ad.loadingUrl in the system browser. A null ad or an empty URL returns false without
     * logging. An attempt logs 1 on success, or 2 when no browser is found or the call throws.
     */
    fun openLoadingUrl(adLogger: OblatixAdLogger?, ad: AdvertisementInfo?): Boolean {
        // apply on the nullable String makes "this" the URL. Because apply is inline, the return
        // statements inside exit openLoadingUrl itself.
        ad?.loadingUrl.apply {
            adLog("handleAdClickDirect loadingUrl:$this")
            if (!this.isNullOrEmpty()) {
                try {
                    if (Utils.openSystemWeb(OblatixAdDataInstance.application, this)) {
                        adLogger?.adDeepLink(ad, 1, "打开落地页成功")
                        return true
                    } else {
                        adLogger?.adDeepLink(ad, 2, "打开落地页未找到")
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    adLogger?.adDeepLink(ad, 2, "打开落地页异常:" + e.message)
                }
                return false
            }
        }
        return false
    }

    @JvmStatic
    fun openMiNiProgram(userName: String?, path: String?, extData: String?): Boolean {
        val appId = OblatixAdVariable.WX_APPID.get()
        if (!appId.isNullOrEmpty() && !userName.isNullOrEmpty() && !path.isNullOrEmpty()) {
            val wxAPI = WXAPIFactory.createWXAPI(OblatixAdDataInstance.application, appId)
            if (wxAPI.isWXAppInstalled && wxAPI.wxAppSupportAPI >= 0x25000008) {
                wxAPI.registerApp(appId)
                val request = WXLaunchMiniProgram.Req()
                request.userName = userName // 填小程序原始id
                request.path = path// 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                request.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
                request.extData = extData
                return wxAPI.sendReq(request)
            }
        }
        return false
    }

    /**
     * Parses certStr, UTF-8 encoded by Kotlin's toByteArray, as an X.509 certificate and checks it
     * against the current time. Parse errors and certificates that are expired or not yet valid
     * all give false.
     */
    fun checkCertValidity(certStr: String): Boolean {
        try {
            val cf = CertificateFactory.getInstance("X.509")
            val cert1 = cf.generateCertificate(ByteArrayInputStream(certStr.toByteArray())) as X509Certificate
            cert1.checkValidity()
            return true
        } catch (_: Throwable) {
            return false
        }
    }

    /**
     * Returns notAfter of the parsed certificate, or null if it fails to parse. Validity is not
     * checked, so an expired certificate still yields its date.
     */
    fun getCertExpDate(certStr: String): Date? {
        try {
            val cf = CertificateFactory.getInstance("X.509")
            val cert1 = cf.generateCertificate(ByteArrayInputStream(certStr.toByteArray())) as X509Certificate
            return cert1.notAfter
        } catch (_: Throwable) {
        }
        return null
    }

    @Throws(IOException::class)
    fun loadPemFromAssetFile(context: Context, assetFileName: String?): String {
        return if (assetFileName != null) {
            loadPemFromInputStream(context.assets.open(assetFileName))
        } else ""
    }

    /**
     * Reads line by line and appends '\n' after each line, so CRLF endings become LF and a final
     * line without a newline gains one. The stream is closed in finally in every case. A read
     * error returns an empty string and drops any partial text.
     */
    fun loadPemFromInputStream(inputStream: InputStream): String {
        try {
            val reader = BufferedReader(InputStreamReader(inputStream))
            val testPatchBuilder = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                testPatchBuilder.append(line)
                testPatchBuilder.append('\n')
            }
            return testPatchBuilder.toString()
        } catch (e: Throwable) {
            adLog("AdUtils, loadPemFromInputStream failed")
        } finally {
            IOUtil.closeQuietly(inputStream)
        }
        return ""
    }

    /**
     * Reads filesDir/oaid/fileName, the path that downloadPemFromRemote writes. A missing path or
     * a directory gives an empty string. A null fileName becomes the literal text "null" in the
     * path.
     */
    fun loadPemFromFile(context: Context, fileName: String?): String {
        val file = File(context.filesDir.absolutePath + "/oaid/" + fileName)
        var pemContent: String
        if (file.exists() && file.isFile) {
            pemContent = loadPemFromInputStream(FileInputStream(file))
        } else {
            pemContent = ""
            adLog("AdUtils, loadPemFromInputStream file not exist")
        }
        return pemContent
    }

    /**
     * Removes the same oaid file, which lets a later downloadPemFromRemote fetch it again. The
     * result of delete is not checked.
     */
    fun deletePemFromFile(context: Context, fileName: String?) {
        val file = File(context.filesDir.absolutePath + "/oaid/" + fileName)
        file.delete()
    }

    /**
     * Downloads certUrl into filesDir/oaid/fileName. An existing target file means no request is
     * made, so a file changes only after deletePemFromFile removes it. The request is synchronous
     * through requestUrl, so this must run off the main thread. Any error is printed and
     * swallowed.
     */
    fun downloadPemFromRemote(context: Context, certUrl: String, fileName: String) {
        if (TextUtils.isEmpty(certUrl)) return
        adLog("AdUtils, download $certUrl")

        val pemDir = File(context.filesDir, "oaid")
        if (!pemDir.exists()) {
            pemDir.mkdirs()
        }
        val targetFile = File(pemDir, fileName)
        if (targetFile.exists()) {
            adLog("AdUtils, download $certUrl exists")
            return
        }
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var responseBody: ResponseBody? = null
        try {
            // An IOException whose message contains "No address associated with hostname" gets one
            // retry with isUnknownHost. That retry swaps in the host's cached IP if one exists.
            // Other IOExceptions are rethrown to the outer catch.
            val response = try {
                requestUrl(certUrl, false)
            } catch (e: IOException) {
                if (e.message?.contains("No address associated with hostname") == true) {
                    requestUrl(certUrl, true)
                } else {
                    throw e
                }
            }
            adLog("AdUtils, download $certUrl code:${response?.code}")
            responseBody = response?.body
            if (response?.isSuccessful == true) {
                // The body is copied into fileName.tmp and renamed only afterwards, so the target
                // name never holds a partial copy. A failed copy leaves the .tmp behind, and the
                // next attempt truncates it because FileOutputStream overwrites by default.
                val tempFile = File(pemDir, "$fileName.tmp")
                if (!tempFile.exists()) {
                    tempFile.createNewFile()
                }
                responseBody = response.body
                inputStream = responseBody?.byteStream()
                outputStream = FileOutputStream(tempFile)
                IOUtil.copyLarge(inputStream, outputStream)
                tempFile.renameTo(targetFile)
                adLog("AdUtils, download $certUrl done")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            IOUtil.closeQuietly(inputStream)
            IOUtil.closeQuietly(outputStream)
            IOUtil.closeQuietly(responseBody)
        }
    }

    /**
     * Sends each tracking URL on its own asynchronous request, with no retry flag and normal DNS.
     * Outcomes are reported through adLogger.
     */
    fun requestAdLogUrls(urls: List<String>, adLogger: OblatixAdLogger?, ad: AdvertisementInfo, extra: String) {
        if (urls.isEmpty()) return
        for (item in urls) {
            requestAdLogUrl(item, adLogger, ad, extra, false, false)
        }
    }

    /**
     * Sends one tracking request and reports it through reportRequestAdUrl: 31 for a successful
     * response, 30 for a final failure. Code -1 marks a network error and -2 an exception thrown
     * while enqueuing. Each URL gets at most one retry, because the retry call passes isRetry
     * true.
     */
    fun requestAdLogUrl(url: String, adLogger: OblatixAdLogger?, ad: AdvertisementInfo, extra: String, isRetry: Boolean, isUnknownHost: Boolean) {
        try {
            val start = System.currentTimeMillis()
            requestUrl(url, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    val errorMsg = e.message ?: e.toString()
                    adLog("AdUtils, $extra errorMsg:$errorMsg")
                    if (!isRetry) {
                        requestAdLogUrl(url, adLogger, ad, extra, true, errorMsg.contains("No address associated with hostname"))
                    } else {
                        // For a timeout, the elapsed time of this attempt is appended: a "timeout"
                        // message after 20000 ms is reported as "timeout, 20000".
                        adLogger?.reportRequestAdUrl(ad, 30, -1, if (errorMsg.contains("timeout")) errorMsg + ", " + (System.currentTimeMillis() - start) else errorMsg, extra, isRetry, url)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    adLog("AdUtils, $extra Response:$response")
                    // Status code and message live on the Response object, so closing the unread
                    // body first does not affect the checks below.
                    response.close()
                    if (response.isSuccessful) {
                        adLogger?.reportRequestAdUrl(ad, 31, response.code, response.message, extra, isRetry, url)
                    } else {
                        val code = response.code
                        // Failed responses with 400 or 403 are reported as final at once. Other
                        // codes, such as 500, get one retry, and a retry's failure is reported.
                        if (isRetry || code / 100 == 2 || code == 400 || code == 403) {
                            adLogger?.reportRequestAdUrl(ad, 30, response.code, response.message, extra, isRetry, url)
                        } else {
                            requestAdLogUrl(url, adLogger, ad, extra, true, false)
                        }
                    }
                }
            }, isUnknownHost)
        } catch (e: Throwable) {
            e.printStackTrace()
            adLogger?.reportRequestAdUrl(ad, 30, -2, e.message
                ?: e.toString(), extra, isRetry, url)
        }
    }

    /**
     * Replaces each URL in place with its impression macro expansion. Only width and height carry
     * values; coordinates, click type and time are zero, and speed and angle are null. Rebuilding
     * and refilling keeps the caller's list object and its order.
     */
    fun handleAdShowLogUrls(urls: MutableList<String>, adInfo: AdvertisementInfo, widht: Int, height: Int) {
        val list = ArrayList<String>()
        for (item in urls) {
            list.add(MacroReplaceUtil.replaceMacroUrl(item, adInfo, intArrayOf(0, 0), intArrayOf(0, 0), widht, height, 0, 0L, null, null))
        }
        urls.clear()
        urls.addAll(list)
    }

    /**
     * Click variant: expands macros with the touch-down and touch-up coordinates, container size,
     * click type, click time, and the speed and angle arrays, which may be null.
     */
    fun handleAdClickLogUrls(urls: MutableList<String>, adInfo: AdvertisementInfo, downXY: IntArray, upXY: IntArray, width : Int, height :Int, clickType: Int, clickTime: Long, speed: FloatArray?, angle: FloatArray?) {
        val list = ArrayList<String>()
        urls.forEach { item ->
            list.add(MacroReplaceUtil.replaceMacroUrl(item, adInfo, downXY, upXY, width, height, clickType, clickTime, speed, angle))
        }
        urls.clear()
        urls.addAll(list)
    }

    /**
     * Deep-link variant that expands each URL through MacroReplaceUtil.dpReplaceMacroUrl with only
     * the ad as input.
     */
    fun handleAdDeepLogUrls(urls: MutableList<String>, adInfo: AdvertisementInfo) {
        val list = ArrayList<String>()
        urls.forEach { item ->
            list.add(MacroReplaceUtil.dpReplaceMacroUrl(item, adInfo))
        }
        urls.clear()
        urls.addAll(list)
    }

    /**
     * For URLs with an appReqId query value, puts bid in its place and appends the old value as
     * appCacheReqId. For example, "?appReqId=r1&x=1" with bid b9 becomes
     * "?appReqId=b9&x=1&appCacheReqId=r1". replace changes every occurrence of the old text in the
     * URL. URLs without the parameter, or that fail to parse, pass through unchanged.
     */
    fun handleCacheAdLogUrls(urls: MutableList<String>, bid: String) {
        val list = ArrayList<String>()
        urls.forEach { item ->
            if (item.contains("appReqId")) {
                try {
                    val uri = Uri.parse(item)
                    val appReqId = uri.getQueryParameter("appReqId")
                    if (null == appReqId) {
                        list.add(item)
                    } else {
                        val replaced = item.replace(appReqId, bid, false)
                        list.add("$replaced&appCacheReqId=$appReqId")
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    list.add(item)
                }
            } else {
                list.add(item)
            }
        }
        urls.clear()
        urls.addAll(list)
    }

    /**
     * Uses the logger's bid when the logger exists and returns non-null. Otherwise it returns a
     * fresh random UUID.
     */
    fun getBid(logTracker: OblatixAdLogger?): String {
        return logTracker?.getBid() ?: UUID.randomUUID().toString()
    }

    /**
     * Uses the container's height. When it is missing or not positive, as before layout, it falls
     * back to the screen height if isFullScreen is set, and to 0 otherwise.
     */
    fun getContainerHeight(adContainer: ViewGroup? = null, isFullScreen: Boolean = false): Int {
        var height = adContainer?.height ?: 0
        if (height <= 0) {
            height = if (isFullScreen) {
                LocalInfo.getInstance().screenHeight
            } else {
                0
            }
        }
        return height
    }

    /**
     * Unlike the height, the width always falls back to the screen width when the container has
     * none.
     */
    fun getContainerWidth(adContainer: ViewGroup? = null): Int {
        var width = adContainer?.width ?: 0
        if (width <= 0) {
            width = LocalInfo.getInstance().screenWidth
        }
        return width
    }

    /**
     * Works only while isOblatixAdOn is true. It marks the slot's cached ad as a cache hit and
     * zeroes its default and bidding fields on that shared instance before checking validity. An
     * expired entry is removed from the cache and null is returned.
     */
    fun getCacheAd(adSlot: String): AdvertisementInfo? {
        if (OblatixAdConfigManager.isOblatixAdOn()) {
            val ad = OblatixAdVariable.ADVERTISEMENT_CACHE.get(adSlot)
            if (null != ad) {
                ad.cacheAd = true
                ad.defaultAdv = 0
                ad.biddingLevel = 0
                ad.biddingType = 0
                if (ad.isCacheValid) {
                    return ad
                } else {
                    OblatixAdVariable.ADVERTISEMENT_CACHE.set(adSlot, null)
                }
            }
        }
        return null
    }

    fun cacheAd(adSlot: String, advertisementInfo: AdvertisementInfo) {
        // No-op: ads are not cached here.
    }

    fun removeCacheAd(adSlot: String) {
        // Setting null clears the slot, the same removal getCacheAd applies to an expired entry.
        OblatixAdVariable.ADVERTISEMENT_CACHE.set(adSlot, null)
    }

    fun getSplashWidth(adContainer: ViewGroup? = null) = getContainerWidth(adContainer)

    /**
     * Starts from the container height and falls back to the screen height when that is missing.
     * Full screen keeps the value; otherwise 5/6 of it is used, even for a real container height,
     * so 1920 becomes (9600 / 6f).toInt() = 1600.
     */
    fun getSplashHeight(adContainer: ViewGroup? = null, isFullScreen: Boolean = false): Int {
        var height = adContainer?.height ?: 0
        if (isFullScreen) {
            if (height <= 0) {
                height = LocalInfo.getInstance().screenHeight
            }
        } else {
            if (height <= 0) {
                height = LocalInfo.getInstance().screenHeight
            }
            height = (height * 5 / 6f).toInt()
        }
        return height
    }

    /**
     * Falls back to the BannerSize's nominal width in dp, converted by Utils.dip2px, when the
     * container has no width; BANNER_300x250 gives dip2px(context, 300). The when is exhaustive,
     * so any new BannerSize needs a case here to compile.
     */
    fun getBannerWidth(context: Context, bannerSize: BannerSize, adContainer: ViewGroup? = null): Int {
        var width = adContainer?.width ?: 0
        if (width <= 0) {
            width = Utils.dip2px(
                context, when (bannerSize) {
                    BannerSize.BANNER_320x50 -> 320
                    BannerSize.BANNER_320x100 -> 320
                    BannerSize.BANNER_300x250 -> 300
                    BannerSize.BANNER_468x60 -> 468
                    BannerSize.BANNER_728x90 -> 728
                }
            )
        }
        return width
    }

    /**
     * Height counterpart of getBannerWidth, falling back to the nominal dp height of each size,
     * such as 250 for BANNER_300x250.
     */
    fun getBannerHeight(context: Context, bannerSize: BannerSize, adContainer: ViewGroup? = null): Int {
        var height = 0
        if (null != adContainer) {
            height = adContainer.height
        }
        if (height <= 0) {
            height = Utils.dip2px(
                context, when (bannerSize) {
                    BannerSize.BANNER_320x50 -> 50
                    BannerSize.BANNER_320x100-> 100
                    BannerSize.BANNER_300x250-> 250
                    BannerSize.BANNER_468x60-> 60
                    BannerSize.BANNER_728x90-> 90
                }
            )
        }
        return height
    }

    /**
     * Centered FrameLayout parameters of the given pixel size, used to place a banner in its
     * container.
     */
    fun getBannerLayoutParams(width: Int, height: Int) = FrameLayout.LayoutParams(width, height).apply { gravity = Gravity.CENTER }

    /**
     * Prefers the container's context when it is an Activity, then the passed context, and returns
     * null if neither is. A ContextWrapper around an Activity is not unwrapped.
     */
    fun getActivity(activity: Context, container: ViewGroup?): Activity? {
        val context = container?.context
        return when {
            context is Activity -> {
                context
            }
            activity is Activity -> {
                activity
            }
            else -> null
        }
    }

    /**
     * Values below 1000 ms, including 0 and negatives, count as unset and are replaced by the
     * adLevelTimeOut config in seconds times 1000. The default of 3 gives 3000 ms. Values of 1000
     * or more pass through.
     */
    fun getAdLevelTimeOut(parallelTimeout: Long): Long {
        return if (parallelTimeout < 1000) {
            OblatixAdConfigManager.getAdIntConfig("adLevelTimeOut", 3) * 1000L
        } else {
            parallelTimeout
        }
    }

    /**
     * Same rule with the adTotalTimeOut config, whose default of 5 gives 5000 ms.
     */
    fun getAdTotalTime(tolerateTime: Long): Long {
        return if (tolerateTime < 1000) {
            OblatixAdConfigManager.getAdIntConfig("adTotalTimeOut", 5) * 1000L
        } else {
            tolerateTime
        }
    }

    /**
     * Same threshold, but the fallback is a fixed 5000 ms rather than a config value.
     */
    fun getAdLoadTimeOut(fetchTimeout: Long): Long {
        return if (fetchTimeout < 1000) {
            5 * 1000L
        } else {
            fetchTimeout
        }
    }

    /**
     * Decodes the SDK logo drawable through the instrumented BitmapFactory. A missing application
     * or a decode failure gives null.
     */
    fun getAdLogoBitmap(): Bitmap? {
        try {
            val factory = OblatixAdDataInstance.application?.resources
            return NBSBitmapFactoryInstrumentation.decodeResource(factory, R.drawable.img_logo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getVolumeIcn(isMute: Boolean): Int {
        return if (isMute) {
            R.drawable.icn_volume_off
        } else {
            R.drawable.icn_volume_on
        }
    }

    /**
     * Applies the splash frequency limits in order, and the first failing check logs a reason
     * through adNotNeeded and returns false. A cold start needs openSreenInterval minutes (default
     * 30) since the slot's last exposure; a warm start needs openSreenHotInterval minutes (default
     * 15) since the last warm splash. Next comes skipIntervalMin (default 30) since the last skip.
     * For today's counters, skips must stay under skipTimesDay (default 2) and exposures under
     * adPvTimes (default 3). A config value of -1 turns a check off.
     */
    fun isNeedSplashAd(slotId: String, coldMode: Boolean, logTracker: OblatixAdLogger?): Boolean {
        adLog("AdUtils, isNeedAd slotId:$slotId coldMode:$coldMode")
        // Debug override: with logging on and disableFreq set, every limit is bypassed and no hot
        // time is recorded.
        if (Config.LOGGING && Config.disableFreq) {
            adLog("AdUtils, disableFreq")
            return true
        }
        if (coldMode) {
            val openScreenConfig = OblatixAdConfigManager.getAdIntConfig("openSreenInterval", 30)
            if (openScreenConfig != -1) {
                val exposeTime = OblatixAdVariable.AD_EXPOSE_TIME.get(slotId) ?: 0L
                // With an interval of 30 and an exposure 10 minutes ago, 600000 < 1800000 ms, so
                // no ad is shown. A slot never exposed reads 0, so the difference is the full
                // current time and the check passes.
                if (System.currentTimeMillis() - exposeTime < openScreenConfig * 60 * 1000) {
                    adLog("AdUtils, openScreenConfig:$openScreenConfig")
                    logTracker?.adNotNeeded("曝光时间频控:$openScreenConfig")

                    return false
                }
            }
        } else {
            val hotTime = OblatixAdVariable.AD_SPLASH_HOT_TIME.get() ?: 0L
            val openHotScreenConfig = OblatixAdConfigManager.getAdIntConfig("openSreenHotInterval", 15)
            // A hotTime of 0 means no warm splash has been recorded yet, so the first warm start
            // always passes this check.
            if (hotTime > 0 && System.currentTimeMillis() - hotTime < openHotScreenConfig * 60 * 1000) {
                adLog("AdUtils, hotTime:$hotTime hotOpenScreenConfig:$openHotScreenConfig")
                logTracker?.adNotNeeded("热启动时间频控:$openHotScreenConfig")
                return false
            }
        }

        val skipConfig = OblatixAdConfigManager.getAdIntConfig("skipIntervalMin", 30)
        if (skipConfig != -1) {
            val skipTime = OblatixAdVariable.AD_SKIP_TIME.get(slotId) ?: 0L
            if (System.currentTimeMillis() - skipTime < skipConfig * 60 * 1000) {
                adLog("AdUtils, skipConfig:$skipConfig")
                logTracker?.adNotNeeded("跳过时间频控:$skipConfig")
                return false
            }
        }
        val adDayActionInfo = OblatixAdVariable.AD_ACTION_INFO.get(slotId)
        // Daily limits apply only when the stored record belongs to today. A record from an
        // earlier day, or no record at all, skips both counts.
        if (adDayActionInfo?.isToday() == true) {
            val skipCountLimit = OblatixAdConfigManager.getAdIntConfig("skipTimesDay", 2)
            if (skipCountLimit != -1 && adDayActionInfo.skipCount >= skipCountLimit) {
                adLog("AdUtils, skipCountLimit:$skipCountLimit")
                logTracker?.adNotNeeded("当日跳过次数频控:$skipCountLimit")
                return false
            }
            val exposeCountLimit = OblatixAdConfigManager.getAdIntConfig("adPvTimes", 3)
            if (exposeCountLimit != -1 && adDayActionInfo.exposeCount >= exposeCountLimit) {
                adLog("AdUtils, exposeCountLimit:$exposeCountLimit")
                logTracker?.adNotNeeded("当日曝光次数频控:$exposeCountLimit")
                return false
            }
        }
        if (!coldMode) {
            // Only a warm start that passes every check stamps the current time, which starts the
            // next hot interval. Cold starts and rejected warm starts leave the stamp unchanged.
            OblatixAdVariable.AD_SPLASH_HOT_TIME.set(System.currentTimeMillis())
        }
        return true
    }

    fun isSupport(className: String, logLabel: String): Boolean {
        // Loads className with Class.forName, which also runs its static initializer. Any failure,
        // including an error from that initializer, gives false.
        return try {
            Class.forName(className)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Default pattern for formatStringToLong, using a 24-hour clock (HH).
     */
    const val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /**
     * Builds an AppAdCrashed record from SDK state plus the given type, reason and time, and logs
     * it with LogType.INSTANT. A missing dex version, media id, oaid or gaid becomes an empty
     * string.
     */
    fun reportAdCrashed(type: String, reason: String, time: Long) {
        AppAdCrashed()
            .apply {
                dexVersion = OblatixAdVariable.AD_LOAD_DEX_VERSION.get() ?: ""
                mediaId = OblatixAdVariable.MEDIA_ID.get() ?: ""
                packageName = OblatixAdVariable.getPackageName()
                sdkVersion = OblatixAdSdk.getSdkVersion()
                areaId = LocalInfo.getInstance().areaID
                oaid = OblatixAdDataInstance.applicationInfo.getOaid() ?: ""
                gaid = OblatixAdDataInstance.applicationInfo.getGaid() ?: ""
                app_crashed_type = type
                app_crashed_reason = reason
                app_crashed_time = time
            }.apply {
                OblatixLog.log(this, LogType.INSTANT)
            }
    }

}
