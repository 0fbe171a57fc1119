// Stand-in for the Octopus ad SDK (com.octopus.ad), which no registry serves: the members the app calls, answering no fill.
package com.octopus.ad;

import android.content.Context;

public class DrawAd {
    private DrawAdListener listener;

    public DrawAd(Context context, String slotId, DrawAdListener listener) {
        this.listener = listener;
    }

    public void openAdInNativeBrowser(boolean open) {}

    public void loadAd() {
        final DrawAdListener l = listener;
        if (l != null) Octopus.post(() -> l.onAdFailed(Octopus.NO_FILL));
    }

    public boolean isValid() {
        return false;
    }

    public void sendWinNotice(int price) {}

    public void sendLossNotice(int winPrice, String reason, String winner) {}

    public void sendLossNotice(double winPrice, String reason, String winner) {}

    public void destroy() {
        listener = null;
    }
}
