package com.velmera.media.adapter.listener;

import android.os.Bundle;

import com.velmera.media.VelmeraAdapterError;

/**
 * Events of an interstitial adapter. A loaded bundle carries "revenue" and "currency".
 */
public interface VelmeraInterstitialAdapterListener {
    void onInterstitialAdLoaded(Bundle extra, Object ad);

    void onInterstitialAdLoadFailed(Bundle extra, VelmeraAdapterError error);

    void onInterstitialAdDisplayed(Bundle extra);

    void onInterstitialAdDisplayFailed(Bundle extra, VelmeraAdapterError error);

    void onInterstitialAdClicked(Bundle extra);

    void onInterstitialAdHidden(Bundle extra);
}
