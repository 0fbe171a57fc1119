package com.dz.platform.ad.callback

import com.lanvivio.base.data.constant.AdActionType
import com.lanvivio.base.jump.AdJumpDetectInfo
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.sky.SkyAdWrapper

/**
 * 广告行为监听器
 *
 * 定义了广告相关的各种行为回调，包括广告展示、点击、关闭、跳过、完成、奖励、
 * 链接事件、动作执行、播放进度、暂停、恢复以及跳转检测等事件。
 */
interface AdActionListener {
    /**
     * 广告展示时触发的回调
     *
     * @param adData 展示的广告数据
     */
    fun onAdShow(adData: SkyAd?)

    /**
     * 广告被点击时触发的回调
     *
     * @param adData 被点击的广告数据
     */
    fun onAdClick(adData: SkyAd?)

    /**
     * 广告关闭时触发的回调
     *
     * @param adData 关闭的广告数据
     */
    fun onAdClose(adData: SkyAd?)

    /**
     * 广告被跳过时触发的回调，默认不执行任何操作
     *
     * @param adData 被跳过的广告数据
     */
    fun onAdSkip(adData: SkyAd?) {
    }

    /**
     * 广告播放完成时触发的回调
     *
     * @param adData 播放完成的广告
     */
    fun onAdFinish(adData: SkyAd?)

    /**
     * 广告加载完成时触发的回调，携带加载完成的广告数据
     *
     * @param adData 加载完成的广告数据
     */
    fun onSkyAdLoaded(adData: SkyAdWrapper?)

    /**
     * 广告加载失败时触发的回调，携带失败的广告数据
     *
     * @param adData 加载失败的广告数据
     */
    fun onSkyAdError(adData: SkyAdWrapper?)

    /**
     * 广告获得奖励时触发的回调
     *
     * @param adData 获得奖励的广告数据
     */
    fun onAdReward(adData: SkyAd?) {
    }

    /**
     * 广告中的链接被点击时触发的回调，携带链接类型和值
     *
     * @param adData 具备link的广告数据
     * @param type 链接的类型
     * @param url 链接的值
     */
    fun onAdLinkEvent(adData: SkyAd?, type: String?, url: String?)

    /**
     * 广告执行特定动作时触发的回调，携带动作类型，默认不执行任何操作
     *
     * @param adData 执行动作的广告数据
     * @param type 广告动作的类型
     */
    fun onAdAction(adData: SkyAd?, type: AdActionType?) {
    }

    /**
     * 广告播放进度更新时触发的回调，携带是否播放完毕和当前播放位置，默认不执行任何操作
     *
     * @param adData 播放进度的广告数据
     * @param isFinish 是否播放完毕
     * @param progress 当前播放位置
     */
    fun onAdPlayProgress(adData: SkyAd?, isFinish: Boolean, progress: Long) {
    }

    /**
     * 广告暂停时触发的回调
     *
     * @param adData 暂停的广告数据
     */
    fun onAdPause(adData: SkyAd?)

    /**
     * 广告恢复播放时触发的回调
     *
     * @param adData 恢复播放的广告数据
     */
    fun onAdResume(adData: SkyAd?)

    /**
     * 检测到广告跳转时触发的回调，携带跳转信息，默认不执行任何操作
     *
     * @param adData 发生跳转的广告数据
     * @param info 跳转检测信息
     */
    fun onAdJumpDetect(adData: SkyAd?, info: AdJumpDetectInfo) {
    }

    /**
     * 广告跳转后回到应用时触发的回调，携带跳转是否成功与离开的时长，默认不执行任何操作
     */
    fun onAdJumpBack(adData: SkyAd?, success: Boolean, timeMs: Long) {
    }
}
