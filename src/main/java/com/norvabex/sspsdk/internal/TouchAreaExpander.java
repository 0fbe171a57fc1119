/*
 * Runnable that enlarges the touch targets of a countdown button's right and top child views. Each
 * view whose touch mode in the ad config is 0 gets its hit rectangle grown by 100 px on three
 * sides and 6 dp on the remaining side. All such delegates are installed together as one composite
 * delegate on the container. It reads hit rectangles, so it must run after the views are laid out.
 */
package com.norvabex.sspsdk.internal;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 扩大点击区域
 */
public final class TouchAreaExpander implements Runnable {
    public final CountDownButton container;
    public final AdConfig adInfo;

    public TouchAreaExpander(@NonNull CountDownButton container, @NonNull final AdConfig adInfo) {
        super();
        this.container = container;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        CountDownButton container = this.container;
        AdConfig adInfo = this.adInfo;
        // When neither mode is 0 nothing is expanded, and the container's existing touch delegate
        // is left as it is.
        if (adInfo.topViewTouchMode != 0 && adInfo.rightViewTouchMode != 0) {
            return;
        }
        CompositeTouchDelegate touchDelegate = new CompositeTouchDelegate(container);
        if (adInfo.rightViewTouchMode == 0) {
            // 左侧只扩大少量，其余方向大幅扩大
            View rightView = container.rightView;
            // For example, at a density of 2.0, 6 dp is 12 px, so the left edge moves out 12 px
            // while the other edges move 100 px.
            int padding = DensityUtils.dp2px(container.getContext(), 6.0F);
            Rect rect = new Rect();
            rightView.getHitRect(rect);
            rect.left -= padding;
            // The 100 offsets are raw pixels, not dp, so their on-screen size varies with density.
            rect.top -= 100;
            rect.right += 100;
            rect.bottom += 100;
            TouchDelegate delegate = new TouchDelegate(rect, container.rightView);
            touchDelegate.delegates.add(delegate);
        }
        if (adInfo.topViewTouchMode == 0) {
            // 底部只扩大少量，其余方向大幅扩大
            View topView = container.topView;
            int padding = DensityUtils.dp2px(container.getContext(), 6.0F);
            Rect rect = new Rect();
            topView.getHitRect(rect);
            rect.left -= 100;
            rect.top -= 100;
            rect.right += 100;
            rect.bottom += padding;
            TouchDelegate delegate = new TouchDelegate(rect, container.topView);
            touchDelegate.delegates.add(delegate);
        }
        // A view holds a single TouchDelegate, which is why both expanded areas go through one
        // composite.
        container.setTouchDelegate(touchDelegate);
    }
}
