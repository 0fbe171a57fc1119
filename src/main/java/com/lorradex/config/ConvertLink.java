package com.lorradex.config;

import org.json.JSONObject;

/** A conversion link of an ad; fromLandingPage tells whether a landing page gave it. */
public class ConvertLink {
    public final JSONObject json;
    public final boolean fromLandingPage;

    public ConvertLink(JSONObject json, boolean fromLandingPage) {
        this.json = json;
        this.fromLandingPage = fromLandingPage;
    }
}
