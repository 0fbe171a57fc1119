package com.velmera;

import android.os.Bundle;

import com.velmera.media.VelmeraAdFormat;

import java.util.Map;

/**
 * One ad request: the position, its format, the listener and the host's extras.
 */
public class AdRequest {
    private final String positionId;
    private final VelmeraAdFormat adFormat;
    private final long requestTime = System.currentTimeMillis();
    public volatile AdLoadListener listener;
    private Bundle customExtra;
    private Map<String, Object> localExtra;

    public AdRequest(String positionId, AdLoadListener listener, VelmeraAdFormat adFormat) {
        this.positionId = positionId;
        this.listener = listener;
        this.adFormat = adFormat;
    }

    public String getPositionId() {
        return positionId;
    }

    public VelmeraAdFormat getAdFormat() {
        return adFormat;
    }

    public Bundle getCustomExtra() {
        return customExtra;
    }

    public void setCustomExtra(Bundle customExtra) {
        this.customExtra = customExtra;
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    /** What a report says about this request. */
    public String getRequestInfo() {
        return adFormat.getValue() + ":" + positionId + "@" + requestTime;
    }

    public void destroy() {
        listener = null;
    }
}
