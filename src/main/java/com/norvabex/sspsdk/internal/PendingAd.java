package com.norvabex.sspsdk.internal;

import com.norvabex.sspsdk.QyAdSlot;

import org.json.JSONObject;

/** A full-screen ad handed to QyFullActivity through AdCacheHolder.pendingAd. */
public final class PendingAd {
    public final AdData adData;
    public final FullScreenAdListener listener;
    public final QyAdSlot adSlot;
    /** The creative to show; null shows the ad's own creative. */
    public JSONObject renderData;
    public JSONObject renderExtra;

    public PendingAd(AdData adData, FullScreenAdListener listener, QyAdSlot adSlot) {
        this.adData = adData;
        this.listener = listener;
        this.adSlot = adSlot;
    }
}
