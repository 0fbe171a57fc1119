package com.norvabex.sspsdk.internal;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * One ad of a slot, read from its JSON by parse(). Empty time slices are ads too (isEmpty), with
 * no creative.
 */
public final class AdData {
    public final int id;
    public final AdSlotInfo adGroup;
    public final boolean isEmpty;
    public final int[] trackingTimeouts;
    public final HashMap<String, Object> trackingMap = new HashMap<>();
    public final AdConfig config = new AdConfig();

    public JSONObject json = new JSONObject();
    public String timeWindow;
    public String pendingAdType;
    public int priority;
    /** 0 for the SSP's own ads; another value names the union platform that must load the ad. */
    public int platform;
    public String token = "";
    public int positionType;
    public int countdownTime;
    public String appName;
    public String iconUrl;
    public String appIconUrl;
    public int rewardPercent;
    public int taskType;
    public int videoDuration;
    public int playDuration;
    public int exitDialogStyle;
    public int rewardCount;
    public String buttonText;
    public String defaultExitTips;

    public AdData(int id, AdSlotInfo adGroup, boolean isEmpty, int[] trackingTimeouts) {
        this.id = id;
        this.adGroup = adGroup;
        this.isEmpty = isEmpty;
        this.trackingTimeouts = trackingTimeouts;
    }

    public void parse(JSONObject adJson) {
        json = adJson;
        pendingAdType = adJson.optString("pendingAdType", null);
        priority = adJson.optInt("priority");
        platform = adJson.optInt("platform");
        token = adJson.optString("token");
        positionType = adJson.optInt("positionType");
        countdownTime = adJson.optInt("countdownTime");
        taskType = adJson.optInt("taskType");
        rewardPercent = adJson.optInt("rewardPercent");
        videoDuration = adJson.optInt("videoDuration");
        playDuration = adJson.optInt("playDuration");
        exitDialogStyle = adJson.optInt("exitDialogStyle");
        rewardCount = adJson.optInt("rewardCount");
        defaultExitTips = adJson.optString("exitTips");
        config.parse(adJson.optJSONObject("config"));
    }

    /** Reads the creative's display fields. */
    public void initData() {
        JSONObject creative = getCreativeJson();
        appName = creative.optString("appName");
        iconUrl = creative.optString("iconUrl");
        appIconUrl = creative.optString("appIconUrl", iconUrl);
        buttonText = creative.optString("buttonText");
    }

    /** Keeps the ad's tracking block under "cupidTracking", as the empty slices do. */
    public void initTracking() {
        JSONObject tracking = json.optJSONObject("tracking");
        if (tracking != null) {
            TrackingInfo trackingInfo = new TrackingInfo();
            trackingInfo.params = ViewUtils.toMap(tracking);
            trackingMap.put("cupidTracking", trackingInfo);
        }
    }

    public JSONObject getCreativeJson() {
        JSONObject creative = json.optJSONObject("creative");
        return creative == null ? new JSONObject() : creative;
    }

    public JSONObject getExtraParams() {
        JSONObject extra = json.optJSONObject("extra");
        return extra == null ? new JSONObject() : extra;
    }

    public String getToken() {
        return token;
    }

    public String getButtonText() {
        return buttonText;
    }

    /** Seconds the ad plays. */
    public int getPlayDuration() {
        return playDuration;
    }

    /** Ads of a union platform are loaded through its client before they can show. */
    public boolean needsLoad() {
        return platform != 0;
    }

    /** Ads of the second card style render in AdContainerViewV2. */
    public boolean isV2Style() {
        return json.optInt("renderStyle") == 2;
    }

    public boolean isFixedTop() {
        return positionType == 1;
    }
}
