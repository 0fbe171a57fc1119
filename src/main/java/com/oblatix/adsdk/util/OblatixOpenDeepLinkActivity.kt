/*
 * Opens an ad deep link as soon as it is created, then uses its own lifecycle callbacks to decide
 * whether the jump left this activity, reports the outcome and closes. Callers set the companion
 * fields before starting it, and onDestroy clears them. A stop after the link is launched counts
 * as success. A canceled result with no stop schedules a delayed check on the main handler, and
 * that check reports success or failure according to mIsStop. The flags mIsPause, mIsStop and
 * mIsResultCanceled carry this state across onActivityResult, onPause, onResume and onStop.
 */
package com.oblatix.adsdk.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.oblatix.BooleanLogger
import com.oblatix.adsdk.R
import com.oblatix.adsdk.biz.logger.OblatixAdLogger
import com.oblatix.adsdk.constant.OblatixAdConstants
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

@NBSInstrumented
internal class OblatixOpenDeepLinkActivity : Activity() {


    private val TAG = "OblatixOpenDeepLinkActivity"

    private var mIsResultCanceled = false//标记是否跳转返回上一页或者回退上一页

    private var mIsPause = false//标记onPause方法回调的时机

    private var mIsStop = false//标记跳转成功之后,页面被onStop

    /**
     * onResultCanceled and onDestroy call removeCallbacksAndMessages(null) on this handler, which
     * drops every pending callback and message on it.
     */
    private val mMainHandler: Handler = AdUtils.getMainHandler()


    /**
     * Replaces any pending check with one that decides the result by whether onStop has run in the
     * meantime, then finishes. The delay is 4000 ms if onPause has run since the last onResume,
     * giving onStop longer to arrive; otherwise it is 300 ms.
     */
    private fun onResultCanceled() {
        BooleanLogger.appendBoolean(StringBuilder().append(TAG).append(", onResultCanceled mIsStop: "), mIsStop)
        mMainHandler.removeCallbacksAndMessages(null)
        mMainHandler.postDelayed(object : Runnable {
            @JvmField
            @Transient
            var nbsHandler: NBSRunnableInspect = NBSRunnableInspect()

            override fun run() {
                NBSRunnableInstrumentation.preRunMethod(this)
                adLog("$TAG, onResultCanceled postDelayed: $mIsStop")

                //直接通过isStop判断跳转结果
                if (mIsStop) {
                    requestAdDeepUrls(true, "跳转链接成功")
                } else {
                    requestAdDeepUrls(false, "跳转链接失败")
                }
                finish()
                NBSRunnableInstrumentation.sufRunMethod(this)
            }
        }, if (mIsPause) {
            4000L
        } else {
            300L
        })
    }

    companion object {
        /**
         * These inputs are static, so every instance shares them: a second launch overwrites them,
         * and any instance's onDestroy sets them to null for all instances.
         */
        var mUri: String? = null
        var mAdLogger: OblatixAdLogger? = null
        var mAdInfo: AdvertisementInfo? = null
    }

    /**
     * 上报跳转接口
     */
    private fun requestAdDeepUrls(isSuccess: Boolean, msg: String) {
        adLog("$TAG, requestAdDeepUrls isSuccess: $isSuccess")
        // Clearing the flag first stops a later onResume or onStop from reporting the same jump
        // again. Success sends status 1. Failure sends status 2 and also passes the same ad to
        // AdUtils.openLoadingUrl.
        mIsResultCanceled = false
        if (isSuccess) {
            mAdLogger?.requestAdDeepUrls(mAdInfo, true)
            mAdLogger?.adDeepLink(mAdInfo, 1, msg)
        } else {
            mAdLogger?.requestAdDeepUrls(mAdInfo, false)
            mAdLogger?.adDeepLink(mAdInfo, 2, msg)
            AdUtils.openLoadingUrl(mAdLogger, mAdInfo)
        }
    }

