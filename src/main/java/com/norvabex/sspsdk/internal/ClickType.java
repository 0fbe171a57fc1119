package com.norvabex.sspsdk.internal;

/** Which part of an ad was clicked. */
public enum ClickType {
    FUNCTIONAL_BTN,
    LIMIT_GRAPHIC,
    REWARD_EXIT_DIALOG
}
