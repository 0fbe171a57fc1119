package com.velmera.common.log.scheduler;

import com.velmera.media.Logger;
import com.velmera.utils.VelmeraUtils;

import java.util.Map;

/**
 * Switches the SDK's own log on when the configuration sets "log_enable" to 1.
 */
public class LogScheduler {
    public static void updateConfig(Map<String, Object> extra) {
        if (extra != null && extra.containsKey("log_enable")) {
            Logger.setInnerEnabled(VelmeraUtils.safeToInt(extra.get("log_enable")) == 1);
        }
    }
}
