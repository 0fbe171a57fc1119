/*
 * Events from a native ad view: render result, removal, click, show and player-state change.
 */
package com.oblatix.adsdk.biz

import android.view.View

interface TTNativeAdCallBack {
    // 广告渲染成功
    fun onRenderSuccess(view: View?)

    // 广告渲染失败
    fun onRenderFailed()

    // 广告删除
    fun onAdRemove()

    // 广告点击
    fun onAdClicked()

    // 广告展示
    fun onAdShow(view: View?)

    /**
     * The player state arrives as a raw Int rather than an enum.
     */
    fun onPlayerStateChange(state:Int)

}
