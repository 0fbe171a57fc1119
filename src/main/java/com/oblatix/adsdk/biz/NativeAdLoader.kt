/*
 * Lifecycle of a native ad: load reports through NativeAdLoadCallback, then show or getAdView,
 * then destroy.
 */
package com.oblatix.adsdk.biz

import android.app.Activity
import android.view.View

interface NativeAdLoader {

    /**
     * 加载广告，会通过NativeAdLoadCallback对象返回出去
     */
    fun load()

    /**
     * 展示广告
     */
    fun show(activity: Activity?)

    /**
     * The return type is nullable, so callers must handle having no view.
     */
    fun getAdView():View?

    /**
     * 销毁广告，释放资源
     */
    fun destroy()
}
