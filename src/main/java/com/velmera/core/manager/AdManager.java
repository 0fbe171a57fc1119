package com.velmera.core.manager;

import com.velmera.utils.VelmeraUtils;

import java.util.Map;

/**
 * Load settings of the configuration: how long one network unit may take to load
 * ("unit_timeout", milliseconds) before the next unit is tried.
 */
public class AdManager {
    static final int DEFAULT_UNIT_TIMEOUT = 5000;

    private static volatile int unitTimeout = DEFAULT_UNIT_TIMEOUT;

    public static void updateConfig(Map<String, Object> extra) {
        int timeout = extra == null ? 0 : VelmeraUtils.safeToInt(extra.get("unit_timeout"));
        unitTimeout = timeout > 0 ? timeout : DEFAULT_UNIT_TIMEOUT;
    }

    public static int getUnitTimeout() {
        return unitTimeout;
    }
}
