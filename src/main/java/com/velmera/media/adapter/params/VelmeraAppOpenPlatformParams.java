package com.velmera.media.adapter.params;

import android.view.ViewGroup;

import com.velmera.media.VelmeraAdInfo;

import java.util.Map;

/**
 * App-open parameters add the load timeout in milliseconds and the container to show in.
 */
public class VelmeraAppOpenPlatformParams extends VelmeraPlatformParams {
    private final int timeOut;
    private ViewGroup appOpenViewGroup;

    public VelmeraAppOpenPlatformParams(String adUnitId, boolean biddingAd, VelmeraAdInfo adInfo, Map<String, Object> localExtraParameters, int timeOut) {
        super(adUnitId, biddingAd, adInfo, localExtraParameters);
        this.timeOut = timeOut;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public ViewGroup getAppOpenViewGroup() {
        return appOpenViewGroup;
    }

    public void setAppOpenViewGroup(ViewGroup appOpenViewGroup) {
        this.appOpenViewGroup = appOpenViewGroup;
    }
}
