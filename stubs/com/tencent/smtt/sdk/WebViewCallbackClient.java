/* Stand-in for the Tencent X5 web core SDK (com.tencent.smtt, not served by any registry): the
 * hooks through which the X5 view hands its touch and scroll calls to the app. In this stand-in
 * the system WebView inside com.tencent.smtt.sdk.WebView reports its scrolls here. */
package com.tencent.smtt.sdk;

import android.view.MotionEvent;
import android.view.View;

public interface WebViewCallbackClient {
    boolean onInterceptTouchEvent(MotionEvent ev, View view);

    boolean dispatchTouchEvent(MotionEvent ev, View view);

    boolean onTouchEvent(MotionEvent event, View view);

    void onScrollChanged(int l, int t, int oldl, int oldt, View view);

    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view);

    void computeScroll(View view);

    boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view);

    void invalidate();
}
