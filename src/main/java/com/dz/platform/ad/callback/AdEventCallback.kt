package com.dz.platform.ad.callback

import com.lanvivio.base.data.bean.sky.RewardCloseParams

/**
 * 广告事件回调接口 - 处理广告相关的各种事件
 *
 * 定义了广告在生命周期中可能产生的各种事件回调，包
 * 括广告显示、点击、失败、奖励关闭、关闭、
 * 曝光以及消失等事件
 *
 * @param T 广告数据类型
 */
interface AdEventCallback<T> {

    /**
     * 广告展示时触发的回调
     *
     * @param adData 展示的广告数据
     */
    fun onAdShown(adData: T)

    /**
     * 广告被点击时触发的回调
     *
     * @param adData 被点击的广告数据
     */
    fun onAdClicked(adData: T)

    /**
     * 广告加载或播放失败时触发的回调
     *
     * @param adData 失败的广告数据
     * @param code 失败错误码
     * @param msg 失败错误信息
     */
    fun onAdFailed(adData: T, code: Int, msg: String)

    /**
     * 广告关闭时触发的回调
     *
     * @param adData 关闭的广告数据
     */
    fun onAdClosed(adData: T)

    /**
     * 广告曝光时触发的回调，默认不执行任何操作
     *
     * @param ad 已曝光的广告数据
     */
    fun onAdExposed(ad: T) {
    }

    /**
     * 奖励广告关闭时触发的回调，携带发放的奖励信息
     *
     * @param adData 关闭的奖励广告数据
     * @param rewardParams 发放的奖励信息
     */
    fun onRewardClose(adData: T, rewardParams: RewardCloseParams?)

    /**
     * 获取广告相关的扩展信息，默认返回null
     *
     * @return 广告扩展信息的Map，默认为null
     */
    fun getExtras(): Map<String, Any?>? {
        // Null by default, meaning no extra values are supplied unless an implementation overrides
        // it.
        return null
    }

    /**
     * 广告消失时的回调，默认不执行任何操作
     *
     * @param ad 消失的广告数据
     */
    fun onAdDismissed(ad: T) {
    }

    /**
     * 检查广告数据是否有效，默认返回false
     *
     * @param ad 待检查的广告数据
     * @return true表示广告数据有效，false表示无效，默认为false
     */
    fun isAdValid(ad: T): Boolean {
        // Defaults to false, so an implementation that does not override this treats every ad as
        // invalid.
        return false
    }
}
