package com.oblatix.ads.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A user's feedback on one ad: the reason code, the ad, and the text of a free-text reason. */
public class AdFeedbackRequest {

    public final String reason;
    public final AdResponse.AdItem ad;
    public final String otherReason;

    public AdFeedbackRequest(String reason, AdResponse.AdItem ad, String otherReason) {
        this.reason = reason;
        this.ad = ad;
        this.otherReason = otherReason;
    }

    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("reason", reason);
        json.put("ad_id", ad == null ? "" : ad.id);
        if (otherReason != null) {
            json.put("other", otherReason);
        }
        return json.toString();
    }
}
