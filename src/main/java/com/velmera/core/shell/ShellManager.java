package com.velmera.core.shell;

import java.util.Map;

/**
 * Holds the configuration's extra settings for the SDK's hosted pages.
 */
public class ShellManager {
    private static final ShellManager INSTANCE = new ShellManager();

    private volatile Map<String, Object> extra;

    public static ShellManager getInstance() {
        return INSTANCE;
    }

    public void updateConfig(Map<String, Object> extra) {
        this.extra = extra;
    }
}
