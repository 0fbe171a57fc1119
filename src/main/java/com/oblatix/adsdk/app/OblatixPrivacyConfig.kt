/*
 * Lets the host app decide which device data and identifiers the SDK may use, and optionally hand
 * values over directly. Every member has a default getter, so an implementation overrides only
 * what it wants to change. By default every permission flag is true, location and appList are
 * null, and the identifier strings are empty. @Keep keeps the interface and its members from being
 * removed or renamed by code shrinking.
 */
package com.oblatix.adsdk.app

import android.location.Location

import androidx.annotation.Keep

/**
 * 客户端可以选择是否允许SDK使用以下权限
 */
@Keep
interface OblatixPrivacyConfig {
    /**
     * 定位权限，允许sdk获取此信息
     */
    val isCanUseLocation: Boolean get() = true

    /**
     * 是否允许sdk获取手机信息相关权限，false不允许sdk获取
     */
    val isCanUsePhoneState: Boolean get() = true

    /**
     * 授权允许sdk使用oaid
     */
    val isCanUseOaid: Boolean get() = true

    /**
     * 授权允许sdk 读取appList
     */
    val isCanUseAppList: Boolean get() = true

    /**
     * 授权允许sdk 读写权限
     */
    val isCanUseWriteExternal: Boolean get() = true

    /**
     * 获取用户准许sdk 使用地理位置 (需根据实际情况给出准确结果)
     */
    val location: Location? get() = null

    /**
     * 开发者如果能提供设备的mac地址，请实现此方法
     */
    val macAddress: String get() = ""

    /**
     * Permission flag for the MAC address, true by default. It is separate from macAddress, which
     * defaults to an empty string.
     */
    val isCanUseMacAddress: Boolean get() = true

    /**
     * Permission flag for the Google Advertising ID, true by default. The gaid value is supplied
     * separately below.
     */
    val isCanUseGaid: Boolean get() = true

    /**
     * 授权允许sdk 使用wifi相关信息
     */
    val isCanUseWifiState: Boolean get() = true

    /**
     * 权限允许sdk使用AndroidId相关信息
     */
    val isCanUseAndroidId: Boolean get() = true

    /**
     * 用户是否允许个性化/不允许个性化
     */
    val isAllowPersonalAds: Boolean get() = true

    /**
     * 开发者可以提供imei
     */
    val imei: String get() = ""

    /**
     * 开发者可以提供oaid
     */
    val oaid: String get() = ""

    /**
     * 开发者可以提供设备的 Google Advertising ID
     */
    val gaid: String get() = ""

    /**
     * 开发者如果能提供设备的android id，请实现此方法
     */
    val androidId: String get() = ""

    /**
     * 是否允许sdk使用mark数据
     */
    val isCanUseMark: Boolean get() = true

    /**
     * 开发者可以提供当前设备上的应用列表packagenames
     */
    val appList: List<String>? get() = null
}
