/*
 * Adds four developer buttons, and each one stores an ad-slot test mode in AppSettings and shows a
 * toast. Three buttons write modes 1, 2 and 3, and the last writes 0 to clear the mark. Each
 * handler runs its work between the NBS click enter and exit calls, then reports the click to
 * Sensors analytics.
 */
package com.dz.business.personal.ui.page

import android.view.View
import android.widget.LinearLayout
import com.dz.business.base.data.AppSettings
import com.dz.platform.common.toast.ToastManager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@NBSInstrumented
internal class AdSlotOptionListener(private val activity: DeveloperActivity) : DeveloperActivity.LayoutCallback {
    override fun addContent(layout: LinearLayout) {
        // The order of these calls sets the on-screen button order, and each listener passes the
        // clicked view on so the instrumentation calls receive it.
        activity.addButton(layout, "未下发广告位ID", View.OnClickListener { view: View ->
            applyUnassignedAdSlotMode(view)
        })
        activity.addButton(layout, "位序限免", View.OnClickListener { view: View ->
            applySequenceFreeMode(view)
        })
        activity.addButton(layout, "无位序跳过", View.OnClickListener { view: View ->
            applySequenceSkipMode(view)
        })
        activity.addButton(layout, "清除标记", View.OnClickListener { view: View ->
            clearAdMarks(view)
        })
    }

    @SensorsDataInstrumented
    private fun applyUnassignedAdSlotMode(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        // Only the stored value changes here and nothing is reloaded now, which is why the toast
        // says the setting applies from the next cold start.
        AppSettings.instance.setAdSlotTestMode(1)
        ToastManager.showTextIfActive("设置成功，下次冷启生效")
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun applySequenceFreeMode(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        AppSettings.instance.setAdSlotTestMode(2)
        ToastManager.showTextIfActive("设置成功，下次冷启生效")
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun applySequenceSkipMode(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        AppSettings.instance.setAdSlotTestMode(3)
        ToastManager.showTextIfActive("设置成功，下次冷启生效")
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun clearAdMarks(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        // Writing 0 replaces whichever of modes 1, 2 or 3 was stored before.
        AppSettings.instance.setAdSlotTestMode(0)
        ToastManager.showTextIfActive("清除成功，下次冷启生效")
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
