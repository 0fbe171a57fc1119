/*
 * Holds the constants used when loading ad classes: dex directory and file names, a version string
 * and a minimum file size, the integer status codes (60 to 65) passed to
 * SdkClientManager.reportAdDex, and fully qualified class names in the form
 * OblatixDexClassLoader's factories take as className.
 */
package com.oblatix.adsdk.app

object OblatixDexConstants {

    // dex目录
    const val AD_DEX_DIR = "oblatix_ad_dex"

    // ad dex名称
    const val AD_DEX_NAME = "oblatix_ad_dex.jar"

    // ad dex版本号
    const val AD_DEX_VERSION = "0.0"

    // 最小dex文件大小
    const val AD_DEX_MIN_SIZE = 1024

    /**
     * Reported by OblatixDexClassLoader.loadDexClass when a class lookup throws.
     */
    const val AD_CLASS_LOAD_FAIL = 64

    /**
     * Reported by every OblatixDexClassLoader factory when constructor lookup, construction or
     * class loading inside it throws.
     */
    const val AD_CLASS_CREATE_FAIL = 65

    /**
     * These names must match the real fully qualified class names. A wrong string makes the lookup
     * fail, and the factory returns null.
     */
    const val StarsSdkInitializer = "com.oblatix.adsdk.biz.initializer.StarsSdkInitializer"

    const val StarsSdkLoader = "com.oblatix.adsdk.biz.loader.StarsSdkLoader"

    const val StarsSdkBidding = "com.oblatix.adsdk.biz.bidding.StarsSdkBidding"

    const val BannerApiAdLoader = "com.oblatix.adsdk.biz.loader.api.BannerApiAdLoader"

    const val SplashApiAdLoader = "com.oblatix.adsdk.biz.loader.api.SplashApiAdLoader"

    const val NativeApiAdLoader = "com.oblatix.adsdk.biz.loader.api.NativeApiAdLoader"

    const val BannerStarsAdLoader = "com.oblatix.adsdk.biz.loader.sdk.banner.BannerStarsAdLoader"

    const val SplashStarsAdLoader = "com.oblatix.adsdk.biz.loader.sdk.splash.SplashStarsAdLoader"

    const val PtgSdkInitializer = "com.oblatix.adsdk.biz.initializer.PtgSdkInitializer"

    const val PtgSdkLoader = "com.oblatix.adsdk.biz.loader.PtgSdkLoader"

    const val FeedNativeExpressPtgAdLoader = "com.oblatix.adsdk.biz.loader.sdk.native.FeedNativeExpressPtgAdLoader"

    const val SplashPtgAdLoader = "com.oblatix.adsdk.biz.loader.sdk.splash.SplashPtgAdLoader"

    /**
     * The RTB loaders live in a different package from the other loaders listed above.
     */
    const val RtbBannerApiAdLoader = "com.oblatix.adsdk.rtb.banner.RtbBannerApiAdLoader"

    const val RtbBannerStarsAdLoader = "com.oblatix.adsdk.rtb.banner.RtbBannerStarsAdLoader"

    // 加载dex文件失败
    const val AD_DEX_LOAD_FAIL = 63

    // 加载dex文件成功
    const val AD_DEX_LOAD_SUCCESS = 62

    // 广告jar下载目录
    const val AD_DOWNLOAD_DIR = "oblatix_ad_download"

    // 广告jar下载失败
    const val AD_DOWNLOAD_FAIL = 61

    // 广告jar下载成功
    const val AD_DOWNLOAD_SUCCESS = 60
}
