package com.oblatix.ads.banner;

public class AdCountdownTimer extends com.oblatix.ads.helper.CountdownTimer {

    public final NativeAdImpl ad;

    public AdCountdownTimer(NativeAdImpl ad, long time) {
        super(time);
        this.ad = ad;
    }

    @Override
    public void onFinish() {
        // Resets the recorded touch coordinates when the countdown ends, then clicks the ad
        // (type 2).
        ad.upX = ad.upY = ad.downX = ad.downY = 0;
        NativeAdImpl.performClick(ad, 2);
    }
}
