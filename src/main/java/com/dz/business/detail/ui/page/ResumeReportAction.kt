/*
 * A no-argument callable that logs and posts true to the welfare module's pendant exposure event.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.welfare.WelfareEvents
import com.dz.foundation.base.utils.LogUtil

/**
 * 延迟触发上报
 */
internal object ResumeReportAction : () -> Unit {
    override fun invoke() {
        LogUtil.logDebug("XXX","二级页-延迟1秒后上报挂件曝光")
        // 通知福利模块上报
        WelfareEvents.get().pendantExposureEvent.post(true)
    }
}
