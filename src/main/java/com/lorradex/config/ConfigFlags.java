package com.lorradex.config;

import org.json.JSONObject;

/** The WeChat mini-program a landing page opens, as it came with the ad. */
public class ConfigFlags {
    public final JSONObject json;

    public ConfigFlags(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public static ConfigFlags fromJson(JSONObject json) {
        return new ConfigFlags(json);
    }
}
