package com.dz.business.splash.utils

import com.dz.business.base.data.AppSettings
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LogUtil
import com.ishumei.smantifraud.SmAntiFraud

/**
 * Error is counted and reported only while no value is held in menuLabel; once it is set, later
 * errors are ignored.
 */
class ShumeiIdCallback : SmAntiFraud.IServerSmidCallback {
    override fun onError(error: Int) {
        AppSettings.instance.run {
            val isSmidNotEmpty =
                menuLabel?.isNotBlank() ?: false
            if (!isSmidNotEmpty) {
                var errorCount = smidErrorCount()
                // The incremented count is stored in feedDepth, so each reported error raises it
                // by one.
                errorCount++
                feedDepth = errorCount
                DzTrackEvents.adClose()
                    .error()
                    .setMessage("数美获取boxId错误")
                    .setDetail("获取次数：$pageIndex，" +
                            " 失败次数：${smidErrorCount()}，onError: "
                            + describeError(error) + "(" + error + ")")
                    .track()
            }
        }

    }

    override fun onSuccess(boxId: String) {
        AppSettings.instance.run {
            LogUtil.logDebug("shumei", "onSuccess=${boxId} ${menuLabel}")
            // Writes regionName and the current time only when the id differs from menuLabel.
            if (menuLabel != (boxId)) {
                regionName = boxId
                pingMillis =  System.currentTimeMillis()
            }
        }

    }

}
