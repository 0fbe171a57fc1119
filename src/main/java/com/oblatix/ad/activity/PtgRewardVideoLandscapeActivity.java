/*
 * Reuses the portrait reward-video activity and changes only setupLayout, which forces landscape
 * orientation and then inflates the web reward layout. Every other override just wraps the
 * matching superclass callback in instrumentation begin and end markers, so all behaviour beyond
 * layout comes from the parent.
 */
package com.oblatix.ad.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.oblatix.adsdk.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** 横版激励视频广告 Activity。 */
@NBSInstrumented
public class PtgRewardVideoLandscapeActivity extends PtgRewardVideoPortraitActivity {

    @Override
    public final void setupLayout() {
        // Orientation is requested before the content view is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.ys_activity_reward_video_web);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is recorded before it reaches the parent's dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Begin and end markers bracket the parent's whole onCreate, so creation timing covers all
        // its work.
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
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
        // The stop is recorded before the parent's stop handling runs.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
