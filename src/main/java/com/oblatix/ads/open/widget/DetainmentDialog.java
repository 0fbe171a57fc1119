/*
 * Shows a message passed in the "message" intent extra, with two buttons that both close the
 * screen. The skip button sets RESULT_OK first, while the continue button finishes without a
 * result, so a caller that started this screen for a result gets the Android default,
 * RESULT_CANCELED. Views are found by resource name through AdUtils2.getId. Each lifecycle
 * override wraps the superclass call in NBSAppInstrumentation begin and end calls.
 */
package com.oblatix.ads.open.widget;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.oblatix.ads.banner.AdUtils2;
import com.oblatix.ads.landing.BaseLayoutActivity;
import com.oblatix.ads.core.logging.Timber;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class DetainmentDialog extends BaseLayoutActivity {

    /**
     * Assigned in initViews and null until then, or if its lookup throws.
     */
    public TextView messageView;

    @Override
    public void initViews() {
        try {
            // All three ids are resolved by name at runtime. If any lookup or later step throws,
            // the catch below logs it and the remaining listeners are never attached, so those
            // buttons do nothing.
            messageView = findViewById(AdUtils2.getId(context, "oblatix_s_detainment_msg"));
            TextView skip = findViewById(AdUtils2.getId(context, "oblatix_s_detainment_skip"));
            TextView stay = findViewById(AdUtils2.getId(context, "oblatix_s_detainment_continue"));
            // Starts empty so that a missing extra shows blank text instead of passing null to
            // setText.
            String msg = "";
            if (getIntent().getStringExtra("message") != null) {
                msg = getIntent().getStringExtra("message");
            }
            messageView.setText(msg);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // RESULT_OK must be set before finish so that it is delivered with the result;
                    // it is what tells the caller the user chose skip.
                    setResult(RESULT_OK);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            stay.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // There is no setResult here, so the caller sees the default RESULT_CANCELED
                    // and can tell this choice apart from skip.
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public String getLayoutName() {
        // Returns the layout resource name as a string; the ids looked up in initViews share its
        // oblatix_s_detainment prefix.
        return "oblatix_s_detainment_dialog";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The begin and end markers wrap super.onCreate so the instrumentation sees both the start
        // and the end of the superclass work; onRestart, onResume and onStart repeat this pattern.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other lifecycle hooks, onStop makes a single instrumentation call before the
        // superclass and has no end call.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
