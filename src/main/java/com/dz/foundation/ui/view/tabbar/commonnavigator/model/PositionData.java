package com.dz.foundation.ui.view.tabbar.commonnavigator.model;

/** Where one tab title stands in the navigator: its bounds and its text's bounds. */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentRight;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
