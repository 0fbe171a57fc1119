package com.oblatix.ads.banner;

import com.oblatix.ads.helper.ResourceDownloader;

public class StateCallback implements ResourceDownloader.ResourceCallback {

    public final NativeAdImpl ad;

    public StateCallback(NativeAdImpl ad) {
        this.ad = ad;
    }

    @Override
    public void onDone(boolean succeed) {
        // Sets 1 on success and 2 on failure, the same codes as cacheState.
        ad.videoState = succeed ? 1 : 2;
    }
}
