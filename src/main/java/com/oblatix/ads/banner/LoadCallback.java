package com.oblatix.ads.banner;

import com.oblatix.ads.helper.AdLoader;

/**
 * Callback for click result
 */
public class LoadCallback implements AdLoader.ClickResultCallback {

    public final NativeAdImpl ad;

    public LoadCallback(NativeAdImpl ad) {
        this.ad = ad;
    }

    @Override
    public void onResult(boolean succeed) {
        // Sends the click result to the same static handler that ClickRetryTask's retry uses.
        NativeAdImpl.setDeeplinkPending(ad, succeed);
    }
}
