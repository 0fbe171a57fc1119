/*
 * Holds the ad SDK's remote configuration in one process-wide object and answers typed lookups
 * from it. init runs only once. It restores the last cached response, parses macro replacements,
 * and starts async requests for the API domain and for a fresh config. Most typed getters first
 * restore the cached copy through initAdSdkConfig, then read the config map before otherConfig,
 * and return a default when a key is absent or cannot be parsed. A successful config load replaces
 * the snapshot, persists switches and raw strings to OblatixAdVariable, and drops lazily parsed
 * JSON; it then refreshes installed-app codes and budget images.
 */
package com.oblatix.adsdk.biz.manager

import android.text.TextUtils
import androidx.annotation.Keep
import com.oblatix.AdLogger2
import com.oblatix.adsdk.app.OblatixAdDataInstance
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.NativeAdType
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.constant.OblatixAdConstants
import com.oblatix.adsdk.constant.OblatixAdType
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.http.resp.AdSdkConfigInfoResp
import com.oblatix.adsdk.data.model.AdSdkConfigInfo
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.model.BudgetImages
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.data.model.PackageName
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.ext.executeTask
import com.oblatix.adsdk.res.OblatixAdResourceLoader
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.adsdk.util.MacroReplaceUtil
import com.oblatix.adsdk.util.Utils
import com.oblatix.ezvizlog.JsonUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Keep
object OblatixAdConfigManager : BaseTaskManager() {

    const val TAG = "OblatixAdConfigManager"
    /**
     * Makes init one-shot; nothing here resets it, so later init calls do nothing.
     */
    private var initFlag = false
    /**
     * Set once a domain request has been started; never cleared here.
     */
    private var queryDomain = false
    /**
     * Guards the config request; clearAdSdkConfig clears it so the next loadAdSdkConfig call
     * fetches again.
     */
    private var loadAdSdkConfig = false
    /**
     * Current parsed snapshot; null until initAdSdkConfig restores a cached copy or a request
     * succeeds.
     */
    private var adSdkConfigInfo: AdSdkConfigInfo? = null
    /**
     * Comma-joined pcode values of configured apps found installed, mirrored in
     * APP_INSTALLED_LIST.
     */
    private var appList: String? = null
    /**
     * Device package list, filled once when privacy config allows reading it.
     */
    private var localAppList: List<String>? = null
    /**
     * Package names of configured apps found installed; written as a side effect of
     * getAdInstalledAppList.
     */
    private var adPkgList: List<String>? = null
    /*广告的竞价位配置*/
    private var adSDKBiddingArray: JSONArray? = null
    /**
     * Lazily parsed bidding arrays per ad type; each stays null while its key is missing or
     * malformed, so parsing is retried on the next call.
     */
    private var adSDKFeedBiddingArray: JSONArray? = null
    private var adSDKRewardBiddingArray: JSONArray? = null
    private var adSDKScreenBiddingArray: JSONArray? = null
    private var adSDKBannerBiddingArray: JSONArray? = null
    /**
     * Lazily parsed androidOpenShowConfig object, cleared when a new config arrives.
     */
    private var adOpenShowConfig: JSONObject? = null

    fun init() {
        if (!initFlag) {
            initFlag = true
            /*初始化数据*/
            initAdSdkConfig()
            /*解析宏替换数据*/
            MacroReplaceUtil.parseMacroReplaces()
            // When no area id is known yet, the domain request is skipped here; a later direct
            // call can still start it.
            queryDomain()
            loadAdSdkConfig()
            // Reads the last stored app codes so getApplist has a value before the new config's
            // background refresh finishes.
            appList = OblatixAdVariable.APP_INSTALLED_LIST.get() as String?
        }
    }