    /**
     * Returns true only when AdUtils.openAdDeepLink reports a launch. A false return or any
     * exception is reported here as a failure, with a message naming the URI or the error, so the
     * caller only has to finish on false.
     */
    private fun startDeeplink(): Boolean {
        try {
            val intent = AdUtils.openAdDeepLink(this, mUri, mAdInfo?.packageName)
            if (!intent) {
                requestAdDeepUrls(false, "跳转链接为空:$mUri")
                return false
            }
            return true
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            requestAdDeepUrls(false, "跳转链接未安装:$mUri")
        } catch (e: Throwable) {
            adLog("$TAG, startDeeplink error: ${e.message}")
            requestAdDeepUrls(false, "跳转链接异常:${e.message}")
        }
        return false
    }

    override fun finish() {
        super.finish()
        adLog("$TAG, finish")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BooleanLogger.appendBoolean(
            StringBuilder().append(TAG).append(", onActivityResult requestCode: ").append(requestCode)
                .append(", resultCode: ").append(resultCode).append(", mIsPause: ").append(mIsPause)
                .append(", mIsStop: "), mIsStop
        )
        // Only the deep-link request code is handled. A canceled result before any stop is treated
        // as undecided, and the delayed check or the next onResume or onStop settles it. Any other
        // result code, or a canceled result after a stop, counts as success.
        if (requestCode == OblatixAdConstants.REQUEST_CODE_AD_DEEPLINK) {
            try {
                if (resultCode == RESULT_CANCELED && !mIsStop) {//RESULT_CANCELED = 0
                    onResultCanceled()
                    // The flag is posted after onResultCanceled, so that method's clearing of
                    // pending callbacks cannot drop this update. The flag becomes true on a later
                    // turn of the main loop.
                    mMainHandler.post {  mIsResultCanceled = true }
                } else {
                    requestAdDeepUrls(true, "跳转链接成功")
                    finish()
                }
            } catch (e: Throwable) {
                adLog("$TAG, onActivityResult error: ${e.message}")
                finish()
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onBackgroundClick(view: View) {
        adLog("$TAG, onBackgroundClick")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        adLog("$TAG, onCreate")
        try {
            // statusBarColor exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.TRANSPARENT
            }
            setContentView(R.layout.activity_oblatix_open_deeplink)
        } catch (e: Throwable) {
            adLog("$TAG, onCreate error: ${e.message}")
            finish()
        }
        // Runs even when the layout step above has already called finish. A failed launch has
        // already been reported inside startDeeplink.
        if (!startDeeplink()) {//failed
            finish()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        adLog("$TAG, onDestroy")
        // Cancels any pending delayed check so it cannot report or finish after destruction, then
        // clears the shared inputs.
        mMainHandler.removeCallbacksAndMessages(null)
        mUri = null
        mAdLogger = null
        mAdInfo = null
    }

    override fun onPause() {
        super.onPause()
        adLog("$TAG, onPause")
        // Records the pause so that a later onResultCanceled waits 4000 ms instead of 300 ms.
        mIsPause = true
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        BooleanLogger.appendBoolean(StringBuilder().append(TAG).append(", onResume mIsResultCanceled:"), mIsResultCanceled)
        // Coming back to this activity resets both flags, so only a pause or stop after this point
        // affects the next check. A pending canceled result then restarts the delayed check.
        mIsPause = false
        mIsStop = false
        if (mIsResultCanceled) {
            onResultCanceled()
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
        adLog("$TAG, onStop")
        // A stop means this activity is no longer visible, which is taken as a successful jump. If
        // a canceled result is pending, success is reported and the activity finishes now, ahead
        // of the delayed check.
        mIsStop = true
        if (mIsResultCanceled) {
            requestAdDeepUrls(true, "跳转链接成功")
            finish()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        adLog("$TAG, onTouchEvent")
        // Any touch that no view consumes closes the activity without reporting anything.
        finish()
        return false
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // This override and the remaining ones only wrap the platform calls with monitoring and
        // analytics hooks; none of them takes part in the deep-link logic.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    @SensorsDataInstrumented
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        PushAutoTrackHelper.onNewIntent(this, intent)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }
}
