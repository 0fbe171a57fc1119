/*
 * Abstract base for an ad object: it holds the ad request and a main-thread Handler, while
 * subclasses supply loading, bid price, floor and currency handling, and win or loss notices.
 */
package com.sigmob.sdk.base;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.sdk.base.models.WindAdMetaData;
import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public abstract class WindBaseAd {


    private WindAdRequest request;
    private Handler handler;

    /**
     * The Handler is tied to the main looper, so tasks posted later run on the UI thread whatever
     * thread builds the ad.
     */
    public WindBaseAd(WindAdRequest request) {
        this.request = request;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public abstract boolean loadAd(String options);

    public abstract boolean loadAd();

    public void destroy() {
        // Once cleared, getPlacementId returns null.
        request = null;
        // Passing null removes every pending callback and message, so tasks queued by
        // runOnUiThread are dropped.
        handler.removeCallbacksAndMessages(null);
    }

    public void runOnUiThread(Runnable task) {
        handler.post(task);
    }

    public String getPlacementId() {
        return request == null ? null : request.getPlacementId();
    }

    public abstract Map<String, String> getSaasOptions();

    public abstract WindAdMetaData getWindAdMetaData();

    public abstract String getEcpm();

    public abstract void setBidEcpm(int bidEcpm);

    public abstract void setBidFloor(int bidFloor);

    public abstract String getCurrency();

    public abstract void setCurrency(String currency);

    public abstract int getBidFloor();

    public abstract void sendWinNotificationWithInfo(Map<String, Object> info);

    public abstract void sendLossNotificationWithInfo(Map<String, Object> info);

}
