/*
 * Wraps a parsed configuration JSON object and reads the "url" of its "performance_js" object.
 */
package com.lorradex.config;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.lorradex.annotation.ApiLevels;

/**
 * 性能配置
 */
@ApiLevels(value = {0,1, 217,1375})
public class PerformanceConfig {
    public JSONObject json;

    @Override
    public String toString() {
        if (json == null) {
            return "";
        }
        return json.toString();
    }

    public String getPerformanceUrl() {
        // A missing json or "performance_js" object, or a missing url, all give an empty string.
        JSONObject root = json == null ? null : json.optJSONObject("performance_js");
        return root != null ? root.optString("url") : "";
    }

    public static PerformanceConfig fromJsonString(String json) {
        // Empty or malformed text gives null rather than an empty config, so callers must check.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }
    // Also accepts null, giving a config whose toString and getPerformanceUrl return empty
    // strings.
    public static PerformanceConfig fromJson(JSONObject json) {
        PerformanceConfig config = new PerformanceConfig();
        config.json = json;
        return config;
    }
}
