/*
 * Holds the SDK's shared cache entries as OblatixAdCacheData fields, each built with a storage
 * key, the PERSIST_STORAGE policy, an init-query flag, a type for deserialization and, for some, a
 * default value. Helper methods read and write these entries. The API base URL is chosen from
 * Config flags and the API_DOMAIN entry. Per-source SDK tokens sit in private maps keyed by ad
 * position id, and the four bidding-win values are written together. The put*Token helpers fill a
 * JSONObject supplied by the caller and append it to a JSONArray only when the required values are
 * present.
 */
package com.oblatix.adsdk.data.cache

import com.oblatix.adsdk.app.ApplicationInfo
import com.oblatix.adsdk.constant.Config
import com.oblatix.adsdk.data.http.resp.AdSdkConfigInfoResp
import com.oblatix.adsdk.data.model.AdDayActionInfo
import com.oblatix.adsdk.data.model.AdSdkConfigInfo
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.util.FixedSizeHashMap
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

object OblatixAdVariable {
    // app安装列表
    val APP_INSTALLED_LIST: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "APP_INSTALLED_LIST",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = String::class.java,
        defaultValue = ""
    )

    // 广告缓存（内存+本地)
    val ADVERTISEMENT_CACHE: OblatixAdCacheData<AdvertisementInfo> = OblatixAdCacheData(
        key = "ADVERTISEMENT_CACHE",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = AdvertisementInfo::class.java
    )

    // 广告SDK配置（内存+本地)
    val AD_SDK_CONFIG: OblatixAdCacheData<AdSdkConfigInfo> = OblatixAdCacheData(
        key = "AD_SDK_CONFIG",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = AdSdkConfigInfo::class.java
    )
    /**
     * Keeps the response form of the SDK config, AdSdkConfigInfoResp, under its own key, separate
     * from AD_SDK_CONFIG above. Both are queried at init.
     */
    val AD_SDK_CONFIG_RESP: OblatixAdCacheData<AdSdkConfigInfoResp> = OblatixAdCacheData(
        key = "AD_SDK_CONFIG_RESP",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = AdSdkConfigInfoResp::class.java
    )

    // 替换信息
    val AD_REPLACE_INFOS: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "AD_REPLACE_INFOS",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = String::class.java
    )
    /**
     * A second String entry next to AD_REPLACE_INFOS, with its own key and no default value.
     */
    val AD_DP_REPLACE_INFOS: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "AD_DP_REPLACE_INFOS",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = String::class.java
    )
    /**
     * Long entry defaulting to 0L, so a read before anything is stored gives 0 rather than a
     * missing value.
     */
    val AD_EXPOSE_TIME: OblatixAdCacheData<Long> = OblatixAdCacheData(
        key = "AD_EXPOSE_TIME",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = Long::class.java,
        defaultValue = 0L
    )
    /**
     * Same shape as AD_EXPOSE_TIME: a Long defaulting to 0L under its own key, queried at init.
     */
    val AD_SKIP_TIME: OblatixAdCacheData<Long> = OblatixAdCacheData(
        key = "AD_SKIP_TIME",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = Long::class.java,
        defaultValue = 0L
    )

    // 广告行为信息（内存+本地)
    val AD_ACTION_INFO: OblatixAdCacheData<AdDayActionInfo> = OblatixAdCacheData(
        key = "AD_ACTION_INFO",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = AdDayActionInfo::class.java,
        defaultValue = AdDayActionInfo()
    )

    // 资源缓存/缓存时间
    val AD_RESOURCE_CACHE_TIME: OblatixAdCacheData<MutableMap<String, Long>> = OblatixAdCacheData(
        key = "AD_RESOURCE_CACHE_TIME",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = object : TypeToken<HashMap<String, Long>>() {}.type,
        defaultValue = HashMap()
    )
    /**
     * The classType is a Gson TypeToken type rather than a Class, so the generic HashMap<String,
     * AdvertisementInfo> keeps its value type when read back. A plain HashMap class would lose the
     * AdvertisementInfo element type.
     */
    val AD_SPLASH_VIDEO_CACHE_TIME: OblatixAdCacheData<MutableMap<String, AdvertisementInfo>> = OblatixAdCacheData(
        key = "AD_SPLASH_VIDEO_CACHE_TIME",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = object : TypeToken<HashMap<String, AdvertisementInfo>>() {}.type,
        defaultValue = HashMap()
    )
    /**
     * Same generic TypeToken form as AD_SPLASH_VIDEO_CACHE_TIME, under a separate key with its own
     * empty default map.
     */
    val AD_IMAGE_CACHE_TIME: OblatixAdCacheData<MutableMap<String, AdvertisementInfo>> = OblatixAdCacheData(
        key = "AD_IMAGE_CACHE_TIME",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = object : TypeToken<HashMap<String, AdvertisementInfo>>() {}.type,
        defaultValue = HashMap()
    )
    // （内存+本地)
    val APPLICATION_INFO: OblatixAdCacheData<ApplicationInfo> = OblatixAdCacheData(
        key = "APPLICATION_INFO",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = ApplicationInfo::class.java
    )
    // （内存+本地)
    val MEDIA_ID: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "MEDIA_ID",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = String::class.java,
        defaultValue = ""
    )
    // （内存+本地)
    val OAID_CERT: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "OAID_CERT",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = String::class.java,
        defaultValue = ""
    )
    // （内存+本地)
    val WX_APPID: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "WX_APPID",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = String::class.java,
        defaultValue = ""
    )
    // （内存+本地)
    val API_DOMAIN: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "API_DOMAIN",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = String::class.java,
        defaultValue = getApiDomain()
    )
    /**
     * Long entry defaulting to 0L and queried at init, unlike the bidding-time entries below,
     * which are not.
     */
    val AD_SPLASH_HOT_TIME: OblatixAdCacheData<Long> = OblatixAdCacheData(
        key = "AD_SPLASH_HOT_TIME",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = Long::class.java,
        defaultValue = 0L
    )
    /**
     * String entry defaulting to "", not queried at init.
     */
    val AD_DEFAULT_VIDEO_REDIRECT_URL: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "AD_DEFAULT_VIDEO_REDIRECT_URL",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = String::class.java,
        defaultValue = ""
    )

    // （内存+本地)
    val LAST_AD_REQUEST: OblatixAdCacheData<MutableList<AdvertisementInfo>> = OblatixAdCacheData(
        key = "LAST_AD_REQUEST",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = object : TypeToken<ArrayList<AdvertisementInfo>>() {}.type
    )
    // 记录上一次竞价胜利的时间（内存+本地)
    val AD_BIDDING_WIN_TIME: OblatixAdCacheData<Long> = OblatixAdCacheData(
        key = "AD_BIDDING_WIN_TIME",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = Long::class.java,
        defaultValue = 0L
    )
    // 记录上一次竞价胜利的adn（内存+本地)
    val AD_BIDDING_WIN_SOURCE: OblatixAdCacheData<Int> = OblatixAdCacheData(
        key = "AD_BIDDING_WIN_SOURCE",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = Int::class.java,
        defaultValue = 0
    )
    // 记录上一次竞价胜利的价格（内存+本地)
    val AD_BIDDING_WIN_ECPM: OblatixAdCacheData<Int> = OblatixAdCacheData(
        key = "AD_BIDDING_WIN_ECPM",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = Int::class.java,
        defaultValue = 0
    )
    // 记录是否竞胜广告被露出过（内存+本地)
    val AD_BIDDING_WIN_EXPOSED: OblatixAdCacheData<Int> = OblatixAdCacheData(
        key = "AD_BIDDING_WIN_EXPOSED",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = Int::class.java,
        defaultValue = 0
    )
    /**
     * String entries for buyer ids, one per key, with no default. Reads before a store give
     * whatever the cache returns for a missing value.
     */
    val AD_GDT_BUYER_ID: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "AD_GDT_BUYER_ID",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = String::class.java,
    )
    val AD_VLION_BUYER_ID: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "AD_VLION_BUYER_ID",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = String::class.java,
    )
    val AD_STARS_BUYER_ID: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "AD_STARS_BUYER_ID",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = String::class.java,
    )
    val AD_MS_BUYER_ID: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "AD_MS_BUYER_ID",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = String::class.java,
    )

    /**
     * These private maps are declared with the raw HashMap class and reached only through
     * getAdSdkToken and setAdSdkToken below. Each maps an ad position id to a token or info
     * string.
     */
    private val AD_GDT_SDK_INFOS: OblatixAdCacheData<HashMap<String,String?>> = OblatixAdCacheData(
        key = "AD_GDT_SDK_INFOS",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = HashMap::class.java,
        defaultValue = HashMap()
    )

    private val AD_MS_SDK_INFOS: OblatixAdCacheData<HashMap<String,String?>> = OblatixAdCacheData(
        key = "AD_MS_SDK_INFOS",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = HashMap::class.java,
        defaultValue = HashMap()
    )
    private val AD_BAIDU_SDK_TOKENS: OblatixAdCacheData<HashMap<String,String?>> = OblatixAdCacheData(
        key = "AD_BAIDU_SDK_TOKENS",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = HashMap::class.java,
        defaultValue = HashMap()
    )
    private val AD_KS_SDK_TOKENS: OblatixAdCacheData<HashMap<String,String?>> = OblatixAdCacheData(
        key = "AD_KS_SDK_TOKENS",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = HashMap::class.java,
        defaultValue = HashMap()
    )
    private val AD_CSJ_SDK_TOKENS: OblatixAdCacheData<HashMap<String,String?>> = OblatixAdCacheData(
        key = "AD_CSJ_SDK_TOKENS",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = HashMap::class.java,
        defaultValue = HashMap()
    )
    private val AD_VLION_SDK_TOKENS: OblatixAdCacheData<HashMap<String,String?>> = OblatixAdCacheData(
        key = "AD_VLION_SDK_TOKENS",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = HashMap::class.java,
        defaultValue = HashMap()
    )
    private val AD_UBIX_SDK_TOKENS: OblatixAdCacheData<HashMap<String,String?>> = OblatixAdCacheData(
        key = "AD_UBIX_SDK_TOKENS",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = HashMap::class.java,
        defaultValue = HashMap()
    )
    /**
     * Declared var, unlike the other entries, so the entry object itself can be replaced. Its
     * default is an empty HashSet.
     */
    var AD_DEEP_LINK_JUMP: OblatixAdCacheData<HashSet<String>> = OblatixAdCacheData(
        key = "AD_DEEP_LINK_JUMP",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = HashSet::class.java,
        defaultValue = HashSet()
    )
    /**
     * Int entry defaulting to 0 and queried at init.
     */
    val AD_TEST_ENV_ADDR: OblatixAdCacheData<Int> = OblatixAdCacheData(
        key = "AD_TEST_ENV_ADDR",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = Int::class.java,
        defaultValue = 0
    )
    // 广告测试环境超请求上限
    val AD_REQUEST_FREQUENCY_DISABLE: OblatixAdCacheData<Boolean> = OblatixAdCacheData(
        key = "AD_REQUEST_FREQUENCY_DISABLE",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = Boolean::class.java,
        defaultValue = false
    )

    // 国际化环境对齐服务
    val AD_INTL_ENV_ENABLE: OblatixAdCacheData<Boolean> = OblatixAdCacheData(
        key = "AD_INTL_ENV_ENABLE",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = Boolean::class.java,
        defaultValue = false
    )


    // 是否有自有源（内存+本地)
    val AD_YS_FLAG: OblatixAdCacheData<Boolean> = OblatixAdCacheData(
        key = "AD_YS_FLAG",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = Boolean::class.java,
        defaultValue = true
    )
    // 是否有其他源（内存+本地)
    val AD_THIRD_FLAG: OblatixAdCacheData<Boolean> = OblatixAdCacheData(
        key = "AD_THIRD_FLAG",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = true,
        classType = Boolean::class.java,
        defaultValue = true
    )
    // 加载的sdk版本号
    val AD_LOAD_SDK_VERSION: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "AD_LOAD_SDK_VERSION",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = String::class.java
    )

    // 记录当前使用dex的版本
    val AD_LOAD_DEX_VERSION: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "AD_LOAD_DEX_VERSION",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = String::class.java
    )
    // 记录当前使用dex的MD5
    val AD_LOAD_DEX_MD5: OblatixAdCacheData<String> = OblatixAdCacheData(
        key = "AD_LOAD_DEX_MD5",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = String::class.java
    )

    /**
     * The default is a single FixedSizeHashMap instance, created once when this object is
     * initialized.
     */
    val AD_URL_HOST_IPS: OblatixAdCacheData<FixedSizeHashMap<String, String>> = OblatixAdCacheData(
        key = "AD_URL_HOST_IPS",
        policy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        isNeedInitQuery = false,
        classType = FixedSizeHashMap::class.java,
        defaultValue = FixedSizeHashMap()
    )

    /**
     * Also used as API_DOMAIN's defaultValue, which is evaluated once when this object is first
     * initialized. Config.testAddr must therefore hold its final value before anything touches
     * OblatixAdVariable. Any non-zero testAddr picks the test domain.
     */
    fun getApiDomain(): String {
        return if (Config.testAddr != 0){
            "https://ads-intl-test.example"
        }else{
            "https://ads-intl.example"
        }
    }

    /**
     * Java-visible overload that always asks for the https form.
     */
    @JvmStatic
    fun getApiBaseUrl(): String {
        return getApiBaseUrl(false)
    }

    @JvmStatic
    fun getApiBaseUrl(useHttp: Boolean): String {
        // Branches are tested in order, so Config.isIntl wins over any testAddr. With isIntl
        // false, only testAddr 10 or 12 picks a test host; for example, 11 falls through to the
        // default URL.
        val baseUrl = when {
            Config.isIntl -> API_DOMAIN.get() + "/api/service/adx/"
            Config.testAddr == 10 -> "https://test10.ad-test.example/api/v2/"
            Config.testAddr == 12 -> "https://test12.ad-test.example/api/v2/"
            else -> "https://ads-cn.example/api/v2/"
        }
        return if (useHttp) baseUrl.replace("https://", "http://") else baseUrl
    }

    fun getPackageName(): String {
        // Returns "" when no ApplicationInfo is stored or its packageName is null.
        return APPLICATION_INFO.get()?.packageName ?: ""
    }

    fun putBuyerToken(adSource: Int,tokens: JSONArray?, json: JSONObject, adId: String?, buyerId: String?, sdkInfo: String?) {
        // Passes mediaId as null, so with this overload a non-empty buyerId is required for
        // anything to be appended.
        putBuyerToken(adSource,tokens,json,adId,null,buyerId,sdkInfo)
    }

    /**
     * The caller's json object is filled in place and appended itself, so reusing one JSONObject
     * across calls would put the same object into the array more than once.
     */
    fun putSdkToken(adSource: Int, tokens: JSONArray?, json: JSONObject, adId: String?, token: String?) {
        try {
            // A null array or a null or empty token makes the call a no-op, with nothing written
            // to json.
            if(tokens != null && !token.isNullOrEmpty()){
                json.put("adSource",adSource)
                // With org.json, putting a null adId removes the "posId" mapping rather than
                // storing a null value.
                json.put("posId", adId)
                json.put("sdkToken",token)
                adLog("putSdkToken adSource:$adSource")
                tokens.put(json)
            }
        }catch (ignore: Throwable){
            ignore.printStackTrace()
        }
    }


    fun putBuyerToken(adSource: Int,tokens: JSONArray?, json: JSONObject, adId: String?, mediaId:String?, buyerId: String?, sdkInfo: String?) {
        try {
            // Appends only when the array exists, at least one of buyerId and mediaId is
            // non-empty, and sdkInfo is non-empty. For example, buyerId "" with mediaId "m1" and
            // sdkInfo "s" passes, and the object gets mediaId but no buyerId key.
            if(tokens != null && (!buyerId.isNullOrEmpty() || !mediaId.isNullOrEmpty()) && !sdkInfo.isNullOrEmpty()){
                json.put("adSource",adSource)
                json.put("posId", adId)
                if(!mediaId.isNullOrEmpty()){
                    json.put("mediaId", mediaId)
                }
                if(!buyerId.isNullOrEmpty()){
                    json.put("buyerId", buyerId)
                }
                // The key is written as "SDKInfo", unlike the camel-case keys above.
                json.put("SDKInfo",sdkInfo)
                adLog("putBuyerToken adSource:$adSource")
                // Appended after all fields are set. If a put throws first, nothing is added to
                // tokens, though json may already hold some keys.
                tokens.put(json)
            }
        }catch (ignore: Throwable){
            ignore.printStackTrace()
        }
    }
    /// 记录请求成功 竞胜了哪个adn
    fun setAdBiddingWinInfo(adnId:Int,salePrice: Int) {
        // Records the winning source and price, stamps the win with the wall-clock time in
        // milliseconds, then resets the exposed flag to 0. A new win therefore always starts as
        // not yet exposed.
        AD_BIDDING_WIN_SOURCE.set(adnId)
        AD_BIDDING_WIN_ECPM.set(salePrice)
        AD_BIDDING_WIN_TIME.set(System.currentTimeMillis())
        AD_BIDDING_WIN_EXPOSED.set(0)
    }

    /**
     * Each known adSource number selects one private map, looked up by adId. An unknown source, a
     * missing map or an absent adId all give null. Sources 61 and 6 read the *_SDK_INFOS maps
     * rather than *_TOKENS, but use the same adId keys.
     */
    fun getAdSdkToken(adSource: Int,adId: String): String? {
        return when(adSource){
            151 -> AD_VLION_SDK_TOKENS.get()?.get(adId)
            61 -> AD_MS_SDK_INFOS.get()?.get(adId)
            53 -> AD_UBIX_SDK_TOKENS.get()?.get(adId)
            50 -> AD_BAIDU_SDK_TOKENS.get()?.get(adId)
            33 -> AD_KS_SDK_TOKENS.get()?.get(adId)
            20 -> AD_CSJ_SDK_TOKENS.get()?.get(adId)
            // Any adSource not listed above, for example 0, falls to else and returns null.
            6 -> AD_GDT_SDK_INFOS.get()?.get(adId)
            else -> null
        }
    }

    /**
     * Uses the same adSource-to-map mapping as getAdSdkToken, so a value stored here for
     * (adSource, adId) is what that method returns. An adSource outside the listed values is
     * ignored with no write.
     */
    fun setAdSdkToken(adSource: Int,adId: String, token: String){
        when(adSource){
            151 -> {
                // Reads the current map, adds or overwrites the adId entry, then stores the whole
                // map back through set. A second call with the same adId replaces the earlier
                // token.
                AD_VLION_SDK_TOKENS.set(AD_VLION_SDK_TOKENS.get()?.apply {
                    put(adId,token)
                })
            }
            61 -> {
                AD_MS_SDK_INFOS.set(AD_MS_SDK_INFOS.get()?.apply {
                    put(adId,token)
                })
            }
            53 -> {
                AD_UBIX_SDK_TOKENS.set(AD_UBIX_SDK_TOKENS.get()?.apply {
                    put(adId,token)
                })
            }
            50 -> {
                AD_BAIDU_SDK_TOKENS.set(AD_BAIDU_SDK_TOKENS.get()?.apply {
                    put(adId,token)
                })
            }
            33 -> {
                AD_KS_SDK_TOKENS.set(AD_KS_SDK_TOKENS.get()?.apply {
                    put(adId,token)
                })
            }
            20 -> {
                AD_CSJ_SDK_TOKENS.set(AD_CSJ_SDK_TOKENS.get()?.apply {
                    put(adId,token)
                })
            }
            // Source 6 writes into AD_GDT_SDK_INFOS, matching the 6 branch of getAdSdkToken.
            6 -> {
                AD_GDT_SDK_INFOS.set(AD_GDT_SDK_INFOS.get()?.apply {
                    put(adId,token)
                })
            }
        }
    }
}
