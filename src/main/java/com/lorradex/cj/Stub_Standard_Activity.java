/*
 * A stub GenerateProxyActivity whose body matches Stub_SingleTask_Activity line for line: the same
 * plugin package name, and the same NBS calls placed before, or before and after, each forwarded
 * callback. Only the last value of its levels annotation differs.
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
@com.lorradex.annotation.ApiLevels( levels = {0, 1, 953, 965})
public class Stub_Standard_Activity extends GenerateProxyActivity {
	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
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
        // Because super.onCreate sits between the begin and end hooks, the bracketed span includes
        // all of the base class's onCreate work; if super throws, activityCreateEndIns is not
        // reached.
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
        // Unlike the other lifecycle hooks, stop makes a single NBS call, and makes it before the
        // superclass stops the activity.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
