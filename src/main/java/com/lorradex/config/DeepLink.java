package com.lorradex.config;

import org.json.JSONObject;

/** The deep link of an ad; linkUrl, when set, replaces the link in the data. */
public class DeepLink {
    public final JSONObject json;
    public String linkUrl;

    public DeepLink(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
        this.linkUrl = this.json.optString("open_url", null);
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
