/*
 * Receives the outcome of one ad request for a slot. A successful response becomes a
 * RewardVideoLoadTask handed to CloseAdTask.execute, and an error is delivered to the request
 * state's listener.
 */
package com.oblatix;

import android.content.Context;
import android.os.Looper;

import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.model.AdSlot;

// RewardVideoAd 加载回调，将结果转发给状态管理器的监听器
public final class RewardVideoLoadCallback implements AdLoadCallback<AdResponse> {

    public final RewardVideoRequestState state;
    public final Context context;
    public final AdSlot slot;

    public RewardVideoLoadCallback(RewardVideoRequestState status, Context context, AdSlot slot) {
        this.state = status;
        this.context = context;
        this.slot = slot;
    }

    @Override
    public void onSuccess(AdResponse response) {
        CloseAdTask.execute(new RewardVideoLoadTask(this, response));
    }

    @Override
    public void onError(final AdError adError) {
        final RewardVideoErrorNotifier task = new RewardVideoErrorNotifier(this, adError);
        // Runs the notifier inline when already on the main looper and otherwise posts it through
        // MainThreadHandler, so onError is not delivered from a background thread.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            task.run();
        } else {
            MainThreadHandler.INSTANCE.post(task);
        }
    }

}
