package com.oblatix.adsdk.callback

import android.view.View

import androidx.annotation.Keep

/**
 * Every hook defaults to a no-op, onAdClose returns false, and onSplashAdClose defaults jumpToMain
 * to false. Subclasses therefore override only the events they need.
 */
@Keep
abstract class AdSdkCallBack {

    /**
     * 广告点击事件
     */
    open fun onAdClick() {}


    /**
     * 开屏广告关闭
     * @param jumpToMain 是否跳转首页
     *
     */
    open fun onSplashAdClose(jumpToMain: Boolean = false) {}

    /**
     * 倒计时结束
     */
    open fun onAdCountDownFinish() {}

    /**
     * 广告跳过
     */
    open fun onAdSkip() {}

    /**
     * 广告展示成功
     */
    open fun onAdExposed() {}

    /**
     * 广告为空
     */
    open fun onAdEmpty() {}

    /**
     * 广告加载成功
     */
    open fun onAdLoaded() {}

    /**
     * 广告加载失败
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    open fun onAdFail(errorCode: Int, errorMsg: String) {}

    /**
     * 广告关闭
     * @param view 广告视图
     */
    open fun onAdClose(view : View?) : Boolean = false

    /**
     * 广告渲染成功
     * @param view 广告视图
     * @param width 宽度
     * @param height 高度
     */
    open fun onAdRendered(view: View?, width: Float, height: Float) {}

    /**
     * deeplink回调
     * @param result
     */
    open fun onDeeplinkCallback(result: Boolean) {}
}
