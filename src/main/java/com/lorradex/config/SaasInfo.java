package com.lorradex.config;

import org.json.JSONObject;

/** The ad's SaaS store data, as it came with the ad. */
public class SaasInfo {
    public final JSONObject json;

    public SaasInfo(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public static SaasInfo fromJson(JSONObject json) {
        return new SaasInfo(json);
    }
}
