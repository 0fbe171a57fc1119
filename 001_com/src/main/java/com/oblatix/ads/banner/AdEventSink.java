package com.oblatix.ads.banner;

import com.oblatix.ads.helper.Callback2;

/**
 * Keeps the ad but overrides nothing itself.
 */
public class AdEventSink implements Callback2 {

    public final NativeAdImpl ad;

    public AdEventSink(NativeAdImpl ad) {
        this.ad = ad;
    }

}
