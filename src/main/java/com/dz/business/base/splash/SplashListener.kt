package com.dz.business.base.splash

/**
 * 开屏广告事件监听类。
 */
interface SplashListener {

    /**
     * 开屏广告展示时触发。
     */
    fun onShow()

    /**
     * 开屏广告关闭时触发。
     */
    fun onDismiss()

    /**
     * 开屏广告展示或加载过程中发生错误时触发。
     *
     * @param msg 错误描述信息。
     */
    fun onError(msg: String)
}
