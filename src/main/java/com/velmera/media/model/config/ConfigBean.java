/*
 * Serializable holder for a mediation configuration whose fields are bound to JSON keys through
 * SerializedName. It holds the ad position entries, free-form extra values, a two-level init map
 * and a version. Every field except the version also has a setter, so code can replace parsed
 * values after loading.
 */
package com.velmera.media.model.config;

import com.velmera.common.serialize.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ConfigBean implements Serializable {

    @SerializedName("ad_positions")
    private List<ConfigPositionBean> adPositions;

    public List<ConfigPositionBean> getAdPositions() {
        return adPositions;
    }

    @SerializedName("extra")
    private Map<String, Object> extra;

    public Map<String, Object> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    /**
     * A two-level map in which each outer key leads to its own map of untyped values.
     */
    @SerializedName("ad_init")
    private Map<String, Map<String, Object>> adInit;

    public void setAdPositions(List<ConfigPositionBean> adPositions) {
        this.adPositions = adPositions;
    }

    public Map<String, Map<String, Object>> getAdInit() {
        return adInit;
    }

    public void setAdInit(Map<String, Map<String, Object>> adInit) {
        this.adInit = adInit;
    }

    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * There is no setter, so only deserialization fills this field; otherwise it stays at Java's
     * default of 0.
     */
    @SerializedName("config_version")
    private long configVersion;


    public long getConfigVersion() {
        return configVersion;
    }
}
