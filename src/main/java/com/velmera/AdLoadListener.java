package com.velmera;

import com.velmera.media.VelmeraAdInfo;
import com.velmera.media.VelmeraAdapterError;

/**
 * Events of one position's ad, from loading to hiding. The ad is the format's object (a
 * VelmeraNativeAd for native positions).
 */
public interface AdLoadListener {
    void onAdLoaded(String positionId, VelmeraAdInfo adInfo, Object ad);

    void onAdLoadFail(String positionId, VelmeraAdapterError error);

    default void onAdDisplayed(VelmeraAdInfo adInfo) {
    }

    default void onAdDisplayFailed(VelmeraAdInfo adInfo, VelmeraAdapterError error) {
    }

    default void onAdClicked(VelmeraAdInfo adInfo) {
    }

    default void onAdHidden(VelmeraAdInfo adInfo) {
    }

    default void onUserRewarded(VelmeraAdInfo adInfo) {
    }
}
