package com.norvabex.sspsdk.internal;

import org.json.JSONObject;

/** The display settings an ad carries: reward rules and the message style of its dialogs. */
public final class AdConfig {
    public final AdInfo rewardInfo = new AdInfo();
    public String messageStyle;
    public JSONObject renderInfo;
    public JSONObject extraInfo;

    public void parse(JSONObject config) {
        if (config == null) {
            return;
        }
        renderInfo = config.optJSONObject("renderInfo");
        extraInfo = config.optJSONObject("extraInfo");
        messageStyle = config.optString("messageStyle", null);
        rewardInfo.rewardType = config.optInt("rewardType");
        rewardInfo.exitTips = config.optString("exitTips", null);
    }
}
