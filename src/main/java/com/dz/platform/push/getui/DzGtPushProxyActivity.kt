/*
 * Activity that GetuiPushManager.registerPushProxies hands to the Getui SDK as its proxy. onCreate
 * passes the activity to GTServiceManager and then broadcasts an action confined to this app's
 * package, so the main process can refresh its local push config. The other lifecycle, touch and
 * key callbacks only wrap the superclass call with performance instrumentation hooks. onNewIntent
 * reports the new intent to the push auto-track helper.
 */
package com.dz.platform.push.getui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import com.dz.foundation.base.utils.LogUtil
import com.igexin.sdk.GTServiceManager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 个推接管 Activity。
 *
 * 创建时交给 GTServiceManager 处理，并发广播通知主进程刷新本地推送配置。
 */
@NBSInstrumented
class DzGtPushProxyActivity : Activity() {

    @JvmField
    val tag = "DzGtPushProxyActivity"

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The begin hook runs before super.onCreate and the end hook after the broadcast, so the
        // measured span covers Getui's handling and the send.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)

        GTServiceManager.getInstance().onActivityCreate(this)
        LogUtil.logDebug(tag, "个推拉活，发广播通知主进程刷新本地推送配置")

        // 广播通知主进程刷新本地推送配置
        val intent = Intent("com.dz.hmjc.action.GETUI_APP_LAUNCH").setPackage(packageName)
        // setPackage limits delivery to receivers in this app's own package, so other apps do not
        // get the action.
        sendBroadcast(intent)

        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }


    @SensorsDataInstrumented
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs after the framework call and passes the intent through even when it is null.
        PushAutoTrackHelper.onNewIntent(this, intent)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        // onStop uses a single hook before super rather than the begin/end pair used by the other
        // callbacks.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }
}
