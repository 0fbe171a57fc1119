/*
 * Splash ads add a readiness check, showing into a given container, and a combined load-and-show
 * with an optional placement.
 */
package com.sigmob.windad.api.splash;

import android.view.ViewGroup;

import com.sigmob.windad.api.IWindBaseAd;

public interface IWindSplashAd extends IWindBaseAd {
    boolean isReady();
    void show(ViewGroup container);
    void loadAndShow(ViewGroup container);
    void loadAndShow(String placementId, ViewGroup container);
}
