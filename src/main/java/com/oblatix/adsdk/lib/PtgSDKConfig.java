package com.oblatix.adsdk.lib;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.oblatix.adsdk.lib.interf.PtgCustomController;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the bundled ad SDK: the media's id and secret from the host, and the values that the
 * SDK's remote configuration sets later (feedback rule, policy version, landing-page QA list,
 * tracking address).
 */
public final class PtgSDKConfig {
    /** Version of this bundled SDK, reported with its events. */
    public static final String SDK_VERSION_NAME = "1.0.0";
    public static final String SDK_VERSION_CODE = "100";

    private String mediaId;
    private String mediaSecret;
    private String appName;
    private boolean debug;
    private PtgCustomController ptgCustomController;
    private int fdRule;
    private String policyVersion = "";
    private List qaList = new ArrayList();
    private int qaNRTime;
    private String baseTrackingUrl = "";

    private PtgSDKConfig() {
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaSecret() {
        return mediaSecret;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDebug() {
        return debug;
    }

    /** The host's controller, or one that allows everything when the host gave none. */
    public PtgCustomController getPtgCustomController() {
        if (ptgCustomController == null) {
            ptgCustomController = new PtgCustomController() {
            };
        }
        return ptgCustomController;
    }

    public String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }

    public String getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }

    /** The host app's version name, "" when the package can't be read. */
    public String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The host app's version code as text, "" when the package can't be read. */
    public String getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public int getFdRule() {
        return fdRule;
    }

    public void setFdRule(int fdRule) {
        this.fdRule = fdRule;
    }

    public String getPolicyVersion() {
        return policyVersion;
    }

    public void setPolicyVersion(String policyVersion) {
        this.policyVersion = policyVersion;
    }

    public List getQaList() {
        return qaList;
    }

    public int getQaNRTime() {
        return qaNRTime;
    }

    public void setQaNRTime(int qaNRTime) {
        this.qaNRTime = qaNRTime;
    }

    public String getBaseTrackingUrl() {
        return baseTrackingUrl;
    }

    public void setBaseTrackingUrl(String baseTrackingUrl) {
        this.baseTrackingUrl = baseTrackingUrl;
    }

    private static PackageInfo packageInfo() {
        Context context = PtgAdSdk.getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static final class Builder {
        private final PtgSDKConfig config = new PtgSDKConfig();

        public Builder setMediaId(String mediaId) {
            config.mediaId = mediaId;
            return this;
        }

        public Builder setMediaSecret(String mediaSecret) {
            config.mediaSecret = mediaSecret;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setPtgCustomController(PtgCustomController controller) {
            config.ptgCustomController = controller;
            return this;
        }

        public PtgSDKConfig build() {
            return config;
        }
    }
}
