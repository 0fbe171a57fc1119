/*
 * One-shot pre-draw hook. It removes itself from the host's view tree observer before calling
 * SplashAdView2.output, so output runs once per registration. It returns true so the frame still
 * draws.
 */
package com.oblatix.ads.interception;

import android.view.ViewTreeObserver;

import com.oblatix.ads.core.logging.Timber;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SplashAdView2 host;

    public PreDrawListener(SplashAdView2 host) {
        this.host = host;
    }

    @Override
    public boolean onPreDraw() {
        try {
            host.getViewTreeObserver().removeOnPreDrawListener(this);
            SplashAdView2.output(host);
        } catch (Throwable e) {
            Timber.e(e);
        }

        return true;
    }
}
