package com.oblatix.ads.banner;

import com.oblatix.ads.helper.ResourceDownloader;
import com.oblatix.ads.open.api.StarsAdManage;

public class InterstitialCacheCallback implements ResourceDownloader.ResourceCallback {

    public final InterstitialAdImpl ad;
    public final StarsAdManage.StarsInterstitialListener listener;

    public InterstitialCacheCallback(InterstitialAdImpl ad, StarsAdManage.StarsInterstitialListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onDone(boolean succeed) {
        // Sets cacheState to 1 on success and 2 on failure. The listener is told only on success.
        if(succeed){
            ad.cacheState = 1;
            if (listener != null) {
                listener.onInterstitialVideoCached(ad);
            }
        } else {
            ad.cacheState = 2;
        }
    }

}
