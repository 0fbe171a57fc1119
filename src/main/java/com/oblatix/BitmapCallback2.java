/*
 * Image-load callback for a SplashAdView: on any successful load it reports render success to the
 * view's listener and binds the ad into the view's layout parts, and on failure it reports error
 * 10017 to that listener.
 */
package com.oblatix;

import android.graphics.Bitmap;

public final class BitmapCallback2 implements ImageLoadCallback {
    /**
     * Set on the first reported failure so later onLoadFailed calls stay silent; the success path
     * never reads it.
     */
    public boolean failed = false;
    public final SplashAdView view;
    public final VideoData ad;

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (this.view.listener != null) {
            ((SplashRenderListener) this.view.listener).reportRenderSuccess();
        }
        AdViewBinder.bindAd(this.view.getContext(), this.view, this.ad, this.view.adLayout, this.view.hotArea, this.view.shakeLayout, this.view.viewState);
    }

    public BitmapCallback2(SplashAdView view, VideoData ad) {
        this.view = view;
        this.ad = ad;
    }

    @Override
    public final void onLoadFailed(Exception error) {
        if (this.view.listener != null && !this.failed) {
            this.failed = true;
            ((SplashRenderListener) this.view.listener).reportRenderError(10017, error);
        }
    }
}
