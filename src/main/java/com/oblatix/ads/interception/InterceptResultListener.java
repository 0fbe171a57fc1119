package com.oblatix.ads.interception;

import com.oblatix.ads.helper.AdLoader;

/**
 * Passes AdLoader's click result (a deep link was handed to another app) into the host's jump state.
 */
public class InterceptResultListener implements AdLoader.ClickResultCallback {
    public final SplashAdView2 host;

    public InterceptResultListener(SplashAdView2 host) {
        this.host = host;
    }

    @Override
    public void onResult(boolean show) {
        SplashAdView2.setJumpHandled(host, show);
    }
}
