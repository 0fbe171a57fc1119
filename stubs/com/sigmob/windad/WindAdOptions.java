/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): the app id; the key and the privacy
 * controller are taken and not read (the stand-in reads nothing of the device). */
package com.sigmob.windad;

public class WindAdOptions {
    private final String appId;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setCustomController(WindCustomController customController) {
    }
}
