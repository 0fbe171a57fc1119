// Stand-in for the Octopus ad SDK (com.octopus.ad), which no registry serves: the members the app calls, answering no fill.
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class RewardVideoAd {
    private RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String slotId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void openAdInNativeBrowser(boolean open) {}

    public void loadAd() {
        final RewardVideoAdListener l = listener;
        if (l != null) Octopus.post(() -> l.onRewardVideoAdFailedToLoad(Octopus.NO_FILL));
    }

    public boolean isValid() {
        return false;
    }

    public int getPrice() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    public void show(Activity activity) {}

    public void sendWinNotice(int price) {}

    public void sendLossNotice(double winPrice, String reason, String winner) {}

    public void destroy() {
        listener = null;
    }
}