    fun queryDomain() {
        if (queryDomain) {
            return
        }

        val areaId = LocalInfo.getInstance().areaID
        if (areaId == null || areaId.isEmpty()) {
            return
        }

        // The flag is set only after an area id exists, so a call made before the area is known
        // does not block a later one.
        queryDomain = true
        val setResultStickyObservable = AdSdkHttpManager.queryDomain(SdkClientManager.getBid())
            .doOnNext {
                AdLogger2.log("$TAG, queryDomain:", it)
                // A null or empty domain leaves the previously stored API_DOMAIN in place.
                if (!it.isNullOrEmpty()) {
                    OblatixAdVariable.API_DOMAIN.set(it)
                }
            }

        // No success handler is passed because the result is consumed in doOnNext above; errors
        // are only printed and logged.
        subscribeAsync(setResultStickyObservable, null, {
            it.printStackTrace()
            adLog("$TAG, queryDomain fail")
        })
    }

    fun clearAdSdkConfig() {
        // Only the request guard is reset; adSdkConfigInfo and the parsed bidding arrays stay as
        // they are until a new load succeeds.
        loadAdSdkConfig = false
    }

    /**
     * True only when both switches are off and closeAdUserReqFlag reads 0; a missing or
     * non-numeric key also yields 0 through getAdIntConfig's default.
     */
    fun closeAdUserReqFlag() = !isOblatixAdOn() && !isThirdAdOn() && getAdIntConfig("closeAdUserReqFlag") == 0

    /**
     * Defaults to on when no flag has been stored; loadAdSdkConfig overwrites it from adYsFlag on
     * each successful load.
     */
    fun isOblatixAdOn() = OblatixAdVariable.AD_YS_FLAG.get() as Boolean? ?: true

    fun isThirdAdOn() = OblatixAdVariable.AD_THIRD_FLAG.get() as Boolean? ?: true

    /**
     * Falls back to 2 when skipToCloseAd is absent or not an integer.
     */
    fun getSkipContinus() = getAdIntConfig("skipToCloseAd", 2)

    fun getOaidCertUrl(): String {
        initAdSdkConfig()
        // Empty string when adxCertUrl is in neither map.
        return getAdConfig("adxCertUrl")
    }

