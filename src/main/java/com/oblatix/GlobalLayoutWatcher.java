package com.oblatix;

import android.view.ViewTreeObserver;

/**
 * Watches the view tree layout until dimensions become valid,
 * then triggers a visibility check and removes itself.
 */
public final class GlobalLayoutWatcher
        implements ViewTreeObserver.OnGlobalLayoutListener {

    public final VideoVisibilityTracker owner;

    public GlobalLayoutWatcher(VideoVisibilityTracker tracker) {
        this.owner = tracker;
    }

    @Override
    public final void onGlobalLayout() {
        // With no view the listener cannot be removed and stays registered.
        if (owner.videoView == null) {
            return;
        }
        owner.updateVisibility();
        // It stays attached until both dimensions are positive, rechecking visibility on every
        // layout pass of a zero-size view.
        if (owner.viewWidth > 0 && owner.viewHeight > 0) {
            owner.videoView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        }
    }
}
