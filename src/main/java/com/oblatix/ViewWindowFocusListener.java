/*
 * Window focus listener that, once render success has been reported, stores the focus in
 * lastVisible and reports to the ExposureTracker the container's window visibility when focused or
 * the fixed value 8 when not.
 */
package com.oblatix;

import android.view.ViewTreeObserver;

public final class ViewWindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!this.holder.renderedFlag.get()) {
            return;
        }

        holder.lastVisible = hasFocus;
        if (holder.container != null && holder.stateListener != null) {
            holder.stateListener.onStateChanged(hasFocus ? holder.container.getWindowVisibility() : 8);
        }
    }

    public final NativeExpressAdView holder;

    public ViewWindowFocusListener(NativeExpressAdView holder) {
        this.holder = holder;
    }
}
