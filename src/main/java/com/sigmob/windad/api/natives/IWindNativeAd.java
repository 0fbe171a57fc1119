/*
 * Native ads add loads that request a given number of ads, with or without a placement, and a way
 * to replace the load listener.
 */
package com.sigmob.windad.api.natives;

import com.sigmob.windad.api.IWindBaseAd;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

public interface IWindNativeAd extends IWindBaseAd {
    boolean loadAd(int adCount);
    boolean loadAd(String placementId, int adCount);
    void setNativeAdLoadListener(WindNativeUnifiedAd.WindNativeAdLoadListener listener);
}
