package com.velmera.media.adapter.params;

import com.velmera.media.VelmeraAdInfo;

import java.util.Map;

/**
 * What an adapter is told to load: the network's unit id, whether it bids, the ad info the host
 * will see and the host's extra parameters.
 */
public class VelmeraPlatformParams {
    private final String adUnitId;
    private final boolean biddingAd;
    private final VelmeraAdInfo adInfo;
    private final Map<String, Object> localExtraParameters;

    public VelmeraPlatformParams(String adUnitId, boolean biddingAd, VelmeraAdInfo adInfo, Map<String, Object> localExtraParameters) {
        this.adUnitId = adUnitId;
        this.biddingAd = biddingAd;
        this.adInfo = adInfo;
        this.localExtraParameters = localExtraParameters;
    }

    public String adUnitId() {
        return adUnitId;
    }

    public boolean isBiddingAd() {
        return biddingAd;
    }

    public VelmeraAdInfo getAdInfo() {
        return adInfo;
    }

    public Map<String, Object> getLocalExtraParameters() {
        return localExtraParameters;
    }
}
