package com.norvabex.sspsdk.internal;

/** Told when a watched view becomes visible enough on screen, and when it stops being so. */
public interface VisibilityCallback {

    void onVisible();

    void onInvisible();
}
