package com.norvabex.sspsdk.internal;

import android.view.View;

/** One click on an ad, as it is reported. */
public final class ClickEvent {
    public ClickType clickType;
    public String eventName;
    public View clickView;
    public long duration;
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public String rawPosition;
    public String viewCoordinate;
    public String viewInfo;

    public ClickEvent(ClickEventBuilder builder) {
        clickType = builder.clickType;
        clickView = builder.sourceView;
        duration = builder.duration;
        setTouchPoints(builder.downX, builder.downY, builder.lastX, builder.lastY);
        rawPosition = builder.rawPosition;
        viewCoordinate = builder.viewCoordinate;
    }

    public void setTouchPoints(float downX, float downY, float upX, float upY) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
    }
}
