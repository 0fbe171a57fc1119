/*
 * Image-load callback for a VideoExpressAdView. A loaded bitmap reports render success and, if the
 * container is visible enough and no show is posted, posts an ExpressAdShowTask; a failure is
 * reported as a render failure with source "ptgapi" and code 10016.
 */
package com.oblatix;

import android.graphics.Bitmap;

import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd;

public final class ImageLoadCallback2 implements ImageLoadCallback {

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Render success and the show check are both skipped while videoData is present and its
        // cache has expired.
        boolean skipRender = this.holder.videoData != null && !this.holder.videoData.isCacheValid();
        if (!skipRender) {
            if (this.holder.interactionListener != null) {
                this.holder.interactionListener.onRenderSuccess(this.holder.container);
            }

            // showPosted is set before posting so the view's other listeners do not post a second
            // show task.
            if (!this.holder.showPosted.get() && this.holder.isViewVisible(this.holder.container)) {
                this.holder.showPosted.set(true);
                MainThreadHandler.INSTANCE.post(new ExpressAdShowTask(this.holder));
            }

        }
    }

    @Override
    public void onLoadFailed(Exception exception) {
        // getMessage() may be null. Failure is reported whatever the cache state.
        String msg = exception.getMessage();
        if (this.holder.interactionListener != null) {
            PtgNativeExpressAd.AdInteractionListener listener = this.holder.interactionListener;
            // The error object is built only when a listener exists to receive it.
            AdErrorImpl adError = new AdErrorImpl();
            adError.source = "ptgapi";
            adError.code = 10016;
            adError.message = msg;
            listener.onRenderFail(adError);
        }

    }

    public final VideoExpressAdView holder;

    public ImageLoadCallback2(VideoExpressAdView holder) {
        this.holder = holder;
    }
}
