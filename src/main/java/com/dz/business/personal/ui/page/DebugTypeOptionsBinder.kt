/*
 * Builds one button per label, and each button stores the matching welfare debug type in
 * AppSettings. labels and debugTypeValues are parallel arrays, so the button for labels[i] writes
 * debugTypeValues[i].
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
internal class DebugTypeOptionsBinder(
    private val labels: Array<String>,
    private val activity: DeveloperActivity,
    private val debugTypeValues: IntArray,
) : DeveloperActivity.LayoutCallback {
    override fun addContent(layout: LinearLayout) {
        // The index captured here picks the value. With labels ["A","B"] and values [3, 7],
        // tapping B stores 7. debugTypeValues must be at least as long as labels, or a tap throws
        // an out-of-bounds exception.
        labels.forEachIndexed { index: Int, it: String ->
            activity.addButton(layout, it, View.OnClickListener { view ->
                applyDebugType(debugTypeValues, index, it, view)
            })
        }
    }

    @SensorsDataInstrumented
    private fun applyDebugType(
        debugTypeValues: IntArray,
        index: Int,
        label: String,
        view: View
    ) {
        NBSActionInstrumentation.onClickEventEnter(view)
        AppSettings.instance.setWelfareDebugType(debugTypeValues[index])
        ToastManager.showTextIfActive("已设置为：$label，重新进入福利页生效")
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
