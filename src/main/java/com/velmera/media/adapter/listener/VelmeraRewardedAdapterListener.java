package com.velmera.media.adapter.listener;

import android.os.Bundle;

import com.velmera.media.VelmeraAdapterError;

/**
 * Events of a rewarded adapter. A loaded bundle carries "revenue" and "currency".
 */
public interface VelmeraRewardedAdapterListener {
    void onRewardedAdLoaded(Bundle extra, Object ad);

    void onRewardedAdLoadFailed(Bundle extra, VelmeraAdapterError error);

    void onRewardedAdDisplayed(Bundle extra);

    void onRewardedAdDisplayFailed(Bundle extra, VelmeraAdapterError error);

    void onRewardedAdClicked(Bundle extra);

    void onRewardedAdHidden(Bundle extra);

    void onUserRewarded(Bundle extra);
}
