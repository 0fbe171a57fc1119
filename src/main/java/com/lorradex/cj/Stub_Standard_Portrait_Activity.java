/*
 * A GenerateProxyActivity stub with the same plugin package and the same NBS hooks as the other
 * stubs in this package. Create, start, restart and resume call a begin hook, then super, then an
 * end hook; stop calls one hook before super; touch and key events are reported and then
 * dispatched by the base class.
 */
package com.lorradex.cj;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bytedance.pangle.activity.GenerateProxyActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

@com.networkbench.agent.impl.instrumentation.NBSInstrumented
@com.lorradex.annotation.ApiLevels( levels = {0, 1, 953, 2449})
public class Stub_Standard_Portrait_Activity extends GenerateProxyActivity {
	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
		// Whatever the NBS call does, the returned value comes only from super, so
		// GenerateProxyActivity alone decides whether the touch is consumed.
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
        // Keeping super between the begin and end calls matters: moving either hook past super
        // would leave the base class's resume work outside the bracketed span.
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
        // No end hook follows super here, so the NBS stop call runs while the activity has not yet
        // been stopped by the base class.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
