package com.norvabex.sspsdk.internal;

import android.content.pm.PackageManager;

/** The device and app data sent with the SDK's requests: the WebView user agent and the app version. */
public final class SdkDeviceInfo {
    public static final SdkDeviceInfo instance = new SdkDeviceInfo();

    /** The WebView's default user agent, filled in the background by UserAgentUpdateTask. */
    public volatile String userAgent;

    private SdkDeviceInfo() {
    }

    /** The WebView user agent, or the system HTTP agent until that is known. */
    public String getBaseAgent() {
        String agent = userAgent;
        return agent == null || agent.isEmpty() ? System.getProperty("http.agent", "") : agent;
    }

    public String getVersionName() {
        try {
            return AppContextHolder.context.getPackageManager()
                    .getPackageInfo(AppContextHolder.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
