/*
 * Checks a cold-start operation config and hands it to SaveConfigTask, either at once or after a
 * delay. A config with no id or no deep link is dropped with only a log line. When the last renew
 * time is not today, the heartbeat interval is first reset to zero, before any task runs.
 */
package com.dz.business.welfare

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ColdStartOperationVo
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.DateUtils
import com.dz.foundation.base.utils.LogUtil

object WelfareDialogManager {
    fun saveConfig(delayedShow: Boolean, config: ColdStartOperationVo) {
        if (config.id == null || config.deepLink.isNullOrEmpty()) {
            // 无效配置id直接不弹窗了
            LogUtil.logDebug("WelfareDialogManager", "saveConfig: 无效的弹窗配置id,deeplink不能为空")
            return
        }
        // 新的一天开始时清零
        if (!DateUtils.isToday(AppSettings.getLastRenewTime())) {
            AppSettings.setHeartbeatInterval(0)
        }
        if (delayedShow) {
            // The task runs after 2000 ms; without delayedShow it runs at once.
            TaskManager.runDelayed(2000, SaveConfigTask(config))
        } else {
            SaveConfigTask(config).run()
        }
    }

}
