/*
 * Shows an ad handed over through a one-shot cache entry. onCreate takes the CachedAdRequest
 * stored under the intent's "cache_id" out of AdSlotCache and builds an AdLauncher from its slot
 * and video data, finishing at once if nothing is found. The lifecycle callbacks then drive the
 * launcher's presenter through shared flags: onPause sets paused, onResume resumes a paused
 * presenter that is not yet stopped, and onStop sets stopped, flushes a pending show and finishes.
 * onDestroy cuts the presenter's view and listener links, and a touch down or up closes the page.
 */
package com.oblatix.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.oblatix.AdLauncher;
import com.oblatix.AdPresenter;
import com.oblatix.AdSlotCache;
import com.oblatix.CachedAdRequest;
import com.oblatix.VideoData;
import com.oblatix.adsdk.lib.model.AdSlot;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

@NBSInstrumented
public class PtgLaunchActivity extends Activity {

    public static final int STATE_IDLE = 0;

    public AdLauncher controller;
    /**
     * Records the gesture for instrumentation before normal dispatch.
     */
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Instrumentation begins before super and ends after every path, including the finish()
        // ones.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        try {
            String cacheKey = getIntent().getStringExtra("cache_id");
            // remove() makes the entry single-use, so a second launch with the same key finds
            // nothing and finishes; a wrong entry type throws ClassCastException, which the catch
            // also turns into finish().
            CachedAdRequest session = (CachedAdRequest) AdSlotCache.entries.remove(cacheKey);
            if (session != null) {
                AdSlot adSlot = session.adSlot;
                VideoData adData = session.source;
                controller = new AdLauncher(this, adData, adSlot);
            } else {
                finish();
            }
        } catch (Exception e) {
            // Any failure while building the launcher closes the activity instead of leaving it
            // blank.
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both nulls are checked because onCreate may have finished without a controller, and an
        // earlier teardown may have cleared the presenter.
        if (controller != null) {
            if (controller.presenter != null) {
                // Links are cleared before the presenter reference is dropped, so the presenter no
                // longer reaches the host view or the listener.
                controller.presenter.hostView = null;
                controller.presenter.listener = null;
                controller.presenter = null;
            }
            controller = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Without a presenter there is nothing to pause.
        if (controller == null || controller.presenter == null) return;
        controller.presenter.paused = true;
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();

        if (controller != null && controller.presenter != null) {
            try {
                AdPresenter p = controller.presenter;
                // paused is only true after an onPause, so the first resume after creation does
                // nothing here.
                if (p.paused) {
                    if (!p.stopped) {
                        // pendingShow is cleared before resuming, so a later onStop will not call
                        // showPending a second time.
                        p.pendingShow = false;
                        p.errorCode = -4104;
                        p.resumeAd(this);
                    } else {
                        // 检查 Activity 是否正在被销毁
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                }
            } catch (Exception e) {
                // 忽略异常
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();

        // No presenter means there is no show to flush and the activity is left as is.
        if (controller == null || controller.presenter == null) return;
        try {
            AdPresenter p = controller.presenter;
            // stopped is set first, so any later onResume takes the finish branch rather than
            // resuming.
            p.stopped = true;
            if (p.pendingShow) {
                // The flag is cleared before showPending runs, so the show is flushed at most once
                // even if the call throws.
                p.pendingShow = false;
                p.showPending();
            }
            // Leaving the foreground always ends the page, guarded so finish() is not repeated.
            if (!isFinishing()) {
                finish();
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }

    // 按下或抬起即关闭页面
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // getAction() is compared unmasked, so only the first finger down and the final up match;
        // move, cancel and extra-pointer events pass to super without closing.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            if (!isFinishing()) {
                finish();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent paramIntent) {
        super.onNewIntent(paramIntent);
        // Push tracking sees the new intent after the framework has handled it.
        PushAutoTrackHelper.onNewIntent(this, paramIntent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
