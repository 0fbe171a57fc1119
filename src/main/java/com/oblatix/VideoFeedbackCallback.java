/*
 * Implements the player and bridge callbacks for a reward video. Each playback control call
 * forwards this callback to an AdEventHooks method. A page hide clicks the bottom bar. A bridge
 * message records feedback: it stores the message's key and value on the matching ad action, fires
 * that action's tracking URL, clicks the bar and shows a confirmation toast.
 */
package com.oblatix;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.oblatix.ad.activity.PtgBaseVideoActivity;
import com.oblatix.adsdk.lib.PtgAdSdk;
import com.oblatix.adsdk.lib.core.model.AdErrorImpl;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class VideoFeedbackCallback implements AdEventListener {

    public final RewardVideoController host;
    public final ClickDelegate bottomBar;
    public final PtgBaseVideoActivity activity;

    public VideoFeedbackCallback(RewardVideoController host,
                                 ClickDelegate bottomBar,
                                 PtgBaseVideoActivity activity) {
        this.host = host;
        this.bottomBar = bottomBar;
        this.activity = activity;
    }

    @Override
    public void pauseVideo() {
        AdEventHooks.onAdDismiss(this);
    }

    @Override
    public void startVideo() {
        AdEventHooks.onAdStart(this);
    }

    @Override
    public void seekVideo(int millis) {
        AdEventHooks.onAdProgress(this, millis);
    }

    @Override
    public void toggleFullscreen() {
        AdEventHooks.onAdExpose(this);
    }

    @Override
    public final void onVideoEvent(int eventType, JSONObject params) {
    }

    @Override
    public void collapseVideo() {
        AdEventHooks.onAdSkip(this);
    }

    @Override
    public void expandVideo() {
        AdEventHooks.onAdReward(this);
    }

    @Override
    public void replayVideo() {
        AdEventHooks.onAdClick(this);
    }

    @Override
    public void setMuted(boolean muted) {
        AdEventHooks.onAdComplete(this, muted);
    }

    @Override
    public void skipVideo() {
        AdEventHooks.onAdClose(this);
    }

    @Override
    public final void onVideoEnd() {
    }

    @Override
    public final void onPageHide(String params) {
        // The click happens only when the bar is both marked shown and actually visible.
        if (bottomBar.shown && bottomBar.getVisibility() == View.VISIBLE) {
            bottomBar.click();
        }
    }

    @Override
    public final void handleBridgeMessage(String jsonMsg) {
        try {
            JSONObject json = new JSONObject(jsonMsg);
            // optString with an empty default turns missing fields into empty strings instead of
            // throwing.
            String action = json.optString("action", "");
            String key = json.optString("dataKey", "");
            String value = json.optString("dataValue", "");
            // A null result means no ad action matches this action name. Storage and tracking are
            // then skipped, but the bar click and toast still happen.
            AdIdInfo idInfo =
                    AdIdInfo.findByAction(host.adSlot, action);
            if (idInfo != null) {
                // Store the submitted key/value on the ad's action parameters
                try {
                    // Writes are made while holding the map's own lock. An empty key is never
                    // stored.
                    synchronized (idInfo.actionParams.data) {
                        if (StringUtils2.isNotEmpty(key)) {
                            idInfo.actionParams.data.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    // A failure while storing goes to the action's error listener as code 10019
                    // with the exception message, and tracking still proceeds afterwards.
                    com.oblatix.adsdk.lib.interf.Error errorListener =
                            idInfo.actionParams.errorListener;
                    if (errorListener != null) {
                        errorListener.onError(
                                new AdErrorImpl(10019, e.getMessage(), null));
                    }
                }
                String trackingUrl = TrackingUrlBuilder.build(
                        PtgAdSdk.config.getBaseTrackingUrl(), idInfo);
                // An empty tracking URL is not dispatched.
                if (StringUtils2.isNotEmpty(trackingUrl)) {
                    Callbacks.dispatch(trackingUrl);
                }
            }
            if (bottomBar.shown
                    && bottomBar.getVisibility() == View.VISIBLE) {
                bottomBar.click();
            }
            // Replace any toast still on screen with the confirmation
            Context applicationContext = activity.getApplicationContext();
            // lastToast is held weakly, so get can return null once the earlier toast has been
            // collected.
            Toast previous = (Toast) ToastHolder.lastToast.get();
            if (previous != null) {
                previous.cancel();
            }
            Toast toast = Toast.makeText(applicationContext,
                    "提交成功，感谢您的反馈！", Toast.LENGTH_LONG);
            toast.show();
            // The weak reference lets the next message cancel this toast without keeping it alive.
            // The outer catch swallows every exception, so malformed JSON makes the whole handler
            // do nothing.
            ToastHolder.lastToast = new WeakReference<>(toast);
        } catch (Exception ignored) {
        }
    }
}
