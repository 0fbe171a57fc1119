/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): the splash ad. It asks SigmobLoader for
 * the implementation when loading, and reports "not initialized" when there is none. */
package com.sigmob.windad.Splash;

import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.api.splash.IWindSplashAd;
import com.sigmob.windad.inner.SigmobLoader;

import java.util.Map;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private IWindSplashAd impl;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public boolean loadAd() {
        if (impl == null) {
            impl = SigmobLoader.getInstance().getSplashAd(request, listener);
        }
        if (impl == null) {
            if (listener != null) {
                listener.onSplashAdLoadFail(new WindAdError(WindAdError.ERROR_NOT_INIT, "sdk not initialized"), request.getPlacementId());
            }
            return false;
        }
        return impl.loadAd();
    }

    public boolean isReady() {
        return impl != null && impl.isReady();
    }

    public void show(ViewGroup container) {
        if (impl != null) {
            impl.show(container);
        } else if (listener != null) {
            listener.onSplashAdShowError(new WindAdError(WindAdError.ERROR_NOT_READY, "ad not ready"), request.getPlacementId());
        }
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
