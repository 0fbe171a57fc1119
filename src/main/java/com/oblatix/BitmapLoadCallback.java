/*
 * Handles the result of the splash image load that SplashImageView.setAd starts. With a bitmap and
 * ad data it sizes and shows the image, reports render success and binds the ad. Otherwise it
 * reports error 10017 with a message that differs by which input was missing.
 * SplashImageView.setAd also calls this method directly with null when no load could be started.
 */
package com.oblatix;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapLoadCallback implements BitmapCallback {
    public final SplashImageView splashView;
    public final VideoData ad;

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        SplashEventListener splashEventListener;
        Exception exception;
        if (bitmap != null) {
            if (this.ad != null) {
                if (this.splashView.imageView != null) {
                    // Layout params are computed from the ad and the container's current width and
                    // height; the returned fullScreen flag decides whether ImageEffects also runs
                    // on adLayout.
                    LayoutHolder computeFitLayout = ViewFitUtils.computeFitLayout(this.ad, this.splashView.getWidth(), this.splashView.getHeight());
                    this.splashView.imageView.setLayoutParams(computeFitLayout.layoutParams);
                    this.splashView.imageView.setImageBitmap(bitmap);
                    this.splashView.imageView.setVisibility(View.VISIBLE);
                    if (computeFitLayout.fullScreen) {
                        ImageEffects.apply(this.splashView.getContext(), bitmap, this.splashView.adLayout);
                    }
                }
                // Success is reported and the ad is bound even when imageView is null.
                if (this.splashView.listener != null) {
                    ((SplashRenderListener) this.splashView.listener).reportRenderSuccess();
                }
                AdViewBinder.bindAd(this.splashView.getContext(), this.splashView, this.ad, this.splashView.adLayout, this.splashView.hotArea, this.splashView.shakeLayout, this.splashView.viewState);
                return;
            }
            splashEventListener = this.splashView.listener;
            if (splashEventListener == null) {
                return;
            }
            exception = new Exception("广告数据为空");
        } else {
            splashEventListener = this.splashView.listener;
            if (splashEventListener == null) {
                return;
            }
            exception = new Exception("图片加载失败");
        }
        ((SplashRenderListener) splashEventListener).reportRenderError(10017, exception);
    }

    public BitmapLoadCallback(SplashImageView splashView, VideoData ad) {
        this.splashView = splashView;
        this.ad = ad;
    }
}
