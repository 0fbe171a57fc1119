package com.lorradex.config;

import org.json.JSONObject;

/** What a click on a SaaS ad opens, as it came with the ad. */
public class ClickMaterial {
    public final JSONObject json;

    public ClickMaterial(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public static ClickMaterial fromJson(JSONObject json) {
        return new ClickMaterial(json);
    }
}
