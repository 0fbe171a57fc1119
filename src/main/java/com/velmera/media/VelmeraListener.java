package com.velmera.media;

/**
 * The host's events of an app-open or full-screen ad.
 */
public interface VelmeraListener {
    void onAdLoad(VelmeraAdInfo info);

    void onAdLoadFail(String message, VelmeraError error);

    void onAdDisplayed(VelmeraAdInfo info);

    void onAdDisplayedFailed(VelmeraAdInfo info, VelmeraError error);

    void onAdClicked(VelmeraAdInfo info);

    void onAdHidden(VelmeraAdInfo info);
}
