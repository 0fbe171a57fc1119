package com.lanvivio.ui.view.listener;

/**
 * 广告 view 在屏幕上可见状态变化的回调
 */
public interface VisibleChangerListener {
    void visibleChange(boolean visible);
}
