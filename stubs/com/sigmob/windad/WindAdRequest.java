/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): the placement, user and options of one ad request. */
package com.sigmob.windad;

import java.util.Map;

public class WindAdRequest {
    private final String placementId;

    /** The user and options are not read: the placeholder ad is the same for every request. */
    public WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
