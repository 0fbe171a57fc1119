package com.velmera.core.risk;

import android.app.Application;

import com.velmera.media.VelmeraAdInfo;

/**
 * Holds the listener that jumps out of the app after an ad click are reported to, and whether
 * reporting is on.
 */
public class JumpMonitor {
    public interface Listener {
        void onJump(VelmeraAdInfo adInfo, JumpInfo jumpInfo);
    }

    private static volatile Listener listener;
    private static volatile boolean enabled;

    public static void register(Application application, Listener jumpListener) {
        listener = jumpListener;
        enabled = true;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

}
