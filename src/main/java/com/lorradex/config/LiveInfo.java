package com.lorradex.config;

import org.json.JSONObject;

/** The live room of a live-stream ad, as it came with the ad. */
public class LiveInfo {
    public final JSONObject json;

    public LiveInfo(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public static LiveInfo fromJson(JSONObject json) {
        return new LiveInfo(json);
    }
}
