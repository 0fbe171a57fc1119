package com.norvabex.sspsdk.internal;

import android.view.View;

/** Collects a click's data before the ClickEvent is made. */
public final class ClickEventBuilder {
    public ClickType clickType;
    public View sourceView;
    public long duration;
    public float downX = -999;
    public float downY = -999;
    public float lastX = -999;
    public float lastY = -999;
    public String rawPosition;
    public String viewCoordinate;

    /** Keeps the screen point of the touch as "x_y". */
    public ClickEventBuilder setScreenCoordinate(float x, float y) {
        rawPosition = (int) x + "_" + (int) y;
        return this;
    }
}
