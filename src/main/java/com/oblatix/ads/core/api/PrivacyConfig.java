package com.oblatix.ads.core.api;

import com.oblatix.ads.core.bean.LocationBean;

/**
 * What the host lets the Stars SDK read from the device, and the values it hands in instead
 * (IMEI, Android id, OAID, app list, location). Built once at init with {@link Builder}.
 */
public class PrivacyConfig {
    private boolean canUsePhoneState;
    private boolean canUseAndroidId;
    private boolean canUseOaid;
    private boolean canUseAppList;
    private boolean canUseLocation;
    private String devImei;
    private String androidId;
    private String oaid;
    private String[] appList;
    private LocationBean location;

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public boolean isCanUseAndroidId() {
        return canUseAndroidId;
    }

    public boolean isCanUseOaid() {
        return canUseOaid;
    }

    public String getDevImei() {
        return devImei;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getOaid() {
        return oaid;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public LocationBean getLocation() {
        return location;
    }

    public static class Builder {
        private final PrivacyConfig config = new PrivacyConfig();

        public Builder canUsePhoneState(boolean canUse) {
            config.canUsePhoneState = canUse;
            return this;
        }

        public Builder canUseAndroidId(boolean canUse) {
            config.canUseAndroidId = canUse;
            return this;
        }

        public Builder canUseOaid(boolean canUse) {
            config.canUseOaid = canUse;
            return this;
        }

        public Builder canUseAppList(boolean canUse) {
            config.canUseAppList = canUse;
            return this;
        }

        public Builder canUseLocation(boolean canUse) {
            config.canUseLocation = canUse;
            return this;
        }

        public Builder devImei(String imei) {
            config.devImei = imei;
            return this;
        }

        public Builder androidId(String androidId) {
            config.androidId = androidId;
            return this;
        }

        public Builder oaid(String oaid) {
            config.oaid = oaid;
            return this;
        }

        public Builder appList(String[] appList) {
            config.appList = appList;
            return this;
        }

        public Builder location(LocationBean location) {
            config.location = location;
            return this;
        }

        public PrivacyConfig build() {
            return config;
        }
    }
}