    /**
     * Reads config before otherConfig, so a key present in both resolves to config's value. A
     * parse failure keeps defValue: "3" gives 3, but "3.5" or "" throws NumberFormatException,
     * which is printed, and defValue is returned.
     */
    fun getAdIntConfig(key: String, defValue: Int = 0): Int {
        initAdSdkConfig()
        val value = adSdkConfigInfo?.config?.get(key) ?: adSdkConfigInfo?.otherConfig?.get(key)
        var result = defValue
        if (value != null) {
            try {
                result = value.toInt()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        return result
    }

    /** The share of an SDK's eCPM that is bid for the third-party media (config "bidRatio"; 1 when unset). */
    fun getBidRatio(): Double = getAdConfig(com.oblatix.adsdk.constant.OblatixAdConstants.AD_SDK_BID_RATIO).toDoubleOrNull() ?: 1.0

    /**
     * Same lookup order and fallback as getAdIntConfig, parsing with toLong.
     */
    fun getAdLongConfig(key: String, defValue: Long = 0): Long {
        initAdSdkConfig()
        val value = adSdkConfigInfo?.config?.get(key) ?: adSdkConfigInfo?.otherConfig?.get(key)
        var result = defValue
        if (value != null) {
            try {
                result = value.toLong()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        return result
    }

    /**
     * Does not call initAdSdkConfig itself, so callers needing the cached snapshot must trigger it
     * first; before any snapshot exists every key yields defValue.
     */
    private fun getAdConfig(key: String, defValue: String = ""): String {
        return adSdkConfigInfo?.config?.get(key) ?: adSdkConfigInfo?.otherConfig?.get(key) ?: defValue
    }

    /**
     * String.toBoolean is true only for "true" in any letter case and never throws, so any other
     * present value, such as "1", returns false rather than defValue.
     */
    fun getAdBoolConfig(key: String, defValue: Boolean = false): Boolean {
        initAdSdkConfig()
        val value = adSdkConfigInfo?.config?.get(key) ?: adSdkConfigInfo?.otherConfig?.get(key)
        var result = defValue
        if (value != null) {
            try {
                result = value.toBoolean()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        return result
    }

    /**
     * Only the config map is consulted, not otherConfig; an absent or non-numeric
     * adRewardVideoTimeout gives 5.
     */
    fun getRewardAdLoadTimeout(): Long {
        initAdSdkConfig()
        val value = adSdkConfigInfo?.config?.get("adRewardVideoTimeout")
        var result = 5L
        if (value != null) {
            try {
                result = value.toLong()
            } catch (throwable: Throwable) {
            }
        }
        return result
    }


    /**
     * Persists one of the two switches; the next successful config load replaces both with the
     * server's values.
     */
    fun setAdSwitchStatus(isOblatixAd: Boolean, isOpen: Boolean) {
        if (isOblatixAd) {
            OblatixAdVariable.AD_YS_FLAG.set(isOpen)
        } else {
            OblatixAdVariable.AD_THIRD_FLAG.set(isOpen)
        }
    }

    fun getAdSdkConfig(): AdSdkConfigInfo? {
        initAdSdkConfig()
        return adSdkConfigInfo
    }

    fun getMacroReplaces(): String? {
        // The persisted raw string wins; the snapshot's replaceInfos is used only when nothing was
        // stored, and no initAdSdkConfig call is made here.
        return OblatixAdVariable.AD_REPLACE_INFOS.get() as String? ?: adSdkConfigInfo?.replaceInfos
    }

    fun getMacroDpReplaces(): String? {
        return OblatixAdVariable.AD_DP_REPLACE_INFOS.get() as String? ?: adSdkConfigInfo?.dpReplaceInfos
    }

    fun getBudgetCacheImgList(): List<BudgetImages>? {
        initAdSdkConfig()
        return adSdkConfigInfo?.budgetCacheImgList
    }

    @Throws(JSONException::class)
    fun getAdClientBiddingInfos(type: OblatixAdType, param: OblatixAdParam, biddingType: Int): MutableList<AdvertisementInfo> {
        val list = mutableListOf<AdvertisementInfo>()
        val jsonArray: JSONArray? = when (type) {
            OblatixAdType.AD_TYPE_SPLASH -> {
                getAdSDKBiddingArray()
            }
            OblatixAdType.AD_TYPE_BANNER -> {
                getAdBannerSDKBiddingArray()
            }
            OblatixAdType.AD_TYPE_REWARD -> {
                getAdRewardSDKBiddingArray()
            }
            OblatixAdType.AD_TYPE_SCREEN -> {
                getAdScreenSDKBiddingArray()
            }
            OblatixAdType.AD_TYPE_NATIVE -> {
                // Native ads choose the feed or banner array by nativeAdType; other native kinds
                // get null and therefore an empty list.
                when (param.nativeAdType) {
                    NativeAdType.NATIVE_FEED_AD,
                    NativeAdType.EXPRESS_FEED_AD -> {
                        getAdFeedSDKBiddingArray()
                    }
                    NativeAdType.NATIVE_BANNER_AD -> {
                        getAdBannerSDKBiddingArray()
                    }
                    else -> null
                }
            }
        }
        if (jsonArray != null) {
            for (i in 0 until jsonArray.length()) {
                val jSdkAd = jsonArray.getJSONObject(i)
                // SDK entries without a posIdInfo array contribute nothing.
                val sdkAd = jSdkAd.optJSONArray("posIdInfo") ?: continue
                for (j in 0 until sdkAd.length()) {
                    val jPosIdInfo = sdkAd.getJSONObject(j)
                    val posId = jPosIdInfo.optString("posId")
                    // optInt gives 0 when biddingType is missing, so such slots match only a
                    // request for biddingType 0.
                    if (posId != null && biddingType == jPosIdInfo.optInt("biddingType")) {
                        val info = AdvertisementInfo()
                        info.adCategory = OblatixAdConstants.AD_CATEGORY_SDK
                        info.adBiddingType = 2
                        info.adType = jSdkAd.optInt("adSource")

                        info.adTitle = "${info.adType} 客户端bidding"
                        info.appId = jSdkAd.optString("appId")
                        info.adId = posId
                        info.defaultAdv = 2
                        list.add(info)
                    }
                }
            }
        }
        return list
    }

    /**
     * Splash array parsed on first use; unlike the other arrays, loadAdSdkConfig clears it only
     * when its raw string changed.
     */
    fun getAdSDKBiddingArray(): JSONArray? {
        if (adSDKBiddingArray == null) {
            adSDKBiddingArray = getAdSDKBiddingArray("adAndSDKBiddingInfo")
        }
        return adSDKBiddingArray
    }

    /**
     * Feed bidding array, used for both native and express feed ads and reset by every successful
     * config load.
     */
    fun getAdFeedSDKBiddingArray(): JSONArray? {
        if (adSDKFeedBiddingArray == null) {
            adSDKFeedBiddingArray = getAdSDKBiddingArray("adAndInformationFlowDKBiddingInfo")
        }
        return adSDKFeedBiddingArray
    }

    fun getAdRewardSDKBiddingArray(): JSONArray? {
        if (adSDKRewardBiddingArray == null) {
            adSDKRewardBiddingArray = getAdSDKBiddingArray("adAndIncentiveVideoDKBiddingInfo")
        }
        return adSDKRewardBiddingArray
    }

    fun getAdScreenSDKBiddingArray(): JSONArray? {
        if (adSDKScreenBiddingArray == null) {
            adSDKScreenBiddingArray = getAdSDKBiddingArray("adAndTablePlaqueSDKBiddingInfo")
        }
        return adSDKScreenBiddingArray
    }

    /**
     * Shared by banner ads and native banner ads in getAdClientBiddingInfos.
     */
    fun getAdBannerSDKBiddingArray(): JSONArray? {
        if (adSDKBannerBiddingArray == null) {
            adSDKBannerBiddingArray = getAdSDKBiddingArray("adAndBannerSDKBiddingInfo")
        }
        return adSDKBannerBiddingArray
    }

    /**
     * Parsed once and cached; an empty or malformed string leaves it null, so the parse is
     * attempted again on the next call.
     */
    fun getAdOpenShowConfig(): JSONObject? {
        if (adOpenShowConfig == null) {
            try {
                initAdSdkConfig()
                val jsonStr = getAdConfig("androidOpenShowConfig")
                if (jsonStr.isNotEmpty()) {
                    adOpenShowConfig = JSONObject(jsonStr)
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        return adOpenShowConfig
    }

    /**
     * Order-sensitive comparison by pname and pcode; two nulls are equal, while null and an empty
     * list are not.
     */
    private fun isAdAppListEqual(leftInfos: List<PackageName>?, rightInfos: List<PackageName>?): Boolean {
        if (leftInfos == null && rightInfos == null) {
            return true
        }
        if (leftInfos == null || rightInfos == null || leftInfos.size != rightInfos.size) {
            return false
        }
        for (i in leftInfos.indices) {
            if (leftInfos[i].pname != rightInfos[i].pname || leftInfos[i].pcode != rightInfos[i].pcode) {
                return false
            }
        }
        return true
    }

    /**
     * Lists match only when budgetKey and every image URL agree position by position.
     */
    private fun isBudgetImageListEqual(leftImages: List<BudgetImages>?, rightImages: List<BudgetImages>?): Boolean {
        if (leftImages == null && rightImages == null) {
            return true
        }
        if (leftImages == null || rightImages == null || leftImages.size != rightImages.size) {
            return false
        }
        for (i in leftImages.indices) {
            if (leftImages[i].budgetKey != rightImages[i].budgetKey
                || !isImgUrlListEqual(leftImages[i].imgUrlList, rightImages[i].imgUrlList)) {
                return false
            }
        }
        return true
    }

    private fun isImgUrlListEqual(leftList: List<String>?, rightList: List<String>?): Boolean {
        if (leftList == null && rightList == null) {
            return true
        }
        if (leftList == null || rightList == null || leftList.size != rightList.size) {
            return false
        }
        for (i in leftList.indices) {
            if (leftList[i] != rightList[i]) {
                return false
            }
        }
        return true
    }

    /**
     * Fetches the remote config once per guard; on success it rebuilds the snapshot and refreshes
     * everything derived from it.
     */
    private fun loadAdSdkConfig() {
        if (loadAdSdkConfig) {
            return
        }
        loadAdSdkConfig = true
        val setResultStickyObservable = AdSdkHttpManager.getAdSdkConfig(SdkClientManager.getBid())
            .doOnNext {
                adLog("$TAG, getAdSdkConfig success")
                // Old values are captured before the snapshot is replaced so the new config can be
                // compared with them. If no snapshot exists yet, this returns an empty string, so
                // any non-empty new splash string counts as a change.
                val adWxAppIdStr = getAdConfig("adAndSDKBiddingInfo")
                val cacheImgList = adSdkConfigInfo?.budgetCacheImgList
                val oldAppList = adSdkConfigInfo?.appList
                // Replaces the snapshot in full, so keys dropped by the server disappear.
                adSdkConfigInfo = createAdSdkConfig(it)
                // The server switches override any value set through setAdSwitchStatus; only 1
                // means on.
                OblatixAdVariable.AD_YS_FLAG.set(it.adYsFlag == 1)
                OblatixAdVariable.AD_THIRD_FLAG.set(it.adThirdFlag == 1)
                // Storing the raw response lets initAdSdkConfig rebuild the snapshot on the next
                // start before any request returns.
                OblatixAdVariable.AD_SDK_CONFIG_RESP.set(it)
                OblatixAdVariable.AD_REPLACE_INFOS.set(it.replaceInfosStr)
                OblatixAdVariable.AD_DP_REPLACE_INFOS.set(it.dpReplaceInfosStr)
                // Derived caches are dropped so the next getter reparses from the new snapshot.
                adSDKFeedBiddingArray = null
                adSDKRewardBiddingArray = null
                adSDKScreenBiddingArray = null
                adSDKBannerBiddingArray = null
                adOpenShowConfig = null
                // Splash bidding tokens are reloaded only when the splash bidding JSON text
                // changed; the explicit-config overload reads the new snapshot.
                if (adWxAppIdStr != getAdConfig(adSdkConfigInfo, key = "adAndSDKBiddingInfo")) {
                    adSDKBiddingArray = null
                    SdkBiddingManager.loadSplashBiddingTokens(OblatixAdDataInstance.application, false)
                }
                // Installed-package checks and macro parsing run in a task started after
                // AD_REPLACE_INFOS and AD_DP_REPLACE_INFOS already hold the new strings.
                executeTask {
                    val newAppList = this.adSdkConfigInfo?.appList
                    if (newAppList != null && newAppList.isNotEmpty()) {
                        val appInfos = getAdInstalledAppList()
                        // New codes are stored when they differ from the cached string or when the
                        // configured app list itself changed. An empty string, from no installed
                        // matches, still counts as a result.
                        if (appInfos != null && (appList != appInfos || !isAdAppListEqual(oldAppList, newAppList))) {
                            appList = appInfos
                            OblatixAdVariable.APP_INSTALLED_LIST.set(appInfos)
                        }
                    }

                    // 解析替换字符串
                    MacroReplaceUtil.parseMacroReplaces()
                }

                // Old images are cleared only when the budget image list differs; loading then
                // runs with imgLoadTimeOut, 400 by default.
                if (!isBudgetImageListEqual(cacheImgList, adSdkConfigInfo?.budgetCacheImgList)) {
                    OblatixAdResourceLoader.clearBudgetCacheImage(cacheImgList)
                }
                OblatixAdResourceLoader.loadBudgetCacheImgList(
                    OblatixAdDataInstance.application,
                    adSdkConfigInfo?.budgetCacheImgList,
                    getAdLongConfig("imgLoadTimeOut", 400)
                )
            }

        subscribeAsync(setResultStickyObservable, null, {
            it.printStackTrace()
            adLog("$TAG, getAdSdkConfig fail")
        })
    }

    /**
     * Restores the snapshot lazily: a stored raw response is rebuilt through createAdSdkConfig,
     * otherwise a stored AdSdkConfigInfo is used. Runs only while adSdkConfigInfo is null, so a
     * loaded snapshot is never replaced here.
     */
    private fun initAdSdkConfig() {
        if (adSdkConfigInfo == null) {
            val value = OblatixAdVariable.AD_SDK_CONFIG_RESP.get() as AdSdkConfigInfoResp?
            adSdkConfigInfo = if (value != null) {
                createAdSdkConfig(value)
            } else {
                OblatixAdVariable.AD_SDK_CONFIG.get() as AdSdkConfigInfo?
            }
        }
    }

    /**
     * Returns null for an absent key or for text that is not a JSON array; the error is printed,
     * not thrown.
     */
    private fun getAdSDKBiddingArray(key: String): JSONArray? {
        try {
            initAdSdkConfig()
            val adSDKBiddingStr = getAdConfig(key)
            adLog("getAdSDKBiddingArray $key: $adSDKBiddingStr")
            if (adSDKBiddingStr.isNotEmpty()) {
                return JSONArray(adSDKBiddingStr)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return null
    }

    /**
     * Deserializes the key's JSON text into budget image entries via JsonUtils with a Gson type
     * token; failures give null.
     */
    private fun getBudgetCacheImgList(key: String): List<BudgetImages>? {
        try {
            initAdSdkConfig()
            val budgetImgs = getAdConfig(key)
            adLog("getBudgetCacheImgList $key: $budgetImgs")
            if (budgetImgs.isNotEmpty()) {
                return JsonUtils.fromJson(budgetImgs, object : TypeToken<List<BudgetImages>>() {}.type)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return null
    }

    /**
     * Builds a comma-joined string of pcode values for configured apps whose pname is installed,
     * skipping entries missing either field, and records the matching package names in adPkgList.
     * Example: entries a.b/11 and c.d/12 with only c.d installed give "12" and adPkgList [c.d].
     * Returns null without an application or with an empty configured list.
     */
    private fun getAdInstalledAppList(): String? {
        val app = OblatixAdDataInstance.application ?: return null
        adSdkConfigInfo?.appList?.takeIf { it.isNotEmpty() }?.run {
            val strApps = StringBuffer()
            val pkgArray = mutableListOf<String>()
            for (packageName in this) {
                val pkgName = packageName.pname
                val pkgCode = packageName.pcode
                if (!pkgName.isNullOrEmpty() && !pkgCode.isNullOrEmpty() && AdUtils.isInstalledPackage(app, pkgName)) {
                    if (strApps.isNotEmpty()) {
                        strApps.append(",")
                    }
                    strApps.append(pkgCode)
                    pkgArray.add(pkgName)
                }
            }
            adPkgList = pkgArray
            return strApps.toString()
        }
        return null
    }

    /**
     * Cached after the first build; unlike getAdInstalledAppList it needs only pname, and a later
     * getAdInstalledAppList call overwrites the cache.
     */
    private fun getAdInstalledPkgList(): List<String>? {
        if (adPkgList == null) {
            val app = OblatixAdDataInstance.application ?: return null
            adSdkConfigInfo?.appList?.takeIf { it.isNotEmpty() }?.run {
                val pkgArray = mutableListOf<String>()
                for (packageName in this) {
                    val pkgName = packageName.pname
                    if (!pkgName.isNullOrEmpty() && AdUtils.isInstalledPackage(app, pkgName)) {
                        pkgArray.add(pkgName)
                    }
                }
                adPkgList = pkgArray
            }
        }
        return adPkgList
    }

    /**
     * The device is queried only when privacy config permits, and the result is kept once it is
     * non-null. When it is null or empty, the host-supplied privacyConfig.appList is returned
     * instead.
     */
    private fun getLocalAppList(): List<String>? {
        if (localAppList == null) {
            if (OblatixAdDataInstance.privacyConfig.isCanUseAppList) {
                localAppList = Utils.getInstalledPackages(OblatixAdDataInstance.application)
            }
        }
        if (localAppList.isNullOrEmpty()) {
            return OblatixAdDataInstance.privacyConfig.appList
        }
        return localAppList
    }

    /**
     * Prefers the device or host package list and falls back to configured apps detected as
     * installed.
     */
    fun getInstalledPackages(): List<String>? {
        val localList = getLocalAppList()
        if (!localList.isNullOrEmpty()) {
            return localList
        }
        return getAdInstalledPkgList()
    }

    /**
     * Lazily read from the stored value; init and a successful load also set it.
     */
    fun getApplist(): String? {
        if (appList == null) {
            appList = OblatixAdVariable.APP_INSTALLED_LIST.get() as String?
        }
        return appList
    }
    /**
     * 流动条最小距离
     */
    fun getAdFlingMinDp(): Int {
        /*安卓广告开屏投放配置信息*/
        val adOpenShowJson = getAdOpenShowConfig()
        // The value 50 applies only when no open-show config exists; a config without minDp gets
        // optInt's 0.
        return adOpenShowJson?.optInt("minDp") ?: 50
    }

    /**
     * Flattens every item's configInfo and otherConfigInfo JSON objects into two string maps, and
     * a later item overwrites an earlier one's key. optString turns numbers and nested arrays into
     * text, which is why bidding arrays are parsed again later. Malformed JSON in configInfo also
     * skips that item's otherConfigInfo, but other items still merge.
     */
    private fun createAdSdkConfig(value: AdSdkConfigInfoResp): AdSdkConfigInfo {
        val startTime = System.currentTimeMillis()
        val sdkConfig = AdSdkConfigInfo()
        val config = HashMap<String, String>()
        val otherConfig = HashMap<String, String>()
        if (value.sdkConfigVoList != null) {
            for (item in value.sdkConfigVoList!!) {
                try {
                    if (item.configInfo != null) {
                        val obj = JSONObject(item.configInfo)
                        val keys = obj.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val optString = obj.optString(key)
                            config[key] = optString
                        }
                    }
                    if (item.otherConfigInfo != null) {
                        val obj = JSONObject(item.otherConfigInfo)
                        val keys = obj.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val optString = obj.optString(key)
                            otherConfig[key] = optString
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        sdkConfig.config = config
        sdkConfig.otherConfig = otherConfig
        sdkConfig.appList = value.appList
        sdkConfig.budgetCacheImgList = value.budgetCacheImgList
        adLog("createAdSdkConfig cost time:" + (System.currentTimeMillis() - startTime) + " config size:" + (config.size + otherConfig.size)
            + " appList:" + value.appList?.size)
        return sdkConfig
    }

    /**
     * Same lookup as the one-argument form but against a given snapshot, used to read the new
     * config before comparing.
     */
    private fun getAdConfig(config: AdSdkConfigInfo?, key: String, defValue: String = ""): String {
        return config?.config?.get(key) ?: config?.otherConfig?.get(key) ?: defValue
    }

    /**
     * For each element of the thirdPart array, takes the second colon-separated segment of its
     * JSON text with double quotes removed, and stores the resulting set as AD_DEEP_LINK_JUMP. An
     * absent key leaves the stored set unchanged; parse errors are printed.
     */
    private fun parseDeepLinkJump() {
        try {
            val thirdPartArray = getAdConfig("thirdPart")
            if (!TextUtils.isEmpty(thirdPartArray)) {
                val jumpPacks = HashSet<String>()
                val jsonArray = JSONArray(thirdPartArray)
                val size = jsonArray.length()
                if (size > 0) {
                    for (i in 0 until size) {
                        val jsonObj = jsonArray.getJSONObject(i).toString()
                        jumpPacks.add(jsonObj.split(":".toRegex()).toTypedArray()[1].replace("\"", ""))
                    }
                }
                OblatixAdVariable.AD_DEEP_LINK_JUMP.set(jumpPacks)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
