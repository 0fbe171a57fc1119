/*
 * Hosts a plugin activity through the GenerateProxyActivity base class, naming "com.byted.pangle"
 * as its plugin package, and reports touch, key and lifecycle callbacks to the NBS instrumentation
 * classes. Each override passes its arguments to the superclass unchanged and returns what the
 * superclass returns, so the NBS calls only surround or precede the base behaviour. Create, start,
 * restart and resume each call a begin hook before super and an end hook after it.
 */
package com.lorradex.cj;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bytedance.pangle.activity.GenerateProxyActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

/**
 * The levels values match the other stub activities in this package except for the last entry.
 */
@com.networkbench.agent.impl.instrumentation.NBSInstrumented
@com.lorradex.annotation.ApiLevels( levels = {0, 1, 953, 954})
public class Stub_SingleTask_Activity extends GenerateProxyActivity {
	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
		// The event reaches gesture instrumentation before dispatch, so it is reported even if a
		// child view consumes it.
		NBSGestureInstrument.dispatchTouchEvent(motionEvent);
		return super.dispatchTouchEvent(motionEvent);
	}

	@Override
	public String getPluginPkgName() {
		return "com.byted.pangle";
	}

	@Override
    public void onCreate(Bundle bundle) {
    	com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
    	com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns();
    }

	@Override
	public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
		return super.onKeyDown(i, keyEvent);
	}

    @Override
    public void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume(){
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
    public void onStop(){
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
