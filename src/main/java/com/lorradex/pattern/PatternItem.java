package com.lorradex.pattern;

import org.json.JSONObject;

/**
 * One pattern of a pattern group, as the group's JSON gives it.
 */
public class PatternItem {
    public final JSONObject json;

    public PatternItem(JSONObject json) {
        this.json = json;
    }
}
