package com.dz.business.welfare

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ColdStartOperationVo
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.router.SchemeRouter

/**
 * 冷启动福利弹窗：延时后或立即（按 delayedShow）打开配置的 deep link，每天一次（次数记在 heartbeatInterval，跨天由 WelfareDialogManager 清零）。
 */
class SaveConfigTask(private val config: ColdStartOperationVo) : Runnable {
    override fun run() {
        if (AppSettings.getHeartbeatInterval() > 0) {
            LogUtil.logDebug("WelfareDialogManager", "今日已展示，id=${config.id}")
            return
        }
        val deepLink = config.deepLink?.toString() ?: return
        AppSettings.setHeartbeatInterval(AppSettings.getHeartbeatInterval() + 1)
        AppSettings.setLastRenewTime(System.currentTimeMillis())
        SchemeRouter.dispatchUrl(deepLink)
    }
}
