/* Stand-in for the FL SaaS ad SDK (com.fl.saas, not served by any registry): the SDK's global setup (its switches and
 * device settings are not read: the placeholder splash reads nothing of the device). */
package com.fl.saas.adx.api;

import android.content.Context;

public class FLConfig {
    private static final FLConfig INSTANCE = new FLConfig();

    public static FLConfig getInstance() {
        return INSTANCE;
    }

    public void setPersonalizedState(boolean personalizedState) {
    }

    public void setEnableCollectAppInstallStatus(boolean enable) {
    }

    /** An empty app id is refused. */
    public void init(Context context, String appId, String channel, FLParamConfig paramConfig, boolean debug) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
    }
}
