package com.oblatix.ads.stu.appinfo;

import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.api.PrivacyConfig;
import com.oblatix.ads.core.bean.LocationBean;

import org.json.JSONException;
import org.json.JSONObject;

/** The location part ("geo") of the Stars SDK's bid request: only what the host allowed and handed in. */
public final class LocationTracker {

    private static final LocationTracker INSTANCE = new LocationTracker();

    public static LocationTracker getInstance() {
        return INSTANCE;
    }

    /** {"lat", "lon", "ts"} of the host's location; empty when location is not allowed or none is given. */
    public JSONObject buildLocationJson() {
        JSONObject geo = new JSONObject();
        PrivacyConfig privacy = StarsCoreSdk.getInstance().getPrivacyConfig();
        LocationBean location = privacy.getLocation();
        if (!privacy.isCanUseLocation() || location == null) {
            return geo;
        }
        try {
            geo.put("lat", location.getLat());
            geo.put("lon", location.getLon());
            geo.put("ts", location.getTime());
        } catch (JSONException ignored) {
        }
        return geo;
    }
}
