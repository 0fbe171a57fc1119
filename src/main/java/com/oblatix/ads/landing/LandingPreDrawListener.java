/*
 * One-shot pre-draw listener: before the video container is first drawn, it removes itself and
 * starts the enter animation.
 */
package com.oblatix.ads.landing;

import android.view.ViewTreeObserver;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.open.activity.LandingDownLoadActivity;

public class LandingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final LandingDownLoadActivity activity;

    public LandingPreDrawListener(LandingDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        try {
            // Removed first, so the enter animation is started only once, even if that call
            // throws.
            activity.videoContainer.getViewTreeObserver().removeOnPreDrawListener(this);
            LandingDownLoadActivity.playEnterAnimation(activity);
        } catch (Exception e) {
            Timber.e(e);
        }

        // Returning true lets the current frame draw.
        return true;
    }
}
