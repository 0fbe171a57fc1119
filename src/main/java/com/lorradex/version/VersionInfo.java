package com.lorradex.version;

/**
 * The version of the plugin interface this library speaks. ArgsBuilder and ResultResolver choose
 * how parameter arrays are shared from it.
 */
public class VersionInfo {
    public static final int BUILD_VERSION = 6803;

    private static final VersionInfo INSTANCE = new VersionInfo();

    private VersionInfo() {
    }

    public static VersionInfo getInstance() {
        return INSTANCE;
    }

    public int getVersion() {
        return BUILD_VERSION;
    }
}
