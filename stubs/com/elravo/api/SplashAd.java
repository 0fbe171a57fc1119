/* Stand-in for the elravo (Huichuan) ad SDK's public API, whose network part is not in the tree: the
 * splash ad. It fetches nothing: any slot id is filled with one plain placeholder ad, which shows
 * as a plain view, reports a click when tapped and times over after its display time. */
package com.elravo.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    public interface AdListener {
        void onAdLoaded(SplashAd ad);

        void onAdError(AdError error);

        void onAdShown(SplashAd ad);

        void onAdClicked(SplashAd ad);

        void onAdTimeOver(SplashAd ad);

        void onAdSkip(SplashAd ad);
    }

    static final long DISPLAY_MILLIS = 3000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final AdListener listener;
    private boolean shown;

    private SplashAd(AdListener listener) {
        this.listener = listener;
    }

    /** The result comes on the main thread. */
    public static void getAd(Context context, final String slotId, final AdListener listener) {
        MAIN.post(() -> {
            if (slotId == null || slotId.isEmpty()) {
                listener.onAdError(new AdError(AdError.NO_FILL, "no fill"));
            } else {
                listener.onAdLoaded(new SplashAd(listener));
            }
        });
    }

    /** An ad can be shown once. */
    public boolean isValid() {
        return !shown;
    }

    public int getPrice() {
        return 0;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int winPrice, int reasonCode) {
    }

    public void showSplashAd(ViewGroup container) {
        if (container == null || shown) {
            listener.onAdError(new AdError(AdError.SHOW_FAILED, "no container or already shown"));
            return;
        }
        shown = true;
        View placeholder = new View(container.getContext());
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setOnClickListener(v -> listener.onAdClicked(this));
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShown(this);
        MAIN.postDelayed(() -> listener.onAdTimeOver(this), DISPLAY_MILLIS);
    }
}
