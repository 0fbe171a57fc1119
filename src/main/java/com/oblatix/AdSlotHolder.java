/*
 * Pairs a final AdSlot with a VideoData owner that, unlike the slot, can be reassigned after
 * construction.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.model.AdSlot;

public final class AdSlotHolder implements AdFilterAdapter {
    public final AdSlot slot;
    public VideoData owner;

    public AdSlotHolder(VideoData owner, AdSlot slot) {
        this.slot = slot;
        this.owner = owner;
    }
}
