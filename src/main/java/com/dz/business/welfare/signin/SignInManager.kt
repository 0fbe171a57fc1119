package com.dz.business.welfare.signin

import com.dz.business.base.welfare.WelfareEvents
import com.dz.foundation.base.utils.LogUtil

/**
 * 签到状态：刷新时通知福利页重新拉取任务（签到在任务列表里）。
 */
object SignInManager {

    private var initialized = false

    fun init() {
        initialized = true
    }

    fun refresh(callback: (() -> Unit)?) {
        if (!initialized) return
        LogUtil.logDebug("SignInManager", "刷新签到状态")
        WelfareEvents.getInstance().welfareConfigEvent().post("refresh")
        callback?.invoke()
    }
}
