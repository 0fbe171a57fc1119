/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): the native ad loader. It asks SigmobLoader
 * for the implementation when loading, and reports "not initialized" when there is none. */
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.api.natives.IWindNativeAd;
import com.sigmob.windad.inner.SigmobLoader;

import java.util.List;
import java.util.Map;

public class WindNativeUnifiedAd {
    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> adDataList, String placementId);

        void onAdError(WindAdError error, String placementId);
    }

    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;
    private IWindNativeAd impl;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
        if (impl != null) impl.setNativeAdLoadListener(listener);
    }

    public boolean loadAd(int adCount) {
        if (impl == null) {
            impl = SigmobLoader.getInstance().getNativeAd(request, listener);
        }
        if (impl == null) {
            if (listener != null) {
                listener.onAdError(new WindAdError(WindAdError.ERROR_NOT_INIT, "sdk not initialized"), request.getPlacementId());
            }
            return false;
        }
        return impl.loadAd(adCount);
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
