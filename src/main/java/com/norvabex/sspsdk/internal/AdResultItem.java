package com.norvabex.sspsdk.internal;

/** A task-page row: its ad and the browse task's state (2 browsing, 3 sending, 4 failed, 5 done). */
public final class AdResultItem {
    public final AdData adData;
    public int state;
    /** Browse time still needed for the reward. */
    public long remainingMillis;
    public String countdownTemplate;
    public String browseTemplate;
    public String toastText;

    public AdResultItem(AdData adData) {
        this.adData = adData;
        org.json.JSONObject extra = adData.getExtraParams();
        remainingMillis = extra.optLong("browseSeconds", 15) * 1000;
        countdownTemplate = extra.optString("countdownText", "浏览%nrt后可获得奖励");
        browseTemplate = extra.optString("browseText", "浏览%nrt获得进度奖励");
        toastText = extra.optString("toast", "浏览时长不足，继续浏览即可获得奖励");
    }

    public String describe() {
        return "ad " + adData.id + " state " + state;
    }
}
