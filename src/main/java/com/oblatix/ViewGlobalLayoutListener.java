/*
 * Global layout listener installed by NativeExpressAdView.startTracking while the container is not
 * visible enough. On each layout it waits for visibility, then removes itself, records window
 * visibility in visibleFlag, which turns on ViewScrollListener's reporting, and posts an
 * AdShowTask; if a show is already posted it only removes itself and records visibleFlag.
 */
package com.oblatix;

import android.view.ViewTreeObserver;

public final class ViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public void onGlobalLayout() {
        if (holder.showPosted.get()) {
            // A dead observer throws on removal, hence the isAlive check.
            if (this.treeObserver != null && this.treeObserver.isAlive()) {
                this.treeObserver.removeOnGlobalLayoutListener(this);
            }
            holder.visibleFlag = ViewWindowUtil.isWindowVisible(holder.container);

        } else if (holder.isViewVisible(holder.container)) {
            if (treeObserver != null && treeObserver.isAlive()) {
                treeObserver.removeOnGlobalLayoutListener(this);
            }
            holder.visibleFlag = ViewWindowUtil.isWindowVisible(holder.container);
            boolean needCheck = !holder.showPosted.get() && holder.isViewVisible(holder.container);
            if (needCheck) {
                holder.showPosted.set(true);
                MainThreadHandler.INSTANCE.post(new AdShowTask(holder));
            }
        }
    }

    public final ViewTreeObserver treeObserver;
    public final NativeExpressAdView holder;

    public ViewGlobalLayoutListener(NativeExpressAdView holder, ViewTreeObserver observer) {
        this.holder = holder;
        this.treeObserver = observer;
    }
}
