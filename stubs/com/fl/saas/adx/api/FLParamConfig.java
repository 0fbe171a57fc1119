/* Stand-in for the FL SaaS ad SDK (com.fl.saas, not served by any registry): what the host lets the SDK read about the
 * device (not read: the placeholder splash reads nothing of the device). */
package com.fl.saas.adx.api;

import com.fl.saas.adx.base.bean.CustomLocation;

public class FLParamConfig {
    public static class Builder {
        public Builder setCanUseAndroid(boolean value) { return this; }

        public Builder setCustomAndroidId(String value) { return this; }

        public Builder setCanUseMac(boolean value) { return this; }

        public Builder setCustomMac(String value) { return this; }

        public Builder setCanUseIMEI(boolean value) { return this; }

        public Builder setCustomIMEI(String value) { return this; }

        public Builder setCanUseOaid(boolean value) { return this; }

        public Builder setCustomOaid(String value) { return this; }

        public Builder setCanUseIMSI(boolean value) { return this; }

        public Builder setCanUseBootID(boolean value) { return this; }

        public Builder setCanUseLocation(boolean value) { return this; }

        public Builder setCustomLocation(CustomLocation value) { return this; }

        public Builder setCanUseSensor(boolean value) { return this; }

        public FLParamConfig build() {
            return new FLParamConfig();
        }
    }
}
