/*
 * Attach listener for a VideoExpressAdView: when the view is attached, visible enough and no show
 * has been posted yet, it sets showPosted and posts an ExpressAdShowTask; detaching does nothing.
 */
package com.oblatix;

import android.view.View;

public final class ExpressAttachStateListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View view) {
        boolean needCheck = !this.holder.showPosted.get() && this.holder.isViewVisible(this.holder.container);
        if (needCheck) {
            this.holder.showPosted.set(true);
            MainThreadHandler.INSTANCE.post(new ExpressAdShowTask(this.holder));
        }

    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }

    public final VideoExpressAdView holder;

    public ExpressAttachStateListener(VideoExpressAdView holder) {
        this.holder = holder;
    }
}
