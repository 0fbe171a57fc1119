/*
 * Builds ad SDK components (initializers, loaders, bidding objects and ad loaders) from a class
 * name by reflection and returns them as their shared interfaces. Every factory first resolves the
 * class through loadDexClass. That method starts the dex loader setup once an application context
 * exists, then tries the dex loader and falls back to the application's ClassLoader. The factory
 * then calls the public constructor whose parameter types match exactly, and returns the instance
 * only if it implements the expected type. Any failure is reported to SdkClientManager.reportAdDex
 * with a code from OblatixDexConstants, and the factory returns null.
 */
package com.oblatix.adsdk.app

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.oblatix.adsdk.biz.NativeAdLoadCallback
import com.oblatix.adsdk.biz.bidding.AdSdkBidding
import com.oblatix.adsdk.biz.detector.AdDetectorListener
import com.oblatix.adsdk.biz.initializer.AdSdkInitializer
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.AdSdkLoader
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.loader.config.SplashAdLoadConfig
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.biz.param.BannerSize
import com.oblatix.adsdk.biz.param.DisplayType
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.res.AdResourceLoadListener
import com.oblatix.adsdk.res.AdVideoDownloadListener
import com.oblatix.adsdk.rtb.RTBBiddingAdListener

import dalvik.system.DexClassLoader

object OblatixDexClassLoader {

    /**
     * Set only after a call that found a non-null application, so if the application is still null
     * on the first lookup, setup is tried again on the next one.
     */
    private var initDexClassLoader = false

    /**
     * Tried first by loadDexClass. While it is null the safe call yields null and the lookup moves
     * on to the application's ClassLoader.
     */
    private var dexClassLoader: DexClassLoader? = null

    // 优先从dex加载类，失败时回退到应用的ClassLoader
    private fun loadDexClass(className: String): Class<*>? {
        // If the application is null, both lookups yield null without throwing. The method then
        // returns null silently, and the calling factory also returns null with no report, because
        // clazz?.getConstructor short-circuits.
        val context = OblatixAdDataInstance.application
        if (context != null && !initDexClassLoader) {
            initDexClassLoader(context)
            initDexClassLoader = true
        }
        var clazz: Class<*>? = null
        try {
            clazz = dexClassLoader?.loadClass(className)
            // Reached only when the dex lookup produced null, which with the shown code means
            // dexClassLoader is null.
            if (clazz == null) {
                clazz = context?.classLoader?.loadClass(className)
            }
        } catch (t: Throwable) {
            // One catch covers both lookups, so a throw from either is reported with code 64 and
            // detail "className:stackTrace", and null is returned. The calling factory then
            // returns null without a second report.
            SdkClientManager.reportAdDex(OblatixDexConstants.AD_CLASS_LOAD_FAIL, -1, "$className:${t.stackTraceToString()}")
        }
        return clazz
    }

    // 当前不创建dex加载器，类均由应用的ClassLoader加载
    fun initDexClassLoader(context: Context?) {
    }

    /**
     * Needs a public no-argument constructor. If it is missing, getConstructor throws
     * NoSuchMethodException, which is reported as AD_CLASS_CREATE_FAIL (65). A class that loads
     * but is not an AdSdkInitializer gives null with no report.
     */
    fun newAdSdkInitializer(className: String): AdSdkInitializer? {
        try {
            val clazz = loadDexClass(className)
            val instance = clazz?.getConstructor()?.newInstance()
            if (instance is AdSdkInitializer) {
                return instance
            }
        } catch (t: Throwable) {
            SdkClientManager.reportAdDex(OblatixDexConstants.AD_CLASS_CREATE_FAIL, -1, "$className:${t.stackTraceToString()}")
        }
        return null
    }

    /**
     * Same rules as newAdSdkInitializer: public no-arg constructor, code 65 on a failed lookup or
     * construction, and null without a report if the instance is not an AdSdkLoader.
     */
    fun newAdSdkLoader(className: String): AdSdkLoader? {
        try {
            val clazz = loadDexClass(className)
            val instance = clazz?.getConstructor()?.newInstance()
            if (instance is AdSdkLoader) {
                return instance
            }
        } catch (t: Throwable) {
            SdkClientManager.reportAdDex(OblatixDexConstants.AD_CLASS_CREATE_FAIL, -1, "$className:${t.stackTraceToString()}")
        }
        return null
    }

