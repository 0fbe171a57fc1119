package com.norvabex.sspsdk.internal;

/** Ad style bits and the order of the task states. */
public final class AdStyleUtils {
    private AdStyleUtils() {
    }

    /** True when the style value carries the style, each style being one bit (style 3 is 1 << 3). */
    public static boolean isStyle(int style, int adStyle) {
        return (adStyle & (1 << style)) != 0;
    }

    /** Rank of a task state (0 none, 2 browsing, 3 reward sending, 4 sending failed, 5 done). */
    public static int ordinal(int state) {
        return state;
    }
}
