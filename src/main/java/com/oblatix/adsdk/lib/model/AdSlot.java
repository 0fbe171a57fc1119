package com.oblatix.adsdk.lib.model;

import android.view.ViewGroup;

import com.oblatix.AdConfig;
import com.oblatix.AdIdInfo;
import com.oblatix.DeviceInfo2;

import java.io.Serializable;

/**
 * One Ptg ad request: the slot the host asks for (built with {@link Builder}) and what the SDK
 * fills in on the way (device info, request time, traffic bucket, the chosen ad source and its
 * code id, ad type and timeout). The views are not serialized.
 */
public class AdSlot implements Serializable {
    private String ptgSlotID;
    private boolean selfRender;
    private int adType;
    private String codeID;
    private AdConfig adSource;
    private transient AdIdInfo adIdInfo;
    private DeviceInfo2 deviceInfo;
    private long requestTime;
    private int trafficRandom;
    private long timeoutMs;
    private int index;
    private long countdownTime;
    private int basePrice;
    private int style;
    private String mediaExtra;
    private String userID;
    private String transId;
    private boolean cached;
    private transient ViewGroup container;
    private transient ViewGroup splashContainer;
    private transient ViewGroup fallbackContainer;

    /** Clears what an earlier load filled in, so the slot can be sent again. */
    public void prepare() {
        adSource = null;
        codeID = null;
        adIdInfo = null;
    }

    /**
     * Binds the slot to the source (the winning bid's config) it is loaded from; the load's ids
     * come from its code id.
     */
    public AdSlot forSource(AdConfig source) {
        adSource = source;
        adIdInfo = new AdIdInfo(codeID, this);
        return this;
    }

    public String getPtgSlotID() {
        return ptgSlotID;
    }

    public boolean isSelfRender() {
        return selfRender;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getCodeId() {
        return codeID;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public AdConfig getAdSource() {
        return adSource;
    }

    public void setAdSource(AdConfig adSource) {
        this.adSource = adSource;
    }

    public void setDeviceInfo(DeviceInfo2 deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public int getTrafficRandom() {
        return trafficRandom;
    }

    public void setTrafficRandom(int trafficRandom) {
        this.trafficRandom = trafficRandom;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getCountdownTime() {
        return countdownTime;
    }

    public int getBasePrice() {
        return basePrice;
    }

    public int getStyle() {
        return style;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public String getUserID() {
        return userID;
    }

    public String getTransId() {
        return transId;
    }

    public boolean isCached() {
        return cached;
    }

    /** The config of the source the slot is loaded from (the same as getAdSource()). */
    public AdConfig getAdConfig() {
        return adSource;
    }

    public AdIdInfo getAdIdInfo() {
        return adIdInfo;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ViewGroup getSplashContainer() {
        return splashContainer;
    }

    public ViewGroup getFallbackContainer() {
        return fallbackContainer;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setPtgSlotId(String ptgSlotId) {
            slot.ptgSlotID = ptgSlotId;
            return this;
        }

        public Builder setSelfRender(boolean selfRender) {
            slot.selfRender = selfRender;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
