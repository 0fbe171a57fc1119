package com.velmera.media.model.config;

import com.velmera.common.serialize.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One ad position of the remote configuration: its format and the network units that may fill it.
 */
public class ConfigPositionBean implements Serializable {
    @SerializedName("position_id")
    private String positionId;

    @SerializedName("format")
    private String format;

    @SerializedName("platforms")
    private List<ConfigUnitBean> platforms;

    public String getPositionId() {
        return positionId;
    }

    public String getFormat() {
        return format;
    }

    public List<ConfigUnitBean> getPlatforms() {
        return platforms;
    }
}
