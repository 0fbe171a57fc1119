/*
 * Builds the loader object for one ad request from an ad description (AdvertisementInfo) and the
 * slot parameters (OblatixAdParam), covering splash, banner, native, reward and interstitial ads.
 * Each entry point first writes a fetch timeout and the request id into the ad description. It
 * then either constructs a built-in loader, creates one by class name through
 * OblatixDexClassLoader, or passes the request to a per-source AdSdkLoader that getLoader caches.
 * The RTB entry points fill the bidding listener and flag slots that the plain entry points leave
 * as null and false. Any exception during construction is logged, and the caller receives null.
 */
package com.oblatix.adsdk.biz.manager

import android.content.Context
import android.view.ViewGroup
import com.oblatix.adsdk.app.OblatixDexClassLoader
import com.oblatix.adsdk.biz.NativeAdType
import com.oblatix.adsdk.biz.detector.AdDetectorListener
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.AdSdkLoader
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.loader.RewardAdListener
import com.oblatix.adsdk.biz.loader.api.OblatixNativeApiAdLoader
import com.oblatix.adsdk.biz.loader.api.RewardApiAdLoader
import com.oblatix.adsdk.biz.loader.api.ScreenApiAdLoader
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.res.AdResourceLoadListener
import com.oblatix.adsdk.res.AdVideoDownloadListener
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.rtb.splash.RtbSplashApiAdLoader
import com.oblatix.adsdk.util.AdUtils
import kotlin.math.min

/**
 * A process-wide singleton, so the loader cache below is shared by every caller for the life of
 * the process.
 */
object AdLoaderManager {
    const val TAG = "AdLoaderManager"
    /**
     * Caches AdSdkLoader instances by ad source key. Only loaders that were created successfully
     * are stored, so a key that failed once is tried again on the next request.
     */
    private val loaderMap = mutableMapOf<Int, AdSdkLoader>()
    /**
     * Maps ad source keys to loader class names. Only keys 157 and 163 are present, so getLoader
     * returns null for any other key without trying to create anything.
     */
    private val LOADER_MAP: Map<Int, String> by lazy {
        mapOf<Int, String>(
            157 to "com.oblatix.adsdk.biz.loader.StarsSdkLoader",
            163 to "com.oblatix.adsdk.biz.loader.PtgSdkLoader",
        )
    }

    /**
     * Works out how long one fetch may take: the total time allowed, minus the time already spent
     * since param.startTimeout, capped by param.fetchTimeout. Example: a total of 5000 ms, with
     * startTimeout 3000 ms in the past and param.fetchTimeout 4000, gives 2000, which is above
     * 1000, so the result is min(2000, 4000) = 2000.
     */
    private fun getFetchTimeout(param: OblatixAdParam): Long {
        var fetchTimeout = AdUtils.getAdTotalTime(param.tolerateTime)
        val currentTime = System.currentTimeMillis()
        // The elapsed time is subtracted only when both the total and the start time are positive
        // and the start time is already in the past. A start time in the future leaves the total
        // unchanged.
        if (fetchTimeout > 0 && param.startTimeout > 0) {
            if (currentTime > param.startTimeout) {
                fetchTimeout -= currentTime - param.startTimeout
            }
        }
        // If 1000 ms or less remains (and this includes a zero or negative total), the full
        // param.fetchTimeout is used instead of the shrunken value. Example: a total of 5000 with
        // 4500 ms already elapsed leaves 500, so the result is param.fetchTimeout. Only a
        // remainder above 1000 ms can lower the timeout below the configured value.
        fetchTimeout = if (fetchTimeout > 1000) {
            min(fetchTimeout, param.fetchTimeout)
        } else {
            param.fetchTimeout
        }
        return fetchTimeout
    }

    /**
     * Returns the cached AdSdkLoader for this key, or creates it from its class name and caches
     * it. It returns null when the key has no class name or creation yields nothing. Callers pass
     * adInfo.adType as the key.
     */
    private fun getLoader(adSource: Int): AdSdkLoader? {
        val exist = loaderMap[adSource]
        if (exist != null) {
            return exist
        }
        val loaderClsName = LOADER_MAP[adSource]
        if (loaderClsName == null) {
            return null
        }
        // The loader is created by class name at run time and not referenced directly, so a null
        // here means the class could not be produced.
        val clazz = OblatixDexClassLoader.newAdSdkLoader(loaderClsName)
        if (clazz == null) {
            return null
        }
        // The cache is written only after creation succeeds, so later calls for the same key reuse
        // this instance.
        loaderMap[adSource] = clazz
        return clazz
    }

