/*
 * Hosts a debug screen built by a delegate reached through reflection. onCreate looks up the
 * delegate via the static getInstance of com.elravo.api.SdkDebugEnvoy and checks isInit. It then
 * either finishes or passes this activity to createExternalDeveloperDebugUI, and onDestroy passes
 * it to destroyExternalDeveloperDebugUI. The other overrides only wrap the superclass calls with
 * instrumentation hooks, pairing each begin hook with its end hook.
 */
package com.elravo.sdk.dg.external;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elravo.api.delegate.ISdkDebugDelegator;
import com.elravo.sdk.iso.ReflectUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 验证页面
 */
@NBSInstrumented
public class AdTestActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // activityCreateEndIns must close this span on every exit path, which is why the early
        // return below calls it as well.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The delegate is looked up by class name, method name and JVM descriptor, so the debug
        // API class is resolved only at run time.
        ISdkDebugDelegator iDelegate = (ISdkDebugDelegator) ReflectUtil.invokeStatic(new Object[0],
                "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;");
        boolean isSdkInit = (Boolean) ReflectUtil.invoke(iDelegate, new Object[0],
                "com.elravo.api.delegate.ISdkDebugDelegator", "isInit", "()Z");
        if (!isSdkInit) {
            // Without an initialized SDK no debug UI is built and the activity closes.
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // The delegate is fetched again rather than reusing iDelegate, and it receives this
        // activity to build its screen into.
        ReflectUtil.invokeVoid((ISdkDebugDelegator) ReflectUtil.invokeStatic(new Object[0],
                        "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"),
                new Object[]{this}, "com.elravo.api.delegate.ISdkDebugDelegator", "createExternalDeveloperDebugUI",
                "(Landroid/app/Activity;)V");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including one that follows the early finish in onCreate.
        ReflectUtil.invokeVoid((ISdkDebugDelegator) ReflectUtil.invokeStatic(new Object[0],
                        "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"),
                new Object[]{this}, "com.elravo.api.delegate.ISdkDebugDelegator", "destroyExternalDeveloperDebugUI",
                "(Landroid/app/Activity;)V");
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }


    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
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
        // Only a single stop hook is called here, before the superclass, instead of a begin/end
        // pair.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
