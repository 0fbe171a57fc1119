/*
 * Implements NotificationService by passing most calls to helpers in this module: badge updates,
 * the switch check, clearing the countdown notification, handing config to LocalPushManager, and
 * stopping local push. register is the only method with its own logic; it may start voice playback
 * depending on two stored values.
 */
package com.dz.business.notification

import android.content.Context
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.notification.NotificationService
import com.dz.business.base.utils.Playgoldvoice
import com.dz.business.notification.local.LocalPushManager
import com.dz.business.notification.utils.AppIconBadgeUtils
import com.dz.business.notification.utils.NotificationSwitchUtils
import com.dz.business.notification.work.CountDownTImeNotification
import com.dz.foundation.base.utils.LogUtil

class NotificationServiceImpl : NotificationService {

    /**
     * The flag and JSON string go to the badge helper unchanged.
     */
    override fun showNotification(context: Context, flag: Int, beanJsonStr: String) {
        AppIconBadgeUtils.updateBadge(context, flag, beanJsonStr)
    }

    override fun isNotificationEnabled(): Boolean {
        return NotificationSwitchUtils.isEnabled()
    }

    override fun register(context: Context) {
        //观察语音听闻状态
        LogUtil.d("subscribeVoicePlayStatus", "subscribeVoicePlayStatus = ${BBaseMC.lastPosition}")
        LogUtil.d("subscribeVoicePlayStatus", "voicePlayStatus = ${AppSettings.voicePlayStatus()}")
        // Playback starts only when both values equal 1. For example, a voicePlayStatus of 1 with
        // a lastPosition of 0 skips it.
        if (AppSettings.voicePlayStatus() == 1 && BBaseMC.lastPosition == 1) Playgoldvoice.play(context)
    }

    override fun clearAll() {
        CountDownTImeNotification.clear()
    }

    override fun updateConfig(bean: CommonConfigBean) {
        LogUtil.d(
            "LocalPushManager",
            "saveConfig:$bean"
        )
        // The config is logged before it is handed to LocalPushManager.
        LocalPushManager.updateConfig(bean)
    }

    override fun cancelNotification(context: Context, flag: Int) {
        LocalPushManager.stop(context)
    }

}
