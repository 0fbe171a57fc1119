package com.velmera.media.adapter.listener;

import android.os.Bundle;

import com.velmera.media.VelmeraAdapterError;

/**
 * Events of an app-open (splash) adapter. A loaded bundle carries "revenue" and "currency".
 */
public interface VelmeraAppOpenAdapterListener {
    void onAppOpenAdLoaded(Bundle extra, Object ad);

    void onAppOpenAdLoadFailed(Bundle extra, VelmeraAdapterError error);

    void onAppOpenAdDisplayed(Bundle extra);

    void onAppOpenAdDisplayFailed(Bundle extra, VelmeraAdapterError error);

    void onAppOpenAdClicked(Bundle extra);

    void onAppOpenAdHidden(Bundle extra);
}
