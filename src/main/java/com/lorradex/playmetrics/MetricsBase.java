package com.lorradex.playmetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the playback metrics: the time the record was made, written after a subclass's own
 * fields.
 */
public abstract class MetricsBase implements Reportable {
    public long createTime = System.currentTimeMillis();

    protected void writeBase(JSONObject json) throws JSONException {
        json.put("create_time", createTime);
    }
}
