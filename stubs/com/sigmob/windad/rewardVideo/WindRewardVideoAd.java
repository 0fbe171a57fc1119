/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): the reward video ad. It asks SigmobLoader
 * for the implementation when loading, and reports "not initialized" when there is none. */
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.api.reward.IWindRewardAd;
import com.sigmob.windad.inner.SigmobLoader;

import java.util.HashMap;
import java.util.Map;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private IWindRewardAd impl;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        if (impl == null) {
            impl = SigmobLoader.getInstance().getRewardAd(request, listener);
        }
        if (impl == null) {
            if (listener != null) {
                listener.onRewardAdLoadError(new WindAdError(WindAdError.ERROR_NOT_INIT, "sdk not initialized"), request.getPlacementId());
            }
            return false;
        }
        return impl.loadAd();
    }

    public boolean isReady() {
        return impl != null && impl.isReady();
    }

    public boolean show(HashMap<String, String> options) {
        if (impl == null) {
            if (listener != null) {
                listener.onRewardAdPlayError(new WindAdError(WindAdError.ERROR_NOT_READY, "ad not ready"), request.getPlacementId());
            }
            return false;
        }
        return impl.show(options);
    }

    public String getEcpm() {
        return impl != null ? impl.getEcpm() : null;
    }

    public String getCurrency() {
        return impl != null ? impl.getCurrency() : null;
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        if (impl != null) impl.sendWinNotificationWithInfo(info);
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        if (impl != null) impl.sendLossNotificationWithInfo(info);
    }

    public void destroy() {
        if (impl != null) impl.destroy();
        impl = null;
    }
}
