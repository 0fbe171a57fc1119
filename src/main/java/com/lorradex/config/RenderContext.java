package com.lorradex.config;

/**
 * The ad rendering a playback, report or app-info view belongs to, with the advertised app's
 * details.
 */
public class RenderContext {
    public AppMetaInfo appMetaInfo;

    public AppMetaInfo getAppMetaInfo() {
        return appMetaInfo;
    }
}
