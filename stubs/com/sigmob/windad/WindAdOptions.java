/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): the app id and key with the privacy controller. */
package com.sigmob.windad;

public class WindAdOptions {
    private final String appId;
    private final String appKey;
    private WindCustomController customController;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public WindCustomController getCustomController() {
        return customController;
    }

    public void setCustomController(WindCustomController customController) {
        this.customController = customController;
    }
}
