// Stand-in for the vivo ads SDK (com.vivo.mobilead), which no registry serves: the members the app calls, answering no fill.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoInterstitialAd {
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.listener = listener;
    }

    private void noFill() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new VivoAdError(402111, "no fill")));
        }
    }

    public void loadAd() {
        noFill();
    }

    public void loadVideoAd() {
        noFill();
    }

    public void showAd() {}

    public void showVideoAd(Activity activity) {}

    public int getPrice() {
        return 0;
    }

    public void sendWinNotification(int price) {}

    public void sendLossNotification(int reason, double winPrice, String winner, String extra) {}
}
