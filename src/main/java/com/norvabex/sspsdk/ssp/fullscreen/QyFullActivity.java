/*
 * Hosts a full-screen ad that another component has queued in a shared holder before launching
 * this activity. onCreate hides the system bars, inflates the root layout and calls renderAd.
 * renderAd claims the queued ad, builds a card view for it, wires the ad's data, listener and
 * config into that view, renders it and attaches it to the root. If claiming or rendering fails,
 * an error is logged and sent to the listener when one is known, and the activity finishes.
 * onDestroy releases the view's animation and reports the close to the same listener, while
 * onCreate, onStart, onRestart, onResume and onStop call instrumentation hooks around their super
 * calls.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.internal.AdActionListener;
import com.norvabex.sspsdk.internal.AdCacheHolder;
import com.norvabex.sspsdk.internal.AdCardView;
import com.norvabex.sspsdk.internal.AdConfig;
import com.norvabex.sspsdk.internal.AdContainerViewV2;
import com.norvabex.sspsdk.internal.AdData;
import com.norvabex.sspsdk.internal.AnimationController;
import com.norvabex.sspsdk.internal.DebugLogger;
import com.norvabex.sspsdk.internal.DensityUtils;
import com.norvabex.sspsdk.internal.ErrorLogTask;
import com.norvabex.sspsdk.internal.EventDispatcher;
import com.norvabex.sspsdk.internal.FullScreenAdListener;
import com.norvabex.sspsdk.internal.PendingAd;
import com.norvabex.sspsdk.internal.SdkLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class QyFullActivity extends AppCompatActivity {
    /**
     * The rendered ad view, which stays null if rendering never got as far as creating it;
     * onDestroy checks for that before any cleanup.
     */
    private AdCardView adView;
    private ViewGroup rootView;
    private FullScreenAdListener listener;
    private AdData adData;

    private boolean renderAd() {
        // Takes the queued ad and clears the shared slot in one step, so a queued ad is rendered
        // by at most one activity and a second launch finds null.
        PendingAd pendingAd = (PendingAd) AdCacheHolder.pendingAd.getAndSet(null);
        if (null == pendingAd) {
            String error = "ad is empty when activity onCreate";
            if (null != listener) {
                listener.onError(error);
            }
            DebugLogger.log(6, adData, "msg:" + error);
            return false;
        }
        // From here on the listener is known, so any exception thrown by the rendering steps below
        // reaches it through onCreate's catch block.
        adData = pendingAd.adData;
        listener = pendingAd.listener;

        // V2-style ads get the container view subclass and all others use the base card view; both
        // are filled through the same fields.
        if (adData.isV2Style()) {
            adView = new AdContainerViewV2(this);
        } else {
            adView = new AdCardView(this);
        }
        AdActionListener actionListener = new AdActionListener(this);
        adView.setLayoutParams(
                new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // Every collaborator is attached to the view before render data is set and render() runs;
        // the view's listener is the one onDestroy later notifies on close.
        adView.adData = adData;
        adView.listener = listener;
        adView.adSlot = pendingAd.adSlot;
        AdConfig config = adData.config;
        adView.adConfig = config;
        adView.renderInfo = config.renderInfo;
        adView.extraInfo = config.extraInfo;
        adView.actionListener = actionListener;
        adView.setRenderData(pendingAd.renderData, pendingAd.renderExtra);
        adView.render();
        // The view fills the root looked up in onCreate, so rootView must already be assigned
        // before this method is called.
        rootView.addView(adView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        // Full-screen mode is applied before the content view is set, and onWindowFocusChanged
        // reapplies it each time the window regains focus.
        DensityUtils.setFullScreen(this, true);

        setContentView(R.layout.qy_activity_trueview);
        // The root must be found before renderAd runs, because renderAd adds the ad view to it.
        rootView = findViewById(R.id.qy_reward_root);

        try {
            // False means there was no ad to show; the create-end marker is emitted before
            // returning so the begin and end markers stay paired.
            if (!renderAd()) {
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
        } catch (Exception e) {
            SdkLogger.error("ssp_fullscreen", "Activity render error", e);
            EventDispatcher.instance.post(new ErrorLogTask("ssp_fullscreen", "Activity render error", e));
            String error = "Activity render error" + SdkLogger.describe(e);
            if (null != listener) {
                listener.onError(error);
            }
            DebugLogger.log(6, adData, "msg:" + error);
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        // The inner finally makes onClose fire even if releasing the animation throws, and the
        // outer catch swallows that error so super.onDestroy always runs.
        try {
            if (null != adView) {
                try {
                    AnimationController animationController = adView.animationController;
                    if (null != animationController) {
                        animationController.release();
                        adView.animationController = null;
                    }
                } finally {
                    if (null != adView.listener) {
                        adView.listener.onClose();
                    }
                }
            }
        } catch (Exception ignore) {
            // ignore exception
        } finally {
            super.onDestroy();
        }
    }


    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            DensityUtils.setFullScreen(this, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Left empty, so the back key has no effect on this activity.
     */
    @Override
    public final void onBackPressed() {
        // Disable onBackPressed.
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
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
