package com.oblatix.ads.core.bean;

/** The Stars SDK's own version, as sent with its requests and statistics. */
public class SDKInfo {
    private final String versionName;
    private final int versionCode;

    public SDKInfo(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
