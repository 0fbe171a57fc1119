/* Stand-in for the FL SaaS ad SDK (com.fl.saas, not served by any registry): what the host lets the SDK read about the device. */
package com.fl.saas.adx.api;

import com.fl.saas.adx.base.bean.CustomLocation;

public class FLParamConfig {
    boolean canUseAndroidId, canUseMac, canUseIMEI, canUseOaid, canUseIMSI, canUseBootID, canUseLocation, canUseSensor;
    String customAndroidId, customMac, customIMEI, customOaid;
    CustomLocation customLocation;

    public static class Builder {
        private final FLParamConfig config = new FLParamConfig();

        public Builder setCanUseAndroid(boolean value) { config.canUseAndroidId = value; return this; }

        public Builder setCustomAndroidId(String value) { config.customAndroidId = value; return this; }

        public Builder setCanUseMac(boolean value) { config.canUseMac = value; return this; }

        public Builder setCustomMac(String value) { config.customMac = value; return this; }

        public Builder setCanUseIMEI(boolean value) { config.canUseIMEI = value; return this; }

        public Builder setCustomIMEI(String value) { config.customIMEI = value; return this; }

        public Builder setCanUseOaid(boolean value) { config.canUseOaid = value; return this; }

        public Builder setCustomOaid(String value) { config.customOaid = value; return this; }

        public Builder setCanUseIMSI(boolean value) { config.canUseIMSI = value; return this; }

        public Builder setCanUseBootID(boolean value) { config.canUseBootID = value; return this; }

        public Builder setCanUseLocation(boolean value) { config.canUseLocation = value; return this; }

        public Builder setCustomLocation(CustomLocation value) { config.customLocation = value; return this; }

        public Builder setCanUseSensor(boolean value) { config.canUseSensor = value; return this; }

        public FLParamConfig build() {
            return config;
        }
    }
}
