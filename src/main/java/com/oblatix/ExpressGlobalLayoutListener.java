/*
 * Global layout listener for a VideoExpressAdView that waits until the container is visible
 * enough, then removes itself, stores the window visibility in visibleFlag and posts an
 * ExpressAdShowTask. If a show was already posted, it only removes itself and refreshes
 * visibleFlag.
 */
package com.oblatix;

import android.view.ViewTreeObserver;

public final class ExpressGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public void onGlobalLayout() {
        if (this.holder.showPosted.get()) {
            // A dead observer throws on use, so removal is tried only while it is alive.
            if (this.treeObserver != null && this.treeObserver.isAlive()) {
                this.treeObserver.removeOnGlobalLayoutListener(this);
            }

            this.holder.visibleFlag = ViewWindowUtil.isWindowVisible(this.holder.container);
        } else if (this.holder.isViewVisible(this.holder.container)) {
            if (this.treeObserver != null && this.treeObserver.isAlive()) {
                this.treeObserver.removeOnGlobalLayoutListener(this);
            }

            this.holder.visibleFlag = ViewWindowUtil.isWindowVisible(this.holder.container);

            boolean needCheck = !this.holder.showPosted.get() && this.holder.isViewVisible(this.holder.container);
            if (needCheck) {
                this.holder.showPosted.set(true);
                MainThreadHandler.INSTANCE.post(new ExpressAdShowTask(this.holder));
            }
        }

    }

    public final ViewTreeObserver treeObserver;
    public final VideoExpressAdView holder;

    public ExpressGlobalLayoutListener(VideoExpressAdView holder, ViewTreeObserver observer) {
        this.holder = holder;
        this.treeObserver = observer;
    }
}
