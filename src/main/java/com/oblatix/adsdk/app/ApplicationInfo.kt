/*
 * Gathers device, OS, app and advertising-identifier data into this one mutable object and
 * publishes it through OblatixAdVariable.APPLICATION_INFO. init runs the collectors in a fixed
 * order, and each reads the shared application and privacyConfig from OblatixAdDataInstance.
 * Identifier collectors return early when their privacy flag is off, and most skip any field that
 * already holds a value, so repeated init calls only fill gaps. Identifier getters fall back to
 * privacyConfig values when nothing was collected. The OAID can arrive later through setOaid,
 * which publishes the object again.
 */
package com.oblatix.adsdk.app

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.webkit.WebSettings
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.oblatix.AdLogger2
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.adsdk.util.MemoryUtil
import com.oblatix.adsdk.util.RomUtils
import com.oblatix.adsdk.util.RootUtil
import com.oblatix.adsdk.util.Utils
import com.oblatix.ezvizlog.JsonUtils
import com.oblatix.oaid.DeviceID
import com.oblatix.oaid.IGetter
import java.lang.reflect.Method
import java.net.NetworkInterface
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import kotlin.concurrent.thread

/**
 * 收集应用数据
 */
@Keep
class ApplicationInfo {

    private val TAG = "ApplicationInfo"

    /**
     * imei, androidId, gaid and mac are private and read through getters that fall back to
     * privacyConfig values while empty; gaid is never assigned in this class, so getGaid always
     * returns the privacyConfig value.
     */
    private var imei = ""
    private var androidId = ""
    private var gaid = ""
    private var mac = ""
    var language: String? = ""
    var osVersion: String? = ""
    var osLevel: String? = ""
    var osType = 4
    var model: String? = ""
    var brand: String? = ""
    var screenDensity: String? = ""
    var serialNum: String? = ""
    var imsi: String? = ""
    var packageName: String? = ""
    var appVersion: String? = ""
    var appName: String? = ""

    /**
     * oaId is written only by setOaid, which filters what it accepts; getOaid returns
     * privacyConfig.oaid while it is empty.
     */
    private var oaId = ""
    var ipv6: String? = ""

    // 华为手机相关
    var verCodeOfHms: String? = ""
    var verCodeOfAG: String? = ""

    //开机watermark
    var bootMark = ""

    // 系统更新watermark
    var updateMark = ""

    //系统更新时间戳
    var osUpdateTime: String? = ""
    var screenOrientation = 0

    //硬件标识
    var hwModel: String? = ""
    var hwName: String? = ""
    var hwMachine: String? = ""
    var hwv: String? = ""
    var ppi = 0
    var sysMemory: String? = ""
    var sysDiskSize: String? = ""
    /**
     * jailBreak and cpuNum use -1, and ppi uses 0, as "not yet computed", so initBase evaluates
     * each of them once per instance.
     */
    var jailBreak = -1
    var cpuNum = -1

    //------------- 运行时数据
    var ua: String? = ""

    private fun downloadOaid(context: Context, fileName: String) {
        thread {
        }
    }

    /**
     * Returns the installed version code of com.huawei.hwid as text, but only on a Huawei or Honor
     * ROM; another ROM, a null application or a missing package gives "", which initHuawei treats
     * as "keep the current value".
     */
    private fun getHmsCoreVersionCode(): String {
        if (RomUtils.isHuaweiRom() || RomUtils.isHonorRom()) {
            val packageInfo = getPackageInfo(
                OblatixAdDataInstance.application?.applicationContext,
                "com.huawei.hwid"
            )
            if (packageInfo != null) {
                return packageInfo.versionCode.toString() + ""
            }
        }
        return ""
    }

    /**
     * Works like getHmsCoreVersionCode but for com.huawei.appmarket, and feeds verCodeOfAG.
     */
    private fun getHuaweiAppMarketVersionCode(): String {
        if (RomUtils.isHuaweiRom() || RomUtils.isHonorRom()) {
            val packageInfo = getPackageInfo(
                OblatixAdDataInstance.application?.applicationContext,
                "com.huawei.appmarket"
            )
            if (packageInfo != null) {
                return packageInfo.versionCode.toString() + ""
            }
        }
        return ""
    }