    /**
     * 获取Api开屏广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param container 容器
     * @param param 广告位信息
     * @return OblatixAdLoader
     */
    fun getApiSplashLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        container: ViewGroup?,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        detectorListener: AdDetectorListener,
        downloadListener: AdVideoDownloadListener,
        loadOnly: Boolean,
    ): OblatixAdLoader? {
        // The timeout and request id are written into the caller's adInfo before the loader is
        // built. They stay set even when this method ends up returning null.
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        // runCatching is inline, so the return inside it leaves getApiSplashLoader directly with
        // the loader. Only a thrown exception reaches onFailure and then the trailing return null.
        runCatching {
            // The RTB splash loader is chosen when the request only loads, when there is no
            // container to show in, or when adBiddingType is 2. In this case it gets a null
            // bidding listener and false for its last flag. Otherwise a container is present, and
            // the non-RTB splash loader is created by class name.
            return if (loadOnly || container == null || adInfo.adBiddingType == 2) {
                RtbSplashApiAdLoader(
                    activity,
                    adInfo,
                    container,
                    param.splashAdConfig,
                    param.width,
                    param.height,
                    param.coldMode,
                    loadListener,
                    detectorListener,
                    downloadListener,
                    null,
                    false,
                )
            } else {
                OblatixDexClassLoader.newOblatixAdLoader(
                    "com.oblatix.adsdk.biz.loader.api.SplashApiAdLoader", activity, adInfo, container,
                    param.splashAdConfig, param.width, param.height, param.coldMode, loadListener, detectorListener, downloadListener
                )
            }
        }.onFailure {
            // A constructor failure is printed and logged, and the caller sees null rather than an
            // exception.
            it.printStackTrace()
            adLog("AdLoaderManager, getApiSplashLoader return null")
        }
        return null
    }

    /**
     * 获取Api Banner广告View
     * @param activity 上下文
     * @param adInfoList ad
     * @param container 容器
     * @param param 广告位信息
     * @return OblatixAdLoader
     */
    fun getApiBannerLoader(
        activity: Context,
        adInfoList: List<AdvertisementInfo>,
        container: ViewGroup?,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        resourceLoadListener: AdResourceLoadListener,
        loadOnly: Boolean,
    ): OblatixAdLoader? {
        // An empty list returns null before any field is written, so nothing is stamped with a
        // timeout or request id.
        if (adInfoList.isEmpty()) {
            return null
        }
        // The first entry carries the timeout and request id and is passed as the main ad. The
        // whole list is passed as well, including the first entry.
        val adInfo = adInfoList[0]
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        runCatching {
            // Uses the same selection rule as the splash path: load only, a missing container, or
            // adBiddingType 2 picks the RTB banner class. That class gets an extra null argument
            // in the slot where getRtbBannerApiAdLoader passes its bidding listener.
            return if (loadOnly || container == null || adInfo.adBiddingType == 2) {
                OblatixDexClassLoader.newOblatixAdLoader(
                    "com.oblatix.adsdk.rtb.banner.RtbBannerApiAdLoader", activity, adInfo, adInfoList, container,
                    param.bannerSize, loadListener, resourceLoadListener, null, param.displayType
                )
            } else {
                OblatixDexClassLoader.newOblatixAdLoader(
                    "com.oblatix.adsdk.biz.loader.api.BannerApiAdLoader", activity, adInfo, adInfoList, container,
                    param.bannerSize, loadListener, resourceLoadListener, param.displayType
                )
            }
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, getApiBannerLoader return null")
        }
        return null
    }

    /**
     * 获取Api原生广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param container 容器
     * @param param 广告位信息
     * @return OblatixAdLoader
     */
    fun getApiNativeLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        nativeAdType: NativeAdType,
        container: ViewGroup?,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        loadOnly: Boolean,
    ): OblatixAdLoader? {
        // Native feed and native banner types get the same built-in loader. Express feed gets it
        // only for listed position types, and express draw feed gets a loader created by class
        // name that also receives the container and param.nativeAdLoadCallback.
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        runCatching {
            when (nativeAdType) {
                NativeAdType.NATIVE_FEED_AD -> {
                    // The arguments after the size and count are a null bidding listener, the
                    // caller's loadOnly, and false. getRtbNativeApiAdLoader fills these same
                    // positions with its listener, true and true.
                    return OblatixNativeApiAdLoader(
                        activity,
                        adInfo,
                        loadListener,
                        param.width,
                        param.height,
                        param.adCount,
                        null,
                        loadOnly,
                        false
                    )
                }

                NativeAdType.EXPRESS_FEED_AD -> {
                    // Only adPositionType values 3, 4, 5 and 6 are accepted for express feed. Any
                    // other value is logged, and the method falls through to return null.
                    if (adInfo.adPositionType == 5 || adInfo.adPositionType == 6 || adInfo.adPositionType == 3 || adInfo.adPositionType == 4) {
                        return OblatixNativeApiAdLoader(
                            activity,
                            adInfo,
                            loadListener,
                            param.width,
                            param.height,
                            param.adCount,
                            null,
                            loadOnly,
                            false
                        )
                    } else {
                        adLog("AdLoaderManager, getApiNativeLoader 类型不支持")
                    }
                }

                NativeAdType.NATIVE_BANNER_AD -> {
                    return OblatixNativeApiAdLoader(
                        activity,
                        adInfo,
                        loadListener,
                        param.width,
                        param.height,
                        param.adCount,
                        null,
                        loadOnly,
                        false
                    )
                }

                NativeAdType.EXPRESS_DRAW_FEED_AD -> {
                    return OblatixDexClassLoader.newOblatixAdLoader(
                        "com.oblatix.adsdk.biz.loader.api.NativeApiAdLoader", activity, adInfo, container,
                        loadListener, param.nativeAdLoadCallback, bid, param.width, param.height, param.adCount,
                        null, loadOnly, false
                    )
                }

                else -> {
                    // Unsupported types, including an express feed with another position type,
                    // leave the when block without returning. runCatching then completes normally,
                    // and execution reaches the final return null.
                    adLog("AdLoaderManager, getApiNativeLoader 类型不支持")
                }
            }
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, getApiNativeLoader return null")
        }
        return null
    }

    /**
     * 获取Api激励广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param param 广告位信息
     * @param loadListener 加载回调
     * @param rewardAdListener 激励回调
     * @param biddingListener 竞价回调
     * @return OblatixAdLoader
     */
    fun getRewardApiAdLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        rewardAdListener: RewardAdListener?,
        biddingListener: RTBBiddingAdListener?,
        preload: Boolean = false,
        isRTB: Boolean = false,
    ): OblatixAdLoader? {
        // preload and isRTB default to false, so a plain call builds a non-bidding reward loader
        // unless the caller sets them.
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        runCatching {
            // The loader is constructed directly with no class-name lookup. It is the only one of
            // these builders that receives the bid string as a separate argument besides appReqId.
            return RewardApiAdLoader(
                activity, adInfo, bid, loadListener, rewardAdListener, biddingListener, preload, isRTB
            )
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, getRewardApiAdLoader return null")
        }
        return null
    }

    /**
     * 获取Api插屏广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param param 广告位信息
     * @param loadListener 加载回调
     * @param detectorListener 展示回调
     * @param biddingListener 竞价回调
     * @return OblatixAdLoader
     */
    fun getScreenApiAdLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        detectorListener: AdDetectorListener?,
        biddingListener: RTBBiddingAdListener?,
        preload: Boolean = false,
        isRTB: Boolean = false,
    ): OblatixAdLoader? {
        // As with the reward path, preload and isRTB default to false, and param.displayType is
        // passed through.
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        runCatching {
            return ScreenApiAdLoader(activity, adInfo, loadListener, detectorListener, biddingListener, param.displayType, preload, isRTB)
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, getScreenApiAdLoader return null")
        }
        return null
    }

    /**
     * 获取Sdk开屏广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param container 容器
     * @param param 广告位信息
     * @param loadOnly 是否只预加载广告,不展示
     * @return OblatixAdLoader
     */
    fun getSdkSplashLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        container: ViewGroup?,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        detectorListener: AdDetectorListener,
        loadOnly: Boolean,
    ): OblatixAdLoader? {
        // SDK paths look the loader up by adInfo.adType. An adType without an entry in LOADER_MAP
        // therefore yields null from the safe call.
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        runCatching {
            // apply runs on the nullable result, so the log fires in two cases: when getLoader
            // found no loader, or when the found loader itself returned null. The value is
            // returned either way.
            return getLoader(adInfo.adType)?.getSdkSplashLoader(activity, adInfo, container, param, loadListener, detectorListener, null, loadOnly, false)
                .apply {
                    if (this == null) {
                        adLog("AdLoaderManager, ${adInfo.adType} getSdkSplashLoader null")
                    }
                }
        }.onFailure {
            // This reached only when getLoader or the source loader throws. The same message as
            // the null case is logged.
            it.printStackTrace()
            adLog("AdLoaderManager, ${adInfo.adType} getSdkSplashLoader null")
        }
        return null
    }

    /**
     * 获取Sdk Banner广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param container 容器
     * @param param 广告位信息
     * @param loadOnly 是否只预加载广告,不展示
     * @return OblatixAdLoader
     */
    fun getSdkBannerLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        container: ViewGroup?,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        loadOnly: Boolean,
    ): OblatixAdLoader? {
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        runCatching {
            return getLoader(adInfo.adType)?.getSdkBannerLoader(activity, adInfo, container, param, loadListener, null, loadOnly, false)
                .apply {
                    if (this == null) {
                        adLog("AdLoaderManager, ${adInfo.adType} getSdkBannerLoader null")
                    }
                }
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, ${adInfo.adType} getSdkBannerLoader null")
        }
        return null
    }

    /**
     * 获取Sdk激励广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param param 广告位信息
     * @param loadListener 加载回调
     * @param rewardAdListener 激励回调
     * @param preload 是否只预加载广告,不展示
     * @return OblatixAdLoader
     */
    fun getSdkRewardLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        bid: String,
        param: OblatixAdParam,
        loadListener: AdLoaderListener?,
        rewardAdListener: RewardAdListener?,
        preload: Boolean = false,
    ): OblatixAdLoader? {
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        // Only the reward and interstitial SDK paths copy param.mediaExtra into the ad
        // description. The splash, banner and native SDK paths leave it untouched.
        adInfo.mediaExtra = param.mediaExtra
        runCatching {
            return getLoader(adInfo.adType)?.getSdkRewardLoader(activity, adInfo, bid, param, loadListener, rewardAdListener, null, preload, false)
                .apply {
                    if (this == null) {
                        adLog("AdLoaderManager, ${adInfo.adType} getSdkRewardLoader null")
                    }
                }
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, ${adInfo.adType} getSdkRewardLoader null")
        }
        return null
    }

    /**
     * 获取Sdk插屏广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param param 广告位信息
     * @param loadListener 加载回调
     * @param preload 是否只预加载广告,不展示
     * @return OblatixAdLoader
     */
    fun getSdkScreenLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener?,
        preload: Boolean = false,
    ): OblatixAdLoader? {
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        // mediaExtra is copied before the loader lookup, so it is set on adInfo even if no loader
        // exists for this adType.
        adInfo.mediaExtra = param.mediaExtra
        runCatching {
            return getLoader(adInfo.adType)?.getSdkScreenLoader(activity, adInfo, param, loadListener, null, preload, false)
                .apply {
                    if (this == null) {
                        adLog("AdLoaderManager, ${adInfo.adType} getSdkScreenLoader null")
                    }
                }
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, ${adInfo.adType} getSdkScreenLoader null")
        }
        return null
    }

    /**
     * 获取Sdk原生广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param container 容器
     * @param param 广告位信息
     * @param loadOnly 是否只预加载广告,不展示
     * @return OblatixAdLoader
     */
    fun getSdkNativeLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        nativeAdType: NativeAdType,
        container: ViewGroup?,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        loadOnly: Boolean,
    ): OblatixAdLoader? {
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        runCatching {
            // Each native type calls a different method on the same source loader. All of them
            // share the argument list and pass null as the bidding listener, then loadOnly, then
            // false.
            when (nativeAdType) {
                NativeAdType.EXPRESS_DRAW_FEED_AD -> {
                    return getLoader(adInfo.adType)?.getSdkDrawNativeLoader(
                        activity, adInfo, nativeAdType, container, param, bid, loadListener, null, loadOnly, false
                    ).apply {
                        if (this == null) {
                            adLog("AdLoaderManager, ${adInfo.adType} getSdkNativeLoader null")
                        }
                    }
                }

                NativeAdType.EXPRESS_FEED_AD -> {
                    return getLoader(adInfo.adType)?.getSdkFeedLoader(
                        activity, adInfo, nativeAdType, container, param, bid, loadListener, null, loadOnly, false
                    ).apply {
                        if (this == null) {
                            adLog("AdLoaderManager, ${adInfo.adType} getSdkNativeLoader null")
                        }
                    }
                }

                NativeAdType.NATIVE_FEED_AD -> {
                    return getLoader(adInfo.adType)?.getSdkFeedNativeLoader(
                        activity, adInfo, nativeAdType, container, param, bid, loadListener, null, loadOnly, false
                    ).apply {
                        if (this == null) {
                            adLog("AdLoaderManager, ${adInfo.adType} getSdkNativeLoader null")
                        }
                    }
                }

                NativeAdType.NATIVE_BANNER_AD -> {
                    return getLoader(adInfo.adType)?.getSdkBannerNativeLoader(
                        activity, adInfo, nativeAdType, container, param, bid, loadListener, null, loadOnly, false
                    ).apply {
                        if (this == null) {
                            adLog("AdLoaderManager, ${adInfo.adType} getSdkNativeLoader null")
                        }
                    }
                }

                else -> {
                    // An unsupported type writes two log lines and falls through runCatching to
                    // the final return null.
                    adLog("AdLoaderManager, getSdkNativeLoader NativeAdType:$nativeAdType not support")
                    adLog("AdLoaderManager, ${adInfo.adType} getSdkNativeLoader null")
                }
            }
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, ${adInfo.adType} getSdkNativeLoader null")
        }
        return null
    }

    //==============================RTB广告==============================//
    /**
     * 获取Api开屏广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param container 容器
     * @param param 广告位信息
     * @param isRTB 是否RTB
     * @return OblatixAdLoader
     */
    fun getRtbSplashApiAdLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        container: ViewGroup?,
        param: OblatixAdParam,
        bid: String,
        loaderListener: AdLoaderListener?,
        detectorListener: AdDetectorListener?,
        adVideoDownloadListener: AdVideoDownloadListener?,
        biddingListener: RTBBiddingAdListener?,
        isRTB: Boolean = true,
    ): OblatixAdLoader? {
        // isRTB defaults to true here, unlike the reward and interstitial API builders. A caller
        // must pass false explicitly to get a non-bidding loader.
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        runCatching {
            // The same splash loader class as the RTB branch of getApiSplashLoader. This time the
            // caller's listeners and bidding listener are forwarded, and the container may be
            // null.
            return RtbSplashApiAdLoader(
                activity,
                adInfo,
                container,
                param.splashAdConfig,
                param.width,
                param.height,
                param.coldMode,
                loaderListener,
                detectorListener,
                adVideoDownloadListener,
                biddingListener,
                isRTB,
            )
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, getRtbSplashApiAdLoader return null")
        }
        return null
    }

    /**
     * 获取Api Banner广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param container 容器
     * @param param 广告位信息
     * @return OblatixAdLoader
     */
    fun getRtbBannerApiAdLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        container: ViewGroup?,
        param: OblatixAdParam,
        bid: String,
        loaderListener: AdLoaderListener?,
        resourceLoadListener: AdResourceLoadListener?,
        biddingListener: RTBBiddingAdListener?,
    ): OblatixAdLoader? {
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        runCatching {
            // The single ad is wrapped in a one-element list, because the banner loader takes both
            // a main ad and an ad list.
            return OblatixDexClassLoader.newOblatixAdLoader(
                "com.oblatix.adsdk.rtb.banner.RtbBannerApiAdLoader", activity, adInfo, arrayListOf(adInfo), container,
                param.bannerSize, loaderListener, resourceLoadListener, biddingListener, param.displayType
            )
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, getRtbBannerApiAdLoader return null")
        }
        return null
    }

    /**
     * 获取Api原生广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param container 容器
     * @param param 广告位信息
     * @return OblatixAdLoader
     */
    fun getRtbNativeApiAdLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        nativeAdType: NativeAdType,
        container: ViewGroup?,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        biddingListener: RTBBiddingAdListener?,
    ): OblatixAdLoader? {
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        runCatching {
            // Here the when block is itself the returned value, so the unsupported branches return
            // null from inside runCatching. The trailing return null is reached only after an
            // exception.
            return when (nativeAdType) {
                NativeAdType.NATIVE_FEED_AD -> {
                    // The final two arguments are both true, where getApiNativeLoader passes
                    // loadOnly and false. The bidding listener goes in the position that the
                    // non-RTB path fills with null.
                    OblatixNativeApiAdLoader(
                        activity,
                        adInfo,
                        loadListener,
                        param.width,
                        param.height,
                        param.adCount,
                        biddingListener,
                        true,
                        true
                    )
                }

                NativeAdType.EXPRESS_FEED_AD -> {
                    // Uses the same position-type rule as getApiNativeLoader: only values 3, 4, 5
                    // and 6 build a loader for express feed.
                    if (adInfo.adPositionType == 5 || adInfo.adPositionType == 6 || adInfo.adPositionType == 3 || adInfo.adPositionType == 4) {
                        OblatixNativeApiAdLoader(
                            activity,
                            adInfo,
                            loadListener,
                            param.width,
                            param.height,
                            param.adCount,
                            biddingListener,
                            true,
                            true
                        )
                    } else {
                        adLog("AdLoaderManager, getRtbNativeApiAdLoader 类型不支持")
                        null
                    }
                }

                NativeAdType.NATIVE_BANNER_AD -> {
                    OblatixNativeApiAdLoader(activity, adInfo, loadListener, param.width, param.height, param.adCount, biddingListener, true, true)
                }

                NativeAdType.EXPRESS_DRAW_FEED_AD -> {
                    OblatixDexClassLoader.newOblatixAdLoader(
                        "com.oblatix.adsdk.biz.loader.api.NativeApiAdLoader", activity, adInfo, container, loadListener,
                        param.nativeAdLoadCallback, bid, param.width, param.height, param.adCount, biddingListener, true, true
                    )
                }

                else -> {
                    adLog("AdLoaderManager, getRtbNativeApiAdLoader 类型不支持")
                    null
                }
            }
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, getRtbNativeApiAdLoader return null")
        }
        return null
    }

    /**
     * 获取Sdk开屏广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param container 容器
     * @param param 广告位信息
     * @return OblatixAdLoader
     */
    fun getRtbSplashSdkAdLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        container: ViewGroup?,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        detectorListener: AdDetectorListener?,
        biddingListener: RTBBiddingAdListener?,
    ): OblatixAdLoader? {
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        runCatching {
            // The RTB SDK paths forward the bidding listener and pass true for the two trailing
            // flags, where the plain SDK paths pass the caller's loadOnly or preload and false.
            return getLoader(adInfo.adType)?.getSdkSplashLoader(
                activity, adInfo, container, param, loadListener, detectorListener, biddingListener, true, true
            ).apply {
                if (this == null) {
                    adLog("AdLoaderManager, ${adInfo.adType} getRtbSplashSdkAdLoader null")
                }
            }
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, ${adInfo.adType} getRtbSplashSdkAdLoader null")
        }
        return null
    }

    /**
     * 获取Sdk Banner广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param container 容器
     * @param param 广告位信息
     * @return OblatixAdLoader
     */
    fun getRtbBannerSdkAdLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        container: ViewGroup?,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        biddingListener: RTBBiddingAdListener?,
    ): OblatixAdLoader? {
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        runCatching {
            // Uses the same lookup by adType as getSdkBannerLoader. The difference is the
            // forwarded bidding listener and the trailing flags, which are both fixed at true.
            return getLoader(adInfo.adType)?.getSdkBannerLoader(activity, adInfo, container, param, loadListener, biddingListener, true, true)
                .apply {
                    if (this == null) {
                        adLog("AdLoaderManager, ${adInfo.adType} getRtbBannerSdkAdLoader null")
                    }
                }
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, ${adInfo.adType} getRtbBannerSdkAdLoader null")
        }
        return null
    }

    /**
     * 获取Sdk激励广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param param 广告位信息
     * @param loadListener 加载回调
     * @param rewardAdListener 激励回调
     * @return OblatixAdLoader
     */
    fun getRtbRewardSdkAdLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        rewardAdListener: RewardAdListener?,
        biddingListener: RTBBiddingAdListener?,
    ): OblatixAdLoader? {
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        // Like getSdkRewardLoader, this copies param.mediaExtra before the lookup, so the source
        // loader receives it on adInfo.
        adInfo.mediaExtra = param.mediaExtra
        runCatching {
            return getLoader(adInfo.adType)?.getSdkRewardLoader(
                activity, adInfo, bid, param, loadListener, rewardAdListener, biddingListener, true, true
            ).apply {
                if (this == null) {
                    adLog("AdLoaderManager, ${adInfo.adType} getRtbRewardSdkAdLoader null")
                }
            }
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, ${adInfo.adType} getRtbRewardSdkAdLoader null")
        }
        return null
    }

    /**
     * 获取Sdk插屏广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param param 广告位信息
     * @param loadListener 加载回调
     * @return OblatixAdLoader
     */
    fun getRtbScreenSdkAdLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        biddingListener: RTBBiddingAdListener?,
    ): OblatixAdLoader? {
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        // Copies mediaExtra here as well, matching getSdkScreenLoader, before the loader for
        // adType is looked up.
        adInfo.mediaExtra = param.mediaExtra
        runCatching {
            return getLoader(adInfo.adType)?.getSdkScreenLoader(activity, adInfo, param, loadListener, biddingListener, true, true)
                .apply {
                    if (this == null) {
                        adLog("AdLoaderManager, ${adInfo.adType} getRtbScreenSdkAdLoader null")
                    }
                }
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, ${adInfo.adType} getRtbScreenSdkAdLoader null")
        }
        return null
    }

    /**
     * 获取Sdk原生广告View
     * @param activity 上下文
     * @param adInfo ad
     * @param container 容器
     * @param param 广告位信息
     * @return OblatixAdLoader
     */
    fun getRtbNativeSdkAdLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        nativeAdType: NativeAdType,
        container: ViewGroup?,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        biddingListener: RTBBiddingAdListener?,
    ): OblatixAdLoader? {
        adInfo.fetchTimeout = getFetchTimeout(param)
        adInfo.appReqId = bid
        runCatching {
            // The type-to-method mapping matches getSdkNativeLoader: express feed, native feed,
            // native banner and express draw feed each call their own method. The difference is
            // the forwarded bidding listener and the two trailing flags fixed at true.
            when (nativeAdType) {
                NativeAdType.EXPRESS_FEED_AD -> {
                    return getLoader(adInfo.adType)?.getSdkFeedLoader(
                        activity, adInfo, nativeAdType, container, param, bid, loadListener, biddingListener, true, true
                    ).apply {
                        if (this == null) {
                            adLog("AdLoaderManager, ${adInfo.adType} getRtbNativeSdkAdLoader null")
                        }
                    }
                }

                NativeAdType.NATIVE_FEED_AD -> {
                    return getLoader(adInfo.adType)?.getSdkFeedNativeLoader(
                        activity, adInfo, nativeAdType, container, param, bid, loadListener, biddingListener, true, true
                    ).apply {
                        if (this == null) {
                            adLog("AdLoaderManager, ${adInfo.adType} getRtbNativeSdkAdLoader null")
                        }
                    }
                }

                NativeAdType.NATIVE_BANNER_AD -> {
                    return getLoader(adInfo.adType)?.getSdkBannerNativeLoader(
                        activity, adInfo, nativeAdType, container, param, bid, loadListener, biddingListener, true, true
                    ).apply {
                        if (this == null) {
                            adLog("AdLoaderManager, ${adInfo.adType} getRtbNativeSdkAdLoader null")
                        }
                    }
                }

                NativeAdType.EXPRESS_DRAW_FEED_AD -> {
                    return getLoader(adInfo.adType)?.getSdkDrawNativeLoader(
                        activity, adInfo, nativeAdType, container, param, bid, loadListener, biddingListener, true, true
                    ).apply {
                        if (this == null) {
                            adLog("AdLoaderManager, ${adInfo.adType} getRtbNativeSdkAdLoader null")
                        }
                    }
                }

                else -> {
                    // Any other native type is logged twice and ends at the final return null,
                    // just as a thrown exception does.
                    adLog("AdLoaderManager, getRtbNativeSdkAdLoader NativeAdType:$nativeAdType not support")
                    adLog("AdLoaderManager, ${adInfo.adType} getRtbNativeSdkAdLoader null")
                }
            }
        }.onFailure {
            it.printStackTrace()
            adLog("AdLoaderManager, ${adInfo.adType} getRtbNativeSdkAdLoader null")
        }
        return null
    }
}
