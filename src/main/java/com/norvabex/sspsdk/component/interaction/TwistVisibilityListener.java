/*
 * Passes visibility reports to QyTwistView. Becoming visible records it and tries to start
 * sensing, which only happens if the interaction is enabled. Becoming hidden clears the flag and
 * stops sensing if the sensor was registered.
 */
package com.norvabex.sspsdk.component.interaction;

import com.norvabex.sspsdk.internal.VisibilityCallback;

/**
 * 显隐监听
 */

public final class TwistVisibilityListener implements VisibilityCallback {

    public final QyTwistView view;

    public TwistVisibilityListener(QyTwistView view) {
        this.view = view;
    }

    @Override
    public final void onInvisible() {
        QyTwistView.setVisible(view, false);
        QyTwistView.stopSensing(view);
    }

    @Override
    public final void onVisible() {
        QyTwistView.setVisible(view, true);
        QyTwistView.startSensing(view);
    }
}
