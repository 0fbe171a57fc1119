/*
 * Implements every splash interaction callback with an empty body, so each show, click, skip,
 * time-over, dismiss and render event is accepted and dropped. SplashAdLoadListener attaches a new
 * instance to each splash wrapper it builds before handing that wrapper on.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgSplashAd;
import com.oblatix.adsdk.lib.model.AdError;

/**
 * An {@link PtgSplashAd.AdInteractionListener} which does nothing.
 */
public final class EmptySplashInteractionListener implements PtgSplashAd.AdInteractionListener {

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onAdTimeOver() {
    }

    @Override
    public void onDismiss(int type) {
    }

    @Override
    public void onRenderError(AdError adError) {
    }

    @Override
    public void onRenderSuccess() {
    }
}
