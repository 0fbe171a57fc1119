package com.norvabex.sspsdk.internal;

import org.json.JSONObject;

/** A slot's page settings: its material (cover image) and the task page's texts and progress. */
public final class MediaConfig {
    public JSONObject materialInfo;
    public JSONObject pageInfo;

    public void parse(JSONObject config) {
        if (config != null) {
            materialInfo = config.optJSONObject("materialInfo");
            pageInfo = config.optJSONObject("pageInfo");
        }
    }
}
