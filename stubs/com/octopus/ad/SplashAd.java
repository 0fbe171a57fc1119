// Stand-in for the Octopus ad SDK (com.octopus.ad), which no registry serves: the members the app calls, answering no fill.
package com.octopus.ad;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

public class SplashAd {
    private final SplashAdListener listener;

    /** Creating a splash ad starts its request; the stand-in answers no fill. */
    public SplashAd(Context context, String slotId, SplashAdListener listener) {
        this.listener = listener;
        if (listener != null) Octopus.post(() -> listener.onAdFailedToLoad(Octopus.NO_FILL));
    }

    public void openAdInNativeBrowser(boolean open) {}

    public boolean isValid() {
        return false;
    }

    public int getPrice() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    public void showAd(ViewGroup container) {}

    public void sendWinNotice(int price) {}

    public void sendLossNotice(double winPrice, String reason, String winner) {}
}
