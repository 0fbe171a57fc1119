/*
 * Scroll listener for a NativeExpressAdView that, throttled, reports changes in the container's
 * visibility to its ExposureTracker and posts an AdShowTask once the container becomes visible
 * enough with no show posted.
 */
package com.oblatix;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class ViewScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    @Override
    public void onScrollChanged() {
        // Handle scroll events at most once every 200 ms
        if (System.currentTimeMillis() - this.lastScrollTime < 200L) {
            return;
        }
        this.lastScrollTime = System.currentTimeMillis();


        // Reporting waits until ViewGlobalLayoutListener has set visibleFlag. When it is true,
        // visibility is whether any part of the container is on screen; otherwise window focus is
        // used.
        if (holder.container != null && holder.stateListener != null && holder.visibleFlag != null) {
            boolean visible = holder.visibleFlag;
            if (visible) {
                Rect rect = new Rect();
                boolean visible2 = holder.container.getGlobalVisibleRect(rect);
                // Only changes against lastVisible are reported: visible passes the container's
                // window visibility, hidden passes the fixed value 8.
                if (holder.lastVisible != visible2) {
                    holder.lastVisible = visible2;
                    holder.stateListener.onStateChanged(visible2 ? holder.container.getWindowVisibility() : 8);
                }
            } else {
                boolean visible3 = holder.container.hasWindowFocus();
                if (holder.lastVisible != visible3) {
                    holder.lastVisible = visible3;
                    holder.stateListener.onStateChanged(visible3 ? holder.container.getWindowVisibility() : 8);
                }
            }
        }

        boolean needCheck = !holder.showPosted.get() && holder.isViewVisible(holder.container);
        if (needCheck) {
            holder.showPosted.set(true);
            MainThreadHandler.INSTANCE.post(new AdShowTask(holder));
        }
    }

    public final NativeExpressAdView holder;
    public long lastScrollTime = 0;

    public ViewScrollListener(NativeExpressAdView holder) {
        this.holder = holder;
    }
}
