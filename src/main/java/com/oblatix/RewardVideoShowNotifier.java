/*
 * Tells every interaction listener registered for a video ad that the ad is showing. It reads the
 * ad id from the activity's intent and looks up that ad's VideoData in DownloadListenerRegistry.
 * It continues only when AdCrypto.verify accepts that data together with the activity's stateFlag.
 * The listeners come from the registry's listenerMap under the same id and are called in list
 * order.
 */
package com.oblatix;

import android.content.Intent;

import com.oblatix.ad.activity.PtgRewardVideoPortraitActivity;
import com.oblatix.adsdk.lib.interf.PtgRewardVideoAd;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 通知激励视频广告展示的回调 onAdShow
 */
@NBSInstrumented
public final class RewardVideoShowNotifier implements Runnable {

    public final PtgRewardVideoPortraitActivity activity;
    public final Intent intent;

    public RewardVideoShowNotifier(PtgRewardVideoPortraitActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        final String videoAdvertId = intent.getStringExtra("VIDEO_ADVERT_ID");
        final VideoData videoInfo = DownloadListenerRegistry.getInstance().downloadStates.get(videoAdvertId);
        if (AdCrypto.verify(videoInfo, activity.stateFlag)) {
            final DownloadListenerRegistry registry = DownloadListenerRegistry.getInstance();
            // A missing id, or an absent or empty listener list, ends the task without any
            // callbacks.
            if (videoAdvertId == null) return;
            List<PtgRewardVideoAd.RewardAdInteractionListener> listeners = registry.listenerMap.get(videoAdvertId);
            if (listeners == null || listeners.isEmpty()) return;
            for (PtgRewardVideoAd.RewardAdInteractionListener listener : listeners) {
                listener.onAdShow();
            }
        }
    }

}
