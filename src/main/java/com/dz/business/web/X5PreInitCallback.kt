/*
 * Handles X5 pre-initialization results: core completion sets x5CoreState to 7 and posts it to the
 * web progress event, while view completion is only logged.
 */
package com.dz.business.web

import com.dz.business.base.web.WebEvents
import com.dz.foundation.base.utils.LogUtil
import com.tencent.smtt.sdk.QbSdk

/**
 * X5内核预初始化回调实现类
 */
internal class X5PreInitCallback(private val mTag: String) : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {
        LogUtil.logInfo(mTag, "X5内核初始化完成")
        x5CoreState = 7
        WebEvents.webEvents.progressEvent.postValue(x5CoreState)
    }

    override fun onViewInitFinished(isX5Used: Boolean) {
        LogUtil.logInfo(mTag, "X5内核初始化完成. 是否使用x5内核：$isX5Used")
    }
}