    @Suppress("DEPRECATION")
    private fun getOtherOaid(application: Application) {
        if (SdkClientManager.isSupportDeviceIdentifier) {
            try {
                DeviceID.getOAID(application, object : IGetter {
                    override fun onOAIDGetComplete(result: String?) {
                        AdLogger2.log("DeviceID getOAID :", result)
                        setOaid(result)
                    }

                    override fun onOAIDGetError(error: java.lang.Exception?) {
                        error?.printStackTrace()
                        adLog("DeviceID getOAID error")
                    }
                })
            } catch (e: Throwable) {
                e.printStackTrace()
                adLog("DeviceID getOAID error")
            }
        }
    }


    /**
     * Returns null instead of throwing when the context is null or the lookup fails (for example,
     * the package is not installed), so callers need only a null check.
     */
    private fun getPackageInfo(context: Context?, packageName: String): PackageInfo? {
        if (context == null) return null
        var packageInfo: PackageInfo? = null
        try {
            packageInfo =
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return packageInfo
    }

    /**
     * Skipped when the privacy config forbids the Android ID or a value is already held; an empty
     * result leaves androidId empty, so the next init tries again.
     */
    private fun initAndroidId() {
        val privacyConfig = OblatixAdDataInstance.privacyConfig
        if (!privacyConfig.isCanUseAndroidId) return
        if (androidId.isNotEmpty()) return
        val androidID = Utils.getAndroidID(OblatixAdDataInstance.application)
        if (!TextUtils.isEmpty(androidID)) {
            androidId = androidID
        }
    }

    private fun initAppName() {
        if (!appName.isNullOrEmpty()) return
        try {
            val application = OblatixAdDataInstance.application ?: return
            // Loops over a one-element list only so that continue and break can choose a source: a
            // non-zero labelRes wins, otherwise a non-empty nonLocalizedLabel; if both are
            // missing, appName stays empty and is retried on the next init.
            index@ for (r in listOf(
                application.packageManager.getPackageInfo(application.packageName, 0).applicationInfo
            )) {
                val labelRes = r.labelRes
                val nonLocalizedLabel = r.nonLocalizedLabel
                when {
                    labelRes != 0 -> {
                        appName = application.resources.getString(labelRes)
                    }
                    !nonLocalizedLabel.isNullOrEmpty() -> {
                        appName = nonLocalizedLabel.toString()
                    }
                    else -> {
                        continue@index
                    }
                }
                break
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Fills build, display, memory and hardware fields and skips any that already hold a value;
     * appVersion, hwv and language are overwritten on every call, so each init stores their
     * current values.
     */
    private fun initBase() {
        if (osVersion.isNullOrEmpty()) {
            try {
                osVersion = Build.VERSION.RELEASE
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (osLevel.isNullOrEmpty()) {
            try {
                osLevel = Build.VERSION.SDK
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (packageName.isNullOrEmpty()) {
            packageName = OblatixAdDataInstance.application?.packageName
        }
        appVersion = Utils.getVersionName(OblatixAdDataInstance.application)

        // Stores the display scale factor as text, e.g. a density of 2.75 becomes "2.75"; it
        // becomes null when the application is not set.
        if (screenDensity.isNullOrEmpty()) screenDensity =
            OblatixAdDataInstance.application?.resources?.displayMetrics?.density?.toString()

        if (model.isNullOrEmpty()) {
            try {
                model = Build.MODEL
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (brand.isNullOrEmpty()) {
            try {
                brand = Build.BRAND
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (osUpdateTime.isNullOrEmpty()) {
            try {
                osUpdateTime = Build.TIME.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (hwModel.isNullOrEmpty()) {
            try {
                hwModel = Build.DEVICE
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (hwName.isNullOrEmpty()) {
            try {
                hwName = Build.HARDWARE
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (hwMachine.isNullOrEmpty()) {
            try {
                hwMachine = Build.ID
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        hwv = RomUtils.getRomVersion()
        if (ppi == 0) {
            val densityDpi = Utils.getDensityDpi(OblatixAdDataInstance.application)
            ppi = densityDpi
        }
        if (sysMemory.isNullOrEmpty()) {
            sysMemory = MemoryUtil.getTotalMemory()
        }
        if (sysDiskSize.isNullOrEmpty()) {
            sysDiskSize = MemoryUtil.getRomTotalSize(OblatixAdDataInstance.application)
        }
        // -1 未判断  0未root 1已 root
        if (jailBreak == -1) {
            jailBreak = if (RootUtil.isDeviceRooted()) 1 else 0
        }
        if (cpuNum == -1) {
            cpuNum = Runtime.getRuntime().availableProcessors()
        }

        language = Utils.getCurrentLangName()
    }


    /**
     * Stores only non-empty version codes, so a failed lookup never clears a value from an earlier
     * init.
     */
    private fun initHuawei() {
        val hmsCoreVersionCode = getHmsCoreVersionCode()
        if (!TextUtils.isEmpty(hmsCoreVersionCode)) {
            verCodeOfHms = hmsCoreVersionCode
        }

        val huaweiAppMarketVersionCode = getHuaweiAppMarketVersionCode()
        if (!TextUtils.isEmpty(huaweiAppMarketVersionCode)) {
            verCodeOfAG = huaweiAppMarketVersionCode
        }
    }

    /**
     * Requires the phone-state privacy flag and, from Android M on, a granted READ_PHONE_STATE
     * permission; below M the permission check is skipped.
     */
    @SuppressLint("MissingPermission")
    private fun initImei() {
        val privacyConfig = OblatixAdDataInstance.privacyConfig
        if (!privacyConfig.isCanUsePhoneState) return
        if (imei.isNotEmpty()) return

        try {

            val application = OblatixAdDataInstance.application ?: return
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val telephonyManager =
                    application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                var deviceImei: String? = null
                //Android版本大于O的时候使用getImei方法
                if (sdkInt >= Build.VERSION_CODES.O) {
                    try {
                        // From O on, the public getImei() is used; if it throws, deviceImei stays
                        // null and the MEID fallback below runs.
                        deviceImei = telephonyManager.imei
                    } catch (e: Throwable) {
                    }
                } else {
                    //利用反射获取卡槽0的IMEI
                    val manager =
                        application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // Below O, getImei(int) is found by reflection and called for slot 0; a
                    // missing method or a null return throws into the outer catch, and imei stays
                    // empty.
                    val method: Method =
                        manager.javaClass.getMethod("getImei", Int::class.java)
                    deviceImei = method.invoke(manager, 0) as String
                }
                //Android版本大于O部分在获取IMEI失败的情况下尝试meid
                if (TextUtils.isEmpty(deviceImei) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        deviceImei = telephonyManager.meid
                    } catch (e: Throwable) {
                    }
                }
                // A null read stores "", so the isNotEmpty guard lets a later init retry.
                imei = deviceImei ?: ""
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Picks the serial this way: below O, Build.SERIAL; from O on, "" unless the application is
     * set and READ_PHONE_STATE is granted, in which case it reads the ro.serialno system property
     * and falls back to Build.getSerial() only when that is empty on P or lower. Any exception
     * stores "".
     */
    @SuppressLint("MissingPermission")
    private fun initSerialNum() {
        val privacyConfig = OblatixAdDataInstance.privacyConfig
        if (!privacyConfig.isCanUsePhoneState) return
        if (!serialNum.isNullOrEmpty()) return
        try {
            val application = OblatixAdDataInstance.application
            val serial = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Build.SERIAL
            } else if (application == null || ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ""
            } else {
                // SystemProperties is a hidden platform class, so it is reached by reflection; the
                // receiver passed to the static get is ignored.
                val clazz = Class.forName("android.os.SystemProperties")
                val method: Method = clazz.getMethod("get", String::class.java)
                val result: String = method.invoke(clazz, "ro.serialno") as String
                var serialNumber = result
                if (TextUtils.isEmpty(result) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    //如果获取到的SerialNumber为空，回退到Build.getSerial()
                    serialNumber = Build.getSerial()
                }
                serialNumber
            }
            serialNum = serial
        } catch (e: Throwable) {
            e.printStackTrace()
            serialNum = ""
        }
    }


    /**
     * Uses the same gating as initImei, the phone-state flag plus READ_PHONE_STATE from M on; a
     * null subscriberId is stored as "" and retried on the next init.
     */
    @SuppressLint("MissingPermission")
    private fun initImsi() {
        val privacyConfig = OblatixAdDataInstance.privacyConfig
        if (!privacyConfig.isCanUsePhoneState) return
        if (!imsi.isNullOrEmpty()) return
        try {
            val application = OblatixAdDataInstance.application ?: return
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val telephonyManager =
                    application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                imsi = telephonyManager.subscriberId ?: ""
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Serializes the address list from AdUtils.getAllIPv6 to JSON and keeps it only when the JSON
     * is non-empty, so an empty result keeps the previous ipv6.
     */
    private fun initIpv6() {
        val convertToJson = JsonUtils.toJson(AdUtils.getAllIPv6())
        if (!TextUtils.isEmpty(convertToJson)) {
            ipv6 = convertToJson
        }
    }


    private fun initLocationInfo() {
        val privacyConfig = OblatixAdDataInstance.privacyConfig
        if (!privacyConfig.isCanUseLocation) return
        val application = OblatixAdDataInstance.application ?: return

        try {
            // Below M no permission is checked; from M on, both fine and coarse location must be
            // granted, because && binds tighter than || here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                adLog("requestSingleUpdate")
                val locationManager =
                    application.getSystemService(Context.LOCATION_SERVICE) as LocationManager

                // Asks the network provider for a single update, delivered on the main looper.
                locationManager.requestSingleUpdate(
                    LocationManager.NETWORK_PROVIDER,
                    object : LocationListener {
                        override fun onLocationChanged(location: Location) {
                        }
                    },
                    Looper.getMainLooper()
                )

            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the hardware address of the interface named wlan0, matched without regard to case, and
     * only while mac is empty and the MAC privacy flag is on.
     */
    private fun initMacAddress() {
        if (mac.isNullOrEmpty() && OblatixAdDataInstance.privacyConfig.isCanUseMacAddress) {
            try {
                val interfaces: List<NetworkInterface> =
                    Collections.list(NetworkInterface.getNetworkInterfaces())
                for (networkInterface in interfaces) {
                    if (networkInterface != null && !TextUtils.isEmpty(
                            networkInterface.name
                        ) && "wlan0".equals(
                            networkInterface.name,
                            ignoreCase = true
                        )
                    ) {
                        val macBytes = networkInterface.hardwareAddress
                        if (macBytes != null && macBytes.isNotEmpty()) {
                            val res = StringBuilder()
                            for (b in macBytes) {
                                // Turns each byte into two upper-case hex digits plus a colon,
                                // e.g. bytes 0x02 and 0xAB give "02:AB:"; the trailing colon is
                                // removed below, leaving "02:AB".
                                res.append(String.format("%02X:", b))
                            }
                            if (res.isNotEmpty()) {
                                res.deleteCharAt(res.length - 1)
                            }
                            mac = res.toString()
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both marks come from native functions. The privacy flag is checked before either native
     * call, each field is overwritten only by a non-empty new value, and native failures are
     * swallowed.
     */
    private fun initMark() {

        var bootMark = ""
        if (!OblatixAdDataInstance.privacyConfig.isCanUseMark) return
        var updateMark = ""

        try {
            updateMark = stringFromJNI1()
        } catch (e: Throwable) {
        }
        if (updateMark.isNotEmpty()) this.updateMark = updateMark
        try {
            // Decodes the bytes as UTF-8, cuts them to the first 36 characters and trims them; a
            // shorter string makes substring throw, which is caught and leaves bootMark unchanged.
            bootMark = String(stringFromJNI2(), StandardCharsets.UTF_8).substring(0, 36).trim()
        } catch (e: Throwable) {
        }

        if (bootMark.isNotEmpty()) this.bootMark = bootMark
    }

    /**
     * The null check on the application runs before the OAID privacy flag. After requesting the
     * OAID through getOtherOaid, it calls getMsaOldOaid when a logTracker is set, and swallows any
     * exception so init carries on.
     */
    private fun initOaid() {
        val application = OblatixAdDataInstance.application ?: return
        val privacyConfig = OblatixAdDataInstance.privacyConfig
        if (!privacyConfig.isCanUseOaid) return
        getOtherOaid(application)
        try {
            SdkClientManager.logTracker?.getMsaOldOaid(application)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the collected value when it is non-empty, otherwise the matching privacyConfig
     * value; getGaid, getImei, getMacAddress and getOaid follow the same rule.
     */
    fun getAndroidId(): String {
        if (!androidId.isNullOrEmpty()) return androidId
        return OblatixAdDataInstance.privacyConfig.androidId
    }

    /**
     * Formats the current time with a new SimpleDateFormat on each call, using the default locale
     * and time zone, with milliseconds and an RFC 822 offset such as +0800; any failure returns
     * "".
     */
    fun getClientTime(): String {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ")
            sdf.format(Date())
        } catch (e: Throwable) {
            ""
        }
    }

    fun getGaid(): String {
        if (!gaid.isNullOrEmpty()) return gaid
        return OblatixAdDataInstance.privacyConfig.gaid
    }

    fun getImei(): String {
        if (!imei.isNullOrEmpty()) return imei
        return OblatixAdDataInstance.privacyConfig.imei
    }

    fun getMacAddress(): String {
        if (!mac.isNullOrEmpty()) return mac
        return OblatixAdDataInstance.privacyConfig.macAddress
    }

    fun getOaid(): String {
        if (!oaId.isNullOrEmpty()) return oaId
        return OblatixAdDataInstance.privacyConfig.oaid
    }

    /**
     * Returns "" until initUserAgent has stored a user agent.
     */
    fun getUserAgent(): String {
        return ua ?: ""
    }


    /**
     * APPLICATION_INFO is set last, after every collector has run, so readers of that variable see
     * the filled fields; setOaid sets it again if an OAID arrives later.
     */
    fun init() {
        initBase()
        initAndroidId()
        initOaid()
        initMark()
        initImei()
        initImsi()
        initSerialNum()
        initAppName()
        initIpv6()
        initMacAddress()
        initUserAgent()
        initHuawei()
        initLocationInfo()
        OblatixAdVariable.APPLICATION_INFO.set(this)
    }

    /**
     * Can be called on its own as well as from init; it queries WebSettings only while ua is
     * empty, and leaves ua empty when the query fails or returns nothing.
     */
    fun initUserAgent() {
        if (!ua.isNullOrEmpty()) return
        try {
            val defaultUserAgent = WebSettings.getDefaultUserAgent(OblatixAdDataInstance.application)
            if (!defaultUserAgent.isNullOrEmpty()) {
                ua = defaultUserAgent
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 设置oaid 信息
     */
    fun setOaid(newOaid: String?) {
        // Ignores null or empty input, the value already held, the all-zero constant and any value
        // containing eight zeros in a row; an accepted value replaces oaId, and this object is
        // published again through APPLICATION_INFO.
        if (newOaid.isNullOrEmpty() || TextUtils.equals(newOaid, oaId) || TextUtils.equals(
                newOaid,
                "00000000-0000-0000-0000-000000000000"
            ) || newOaid.contains("00000000")
        ) return
        AdLogger2.log("setOaid: ", newOaid)
        oaId = newOaid
        OblatixAdVariable.APPLICATION_INFO.set(this)
    }

    /**
     * Native functions behind initMark: stringFromJNI1 supplies updateMark, and the bytes from
     * stringFromJNI2 are decoded as UTF-8 to form bootMark.
     */
    external fun stringFromJNI1(): String
    external fun stringFromJNI2(): ByteArray
}
