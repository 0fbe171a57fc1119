package com.dz.business.video.unlock.ad.loader

import com.dz.business.video.unlock.ad.UnlockAdBean
import com.dz.platform.ad.callback.AdEventCallback

/**
 * 解锁广告关闭回调接口
 * 
 * 用于监听广告关闭事件及关闭后的业务处理结果，继承基础广告事件回调接口
 * 
 */
interface UnlockAdCloseCallback : AdEventCallback<UnlockAdBean> {
    /**
     * 广告关闭回调
     * 
     * @param isSkip 是否跳过广告
     */
    fun onClose(isSkip: Boolean)

    /**
     * 广告处理结果回调
     *
     * @param success 处理是否成功
     * @param errorExt 错误信息（如果有）
     */
    fun onAdResult(success: Boolean, errorExt: String?)
}
