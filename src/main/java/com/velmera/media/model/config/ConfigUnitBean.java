package com.velmera.media.model.config;

import com.velmera.common.serialize.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One network unit of a position: which network, its unit id, whether it bids, its floor price
 * and how long a load may take.
 */
public class ConfigUnitBean implements Serializable {
    @SerializedName("platform")
    private String platform;

    @SerializedName("unit_id")
    private String unitId;

    @SerializedName("is_bidding")
    private boolean bidding;

    @SerializedName("price")
    private double price;

    @SerializedName("timeout")
    private int timeout;

    public String getPlatform() {
        return platform;
    }

    public String getUnitId() {
        return unitId;
    }

    public boolean isBidding() {
        return bidding;
    }

    public double getPrice() {
        return price;
    }

    public int getTimeout() {
        return timeout;
    }
}
