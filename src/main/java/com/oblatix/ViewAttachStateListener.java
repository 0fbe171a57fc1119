/*
 * Attach listener installed by NativeExpressAdView.startTracking: on attach, if no show is posted
 * and the container is visible enough, it sets showPosted and posts an AdShowTask; detach is
 * ignored.
 */
package com.oblatix;

import android.view.View;

public final class ViewAttachStateListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
        boolean needCheck = !holder.showPosted.get() && holder.isViewVisible(holder.container);
        if (needCheck) {
            holder.showPosted.set(true);
            MainThreadHandler.INSTANCE.post(new AdShowTask(holder));
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    public final NativeExpressAdView holder;

    public ViewAttachStateListener(NativeExpressAdView holder) {
        this.holder = holder;
    }
}
