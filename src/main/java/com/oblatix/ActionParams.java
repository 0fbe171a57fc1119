package com.oblatix;

import java.util.HashMap;
import java.util.List;

/**
 * The values an ad's event reports carry: the slot, the outcome and the URLs of the bid, plus
 * free report parameters (params) and the data a page stored for the ad (data).
 */
public final class ActionParams {
    public final HashMap params = new HashMap();
    public final HashMap data = new HashMap();
    public List<String> impressionUrls;
    public List<String> clickUrls;
    public String slotId;
    public int slotType;
    public String mediaId;
    public String appVersionCode;
    public int mode;
    public int priority;
    public int status;
    public int errorCode;
    public int errorType;
    public long startTime;

    public void setImpressionUrls(List<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    public void setClickUrls(List<String> clickUrls) {
        this.clickUrls = clickUrls;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
