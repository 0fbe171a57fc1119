package com.oblatix.ads.banner;

import com.oblatix.ads.helper.Callback2;

/**
 * A shake over the shown native ad clicks it (click type 2, as the other ad types count shakes).
 */
public class AdEventSink implements Callback2 {

    public final NativeAdImpl ad;

    public AdEventSink(NativeAdImpl ad) {
        this.ad = ad;
    }

    @Override
    public void onShake() {
        NativeAdImpl.performClick(ad, 2);
    }

}
