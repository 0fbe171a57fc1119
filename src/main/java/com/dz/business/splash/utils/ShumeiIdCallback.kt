package com.dz.business.splash.utils

import com.dz.business.base.data.AppSettings
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LogUtil
import com.ishumei.smantifraud.SmAntiFraud

/**
 * Error is counted and reported only while no value is held in smid; once it is set, later
 * errors are ignored.
 */
class ShumeiIdCallback : SmAntiFraud.IServerSmidCallback {
    override fun onError(error: Int) {
        AppSettings.instance.run {
            val isSmidNotEmpty =
                smid?.isNotBlank() ?: false
            if (!isSmidNotEmpty) {
                var errorCount = smidErrorCount()
                // The incremented count is stored in smidErrorCount, so each reported error raises it
                // by one.
                errorCount++
                smidErrorCount = errorCount
                DzTrackEvents.adClose()
                    .error()
                    .setMessage("数美获取boxId错误")
                    .setDetail("获取次数：$smidFetchCount，" +
                            " 失败次数：${smidErrorCount()}，onError: "
                            + describeError(error) + "(" + error + ")")
                    .track()
            }
        }

    }

    override fun onSuccess(boxId: String) {
        AppSettings.instance.run {
            LogUtil.logDebug("shumei", "onSuccess=${boxId} ${smid}")
            // Writes shumeiId and the current time only when the id differs from smid.
            if (smid != (boxId)) {
                shumeiId = boxId
                smidSavedTime =  System.currentTimeMillis()
            }
        }

    }

}
