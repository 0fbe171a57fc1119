/*
 * Check-change listener that stores a button's new checked state in one of two static DeviceUtils2
 * flags, chosen by the button's id. Every change is reported to Sensors Data auto-tracking, and
 * buttons with other ids are only tracked.
 */
package com.norvabex.sspsdk.internal;

import android.widget.CompoundButton;

import com.norvabex.sspsdk.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    @SensorsDataInstrumented
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Every branch calls trackViewOnClick once, so each change is tracked exactly once
        // whatever the id.
        if (compoundButton.getId() == R.id.qy_switchExample2) {
            DeviceUtils2.exampleSwitch2On = isChecked;
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            return;
        }
        if (compoundButton.getId() == R.id.qy_switchExample) {
            DeviceUtils2.exampleSwitchOn = isChecked;
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        }
    }
}
