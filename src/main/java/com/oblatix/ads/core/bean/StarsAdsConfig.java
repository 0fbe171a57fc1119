/*
 * Carries ad SDK settings: app id, secret, wxAppId, log switch and PrivacyConfig. Values can be
 * set through the setters or through the nested Builder, whose chained calls fill its own fields
 * until build copies them into a new StarsAdsConfig. Later Builder changes therefore leave configs
 * already built untouched, though a config's own setters can still change it.
 */
package com.oblatix.ads.core.bean;

import com.oblatix.ads.core.api.PrivacyConfig;

/**
 * 广告SDK配置
 */
public class StarsAdsConfig {
    /**
     * Defaults to 0 when never set; the other fields default to null or false.
     */
    private int appId;
    private String appSecret;
    private String wxAppId;
    private boolean logEnabled;


    private PrivacyConfig config;

    public int getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public PrivacyConfig getConfig() {
        return config;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setConfig(PrivacyConfig config) {
        this.config = config;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    /**
     * Each setter returns the same Builder so calls chain; none checks its argument, and any value
     * left unset keeps its Java default.
     */
    public static class Builder {

        private int appId;
        private String appSecret;
        private String wxAppId;
        private boolean logEnabled;
        private boolean isDebug;

        private PrivacyConfig config;

        public Builder() {
        }

        public Builder appId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        /**
         * Copies five values into a new config, so each call returns a separate object.
         */
        public StarsAdsConfig build() {
            StarsAdsConfig b = new StarsAdsConfig();
            b.setAppId(appId);
            b.setAppSecret(appSecret);
            b.setWxAppId(wxAppId);
            b.setConfig(config);
            b.setLogEnabled(logEnabled);

            return b;

        }

        public Builder logEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }


        public Builder privacyConfig(PrivacyConfig config) {
            this.config = config;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }
    }

}
