/*
 * Debounces scroll changes: each event cancels the pending refresh and posts a new one 16 ms later
 * on the tracker's handler, so the visibility check runs once scrolling pauses for that long.
 */
package com.oblatix;

import android.view.ViewTreeObserver;

/**
 * Listens to scroll events in the parent scrollable container and
 * schedules visibility re-evaluation.
 */
public final class ScrollWatcher
        implements ViewTreeObserver.OnScrollChangedListener {

    public final VideoVisibilityTracker owner;

    public ScrollWatcher(VideoVisibilityTracker tracker) {
        this.owner = tracker;
    }

    @Override
    public final void onScrollChanged() {
        if (owner.videoView == null || owner.scrollParent == null) {
            return;
        }

        // pendingRunnable is shared with the tracker and replaced on every event; removing it
        // first keeps at most one refresh queued.
        if (owner.pendingRunnable != null) {
            owner.handler.removeCallbacks(owner.pendingRunnable);
        }
        owner.pendingRunnable = new ScrollRefreshTask(this);
        owner.handler.postDelayed(owner.pendingRunnable, 16L);
    }
}
