/*
 * Shared per-request state: a tracker and the app's current interaction listener.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd;

public final class AdInteractionHolder {
    public final AdTracker2 tracker = new AdTracker2();
    public PtgNativeExpressAd.AdInteractionListener interactionListener;


}