    /**
     * Same flow as the other no-arg factories, with the result checked against AdSdkBidding.
     */
    fun newAdSdkBidding(className: String): AdSdkBidding? {
        try {
            val clazz = loadDexClass(className)
            val instance = clazz?.getConstructor()?.newInstance()
            if (instance is AdSdkBidding) {
                return instance
            }
        } catch (t: Throwable) {
            SdkClientManager.reportAdDex(OblatixDexConstants.AD_CLASS_CREATE_FAIL, -1, "$className:${t.stackTraceToString()}")
        }
        return null
    }

    /**
     * Overloads differ only in the constructor signature they look up, and getConstructor matches
     * the declared parameter types exactly and in order. Int::class.java and Boolean::class.java
     * are the primitive int and boolean types, so the target constructor must take non-null
     * Int/Boolean in those positions. The nullable listeners can be passed as null.
     */
    fun newOblatixAdLoader(
        className: String,
        activity: Context,
        adInfo: AdvertisementInfo,
        adContainer: ViewGroup,
        adConfig: SplashAdLoadConfig,
        adWidth: Int,
        adHeight: Int,
        isColdSplash: Boolean,
        loaderListener: AdLoaderListener?,
        detectorListener: AdDetectorListener?,
        adVideoDownloadListener: AdVideoDownloadListener?
    ): OblatixAdLoader? {
        try {
            val clazz = loadDexClass(className)
            // An exception thrown inside the target constructor arrives as an
            // InvocationTargetException from newInstance. The catch below reports it as code 65.
            val instance = clazz?.getConstructor(
                Context::class.java,
                AdvertisementInfo::class.java,
                ViewGroup::class.java,
                SplashAdLoadConfig::class.java,
                Int::class.java,
                Int::class.java,
                Boolean::class.java,
                AdLoaderListener::class.java,
                AdDetectorListener::class.java,
                AdVideoDownloadListener::class.java
            )?.newInstance(
                activity,
                adInfo,
                adContainer,
                adConfig,
                adWidth,
                adHeight,
                isColdSplash,
                loaderListener,
                detectorListener,
                adVideoDownloadListener
            )
            if (instance is OblatixAdLoader) {
                return instance
            }
        } catch (t: Throwable) {
            SdkClientManager.reportAdDex(OblatixDexConstants.AD_CLASS_CREATE_FAIL, -1, "$className:${t.stackTraceToString()}")
        }
        return null
    }

    /**
     * Same lookup without the cold-splash flag and the video download listener: eight parameters,
     * ending with the two listeners.
     */
    fun newOblatixAdLoader(
        className: String,
        activity: Context,
        adInfo: AdvertisementInfo,
        adContainer: ViewGroup,
        adConfig: SplashAdLoadConfig,
        adWidth: Int,
        adHeight: Int,
        loaderListener: AdLoaderListener?,
        detectorListener: AdDetectorListener?
    ): OblatixAdLoader? {
        try {
            val clazz = loadDexClass(className)
            val instance = clazz?.getConstructor(
                Context::class.java,
                AdvertisementInfo::class.java,
                ViewGroup::class.java,
                SplashAdLoadConfig::class.java,
                Int::class.java,
                Int::class.java,
                AdLoaderListener::class.java,
                AdDetectorListener::class.java
            )?.newInstance(
                activity,
                adInfo,
                adContainer,
                adConfig,
                adWidth,
                adHeight,
                loaderListener,
                detectorListener
            )
            if (instance is OblatixAdLoader) {
                return instance
            }
        } catch (t: Throwable) {
            SdkClientManager.reportAdDex(OblatixDexConstants.AD_CLASS_CREATE_FAIL, -1, "$className:${t.stackTraceToString()}")
        }
        return null
    }

