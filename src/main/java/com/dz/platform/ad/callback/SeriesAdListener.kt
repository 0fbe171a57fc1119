package com.dz.platform.ad.callback

import com.lanvivio.base.jump.AdJumpDetectInfo
import com.lanvivio.base.jump.AdRegion
import com.dz.platform.ad.sky.SkyAdWrapper
import com.dz.platform.ad.sky.SplashAdWrapper

/**
 * 广告系列监听器接口
 *
 * 定义了与广告相关的各种事件回调，包括广告加载成功、
 * 加载失败、广告展示、广告点击、广告关闭、区域事件、
 * 奖励发放、链接事件、跳转、广告暂停、广告开始加载以及广告
 * 加载结束等事件。
 */
interface SeriesAdListener {
    /**
     * 当广告展示时触发的回调。
     *
     * @param adData 已展示的广告数据
     */
    fun onSeriesAdShow(adData: SplashAdWrapper)

    /**
     * 当广告被点击时触发的回调。
     *
     * @param adData 被点击的广告数据
     */
    fun onSeriesAdClick(adData: SplashAdWrapper)

    /**
     * 当广告关闭时触发的回调。
     *
     * @param adData 关闭的广告数据
     */
    fun onSeriesAdClose(adData: SplashAdWrapper)

    /**
     * 当广告中的链接被点击时触发的回调。
     *
     * @param adData 发生链接点击的广告数据
     * @param type 链接类型
     * @param url 链接地址
     */
    fun onSeriesAdLinkEvent(adData: SplashAdWrapper, type: String?, url: String?)

    /**
     * 当广告进入某个区域时触发的回调。
     *
     * @param adData 进入区域的广告数据
     * @param adRegion 广告区域
     * @param loadTime 广告加载耗时
     */
    fun onSeriesAdRegion(adData: SplashAdWrapper, adRegion: AdRegion, loadTime: Long)

    /**
     * 当广告加载成功时触发的回调。
     *
     * @param adData 加载成功的广告数据
     */
    fun onSkyAdLoaded(adData: SkyAdWrapper)

    /**
     * 当广告加载失败时触发的回调。
     *
     * @param adData 加载失败的广告数据
     */
    fun onSkyAdError(adData: SkyAdWrapper)

    /**
     * 当广告发放奖励时触发的回调。
     *
     * 此方法在广告提供奖励给用户时被调用，通知应用程序奖励的发放情况。
     *
     * @param adData 发放奖励的广告数据
     */
    fun onSeriesAdReward(adData: SplashAdWrapper)

    /**
     * 当广告尝试跳转到其他页面或应用时触发的回调。
     *
     * 此方法在广告跳转行为发生时被调用，提供跳转检测信息。
     *
     * @param adData 发起跳转的广告数据
     * @param adJumpDetectInfo 广告跳转的检测信息
     */
    fun onSeriesAdJump(adData: SplashAdWrapper, adJumpDetectInfo: AdJumpDetectInfo)

    /**
     * 当广告播放暂停时触发的回调。
     *
     * 此方法在广告播放被暂停时被调用，提供暂停时的广告数据。
     *
     * @param adData 暂停播放的广告数据
     */
    fun onSeriesAdPause(adData: SplashAdWrapper)

    /**
     * 当广告开始加载时触发的回调。
     *
     * 此方法在广告系列加载过程正式开始时被调用。
     */
    fun onSeriesStartLoad()

    /**
     * 当广告加载结束时触发的回调。
     *
     * 此方法在广告系列加载过程完成时被调用。
     */
    fun onSeriesEndLoad()
}
