package com.oblatix.ads.interception;

import com.oblatix.ads.helper.AdLoader;

/**
 * Passes AdLoader's click result into the host's video-ready state.
 */
public class InterceptResultListener implements AdLoader.ClickResultCallback {
    public final SplashAdView2 host;

    public InterceptResultListener(SplashAdView2 host) {
        this.host = host;
    }

    @Override
    public void onResult(boolean show) {
        SplashAdView2.setVideoReady(host, show);
    }
}
