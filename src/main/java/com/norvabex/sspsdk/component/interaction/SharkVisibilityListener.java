/*
 * Passes visibility reports to QySharkView. Becoming visible marks the view active and resumes
 * rocking if its interaction is running. Becoming hidden clears the flag and stops rotation and
 * shake detection.
 */
package com.norvabex.sspsdk.component.interaction;

import com.norvabex.sspsdk.internal.VisibilityCallback;

/**
 * 显隐监听
 */

public final class SharkVisibilityListener implements VisibilityCallback {

    public final QySharkView view;

    public SharkVisibilityListener(QySharkView view) {
        this.view = view;
    }

    @Override
    public final void onInvisible() {
        QySharkView.setActive(view, false);
        QySharkView.stopShaking(view);
    }

    @Override
    public final void onVisible() {
        QySharkView.setActive(view, true);
        QySharkView.startShaking(view);
    }
}