    /**
     * List::class.java is java.util.List, so the constructor must declare List itself and not a
     * concrete list type. The element type is erased and not checked. adContainer may be null
     * here.
     */
    fun newOblatixAdLoader(
        className: String,
        activity: Context,
        adInfo: AdvertisementInfo,
        adInfoList: List<AdvertisementInfo>,
        adContainer: ViewGroup?,
        bannerSize: BannerSize,
        loaderListener: AdLoaderListener?,
        resourceLoadListener: AdResourceLoadListener?,
        biddingListener: RTBBiddingAdListener?,
        displayType: DisplayType
    ): OblatixAdLoader? {
        try {
            val clazz = loadDexClass(className)
            // The target constructor's parameter order must match this array: Context, info, list,
            // container, size, the three listeners, then DisplayType.
            val instance = clazz?.getConstructor(
                Context::class.java,
                AdvertisementInfo::class.java,
                List::class.java,
                ViewGroup::class.java,
                BannerSize::class.java,
                AdLoaderListener::class.java,
                AdResourceLoadListener::class.java,
                RTBBiddingAdListener::class.java,
                DisplayType::class.java
            )?.newInstance(
                activity,
                adInfo,
                adInfoList,
                adContainer,
                bannerSize,
                loaderListener,
                resourceLoadListener,
                biddingListener,
                displayType
            )
            if (instance is OblatixAdLoader) {
                return instance
            }
        } catch (t: Throwable) {
            SdkClientManager.reportAdDex(OblatixDexConstants.AD_CLASS_CREATE_FAIL, -1, "$className:${t.stackTraceToString()}")
        }
        return null
    }

    /**
     * Same as the previous overload but without the RTB bidding listener, so the target
     * constructor has eight parameters.
     */
    fun newOblatixAdLoader(
        className: String,
        activity: Context,
        adInfo: AdvertisementInfo,
        adInfoList: List<AdvertisementInfo>,
        adContainer: ViewGroup?,
        bannerSize: BannerSize,
        loaderListener: AdLoaderListener?,
        resourceLoadListener: AdResourceLoadListener?,
        displayType: DisplayType
    ): OblatixAdLoader? {
        try {
            val clazz = loadDexClass(className)
            val instance = clazz?.getConstructor(
                Context::class.java,
                AdvertisementInfo::class.java,
                List::class.java,
                ViewGroup::class.java,
                BannerSize::class.java,
                AdLoaderListener::class.java,
                AdResourceLoadListener::class.java,
                DisplayType::class.java
            )?.newInstance(
                activity,
                adInfo,
                adInfoList,
                adContainer,
                bannerSize,
                loaderListener,
                resourceLoadListener,
                displayType
            )
            if (instance is OblatixAdLoader) {
                return instance
            }
        } catch (t: Throwable) {
            SdkClientManager.reportAdDex(OblatixDexConstants.AD_CLASS_CREATE_FAIL, -1, "$className:${t.stackTraceToString()}")
        }
        return null
    }

    /**
     * Looks up a constructor declared with Activity, not Context. A class that only declares a
     * Context constructor fails with NoSuchMethodException and is reported as code 65.
     */
    fun newOblatixAdLoader(
        className: String,
        activity: Activity,
        adInfo: AdvertisementInfo,
        adContainer: ViewGroup,
        bannerSize: BannerSize,
        adCount: Int,
        loaderListener: AdLoaderListener?
    ): OblatixAdLoader? {
        try {
            val clazz = loadDexClass(className)
            val instance = clazz?.getConstructor(
                Activity::class.java,
                AdvertisementInfo::class.java,
                ViewGroup::class.java,
                BannerSize::class.java,
                Int::class.java,
                AdLoaderListener::class.java
            )?.newInstance(
                activity,
                adInfo,
                adContainer,
                bannerSize,
                adCount,
                loaderListener
            )
            if (instance is OblatixAdLoader) {
                return instance
            }
        } catch (t: Throwable) {
            SdkClientManager.reportAdDex(OblatixDexConstants.AD_CLASS_CREATE_FAIL, -1, "$className:${t.stackTraceToString()}")
        }
        return null
    }

