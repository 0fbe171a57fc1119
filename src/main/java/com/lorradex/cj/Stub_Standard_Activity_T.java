/*
 * Proxy activity for the plugin package "com.byted.pangle" whose callbacks mirror
 * Stub_Standard_Activity: each one reports to the NBS instrumentation and then hands the call to
 * GenerateProxyActivity. It differs from that class only in the last value of its levels
 * annotation.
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
@com.lorradex.annotation.ApiLevels( levels = {0, 1, 953, 2461})
public class Stub_Standard_Activity_T extends GenerateProxyActivity {
	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
		NBSGestureInstrument.dispatchTouchEvent(motionEvent);
		return super.dispatchTouchEvent(motionEvent);
	}

	@Override
	public String getPluginPkgName() {
		// Every stub in this package returns this same literal, so changing it in one class alone
		// would make that stub name a different plugin package from the rest.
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
        // Only the key code reaches the instrumentation; the KeyEvent goes only to super, and
        // super's result decides whether the key counts as handled.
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
