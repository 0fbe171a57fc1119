/*
 * Shows a seek bar's progress as a percent label and reports only the end of a drag to Sensors
 * analytics.
 */
package com.dz.business.personal.ui.page

import android.widget.SeekBar
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ProgressLabelListener(private val label: TextView) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // This also runs for changes made in code, because fromUser is ignored. For example,
        // progress 42 shows 42%.
        label.text = "$progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