    /**
     * Activity-based overload that adds an RTB bidding listener as the last parameter. The
     * container is nullable here, unlike the previous overload.
     */
    fun newOblatixAdLoader(
        className: String,
        activity: Activity,
        adInfo: AdvertisementInfo,
        adContainer: ViewGroup?,
        bannerSize: BannerSize,
        adCount: Int,
        loaderListener: AdLoaderListener?,
        biddingListener: RTBBiddingAdListener?
    ): OblatixAdLoader? {
        try {
            val clazz = loadDexClass(className)
            val instance = clazz?.getConstructor(
                Activity::class.java,
                AdvertisementInfo::class.java,
                ViewGroup::class.java,
                BannerSize::class.java,
                Int::class.java,
                AdLoaderListener::class.java,
                RTBBiddingAdListener::class.java
            )?.newInstance(
                activity,
                adInfo,
                adContainer,
                bannerSize,
                adCount,
                loaderListener,
                biddingListener
            )
            if (instance is OblatixAdLoader) {
                return instance
            }
        } catch (t: Throwable) {
            SdkClientManager.reportAdDex(OblatixDexConstants.AD_CLASS_CREATE_FAIL, -1, "$className:${t.stackTraceToString()}")
        }
        return null
    }

    /**
     * The three ints are matched by position only (width, height, adCount). Passing them in a
     * different order still finds the constructor and is not detected.
     */
    fun newOblatixAdLoader(
        className: String,
        activity: Context,
        advertisementInfo: AdvertisementInfo,
        adContainer: ViewGroup?,
        loaderListener: AdLoaderListener?,
        loadCallback: NativeAdLoadCallback?,
        bid: String,
        width: Int,
        height: Int,
        adCount: Int,
        biddingListener: RTBBiddingAdListener?,
        preload: Boolean,
        isRTB: Boolean
    ): OblatixAdLoader? {
        try {
            val clazz = loadDexClass(className)
            // Twelve constructor parameters: Context, info, container, loader listener, native
            // callback, bid String, three ints, bidding listener and two booleans.
            val instance = clazz?.getConstructor(
                Context::class.java,
                AdvertisementInfo::class.java,
                ViewGroup::class.java,
                AdLoaderListener::class.java,
                NativeAdLoadCallback::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                RTBBiddingAdListener::class.java,
                Boolean::class.java,
                Boolean::class.java
            )?.newInstance(
                activity,
                advertisementInfo,
                adContainer,
                loaderListener,
                loadCallback,
                bid,
                width,
                height,
                adCount,
                biddingListener,
                preload,
                isRTB
            )
            if (instance is OblatixAdLoader) {
                return instance
            }
        } catch (t: Throwable) {
            SdkClientManager.reportAdDex(OblatixDexConstants.AD_CLASS_CREATE_FAIL, -1, "$className:${t.stackTraceToString()}")
        }
        return null
    }

    /**
     * Same as the previous native-style overload without the NativeAdLoadCallback and bid string,
     * leaving ten constructor parameters.
     */
    fun newOblatixAdLoader(
        className: String,
        activity: Context,
        advertisementInfo: AdvertisementInfo,
        adContainer: ViewGroup?,
        loaderListener: AdLoaderListener?,
        width: Int,
        height: Int,
        adCount: Int,
        biddingListener: RTBBiddingAdListener?,
        preload: Boolean,
        isRTB: Boolean
    ): OblatixAdLoader? {
        try {
            val clazz = loadDexClass(className)
            val instance = clazz?.getConstructor(
                Context::class.java,
                AdvertisementInfo::class.java,
                ViewGroup::class.java,
                AdLoaderListener::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                RTBBiddingAdListener::class.java,
                Boolean::class.java,
                Boolean::class.java
            )?.newInstance(
                activity,
                advertisementInfo,
                adContainer,
                loaderListener,
                width,
                height,
                adCount,
                biddingListener,
                preload,
                isRTB
            )
            if (instance is OblatixAdLoader) {
                return instance
            }
        } catch (t: Throwable) {
            SdkClientManager.reportAdDex(OblatixDexConstants.AD_CLASS_CREATE_FAIL, -1, "$className:${t.stackTraceToString()}")
        }
        return null
    }
}
