package com.oblatix;

import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.model.AdSlot;

import java.util.UUID;

/**
 * One load of a slot from one ad source: its id, the slot, the bid's state and the values its
 * event reports carry.
 */
public final class AdIdInfo {
    public final String codeId;
    /** This load's own id, sent with each of its reports. */
    public final String adId = UUID.randomUUID().toString();
    public final ActionParams actionParams = new ActionParams();
    public AdSlot slotRef;
    public String slotId;
    public String bidToken;
    public int state;
    public int status;
    public AdError error;

    public AdIdInfo(String codeId, AdSlot slot) {
        this.codeId = codeId;
        this.slotRef = slot;
    }

    public void setError(AdError error) {
        this.error = error;
    }
}
