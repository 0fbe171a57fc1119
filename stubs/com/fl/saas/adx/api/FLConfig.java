/* Stand-in for the FL SaaS ad SDK (com.fl.saas, not served by any registry): the SDK's global setup. */
package com.fl.saas.adx.api;

import android.content.Context;

public class FLConfig {
    private static final FLConfig INSTANCE = new FLConfig();

    private boolean personalizedState = true;
    private boolean enableCollectAppInstallStatus = true;
    private String appId;
    private FLParamConfig paramConfig;
    private boolean debug;

    public static FLConfig getInstance() {
        return INSTANCE;
    }

    public void setPersonalizedState(boolean personalizedState) {
        this.personalizedState = personalizedState;
    }

    public void setEnableCollectAppInstallStatus(boolean enable) {
        this.enableCollectAppInstallStatus = enable;
    }

    /** An empty app id is refused. */
    public void init(Context context, String appId, String channel, FLParamConfig paramConfig, boolean debug) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        this.appId = appId;
        this.paramConfig = paramConfig;
        this.debug = debug;
    }
}
