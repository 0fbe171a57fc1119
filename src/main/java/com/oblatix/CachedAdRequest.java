/*
 * Immutable pair of video data and ad slot, the value AdSlotCache stores; it serializes only if
 * both fields do.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.model.AdSlot;

import java.io.Serializable;

public final class CachedAdRequest implements Serializable {
    public final AdSlot adSlot;
    public final VideoData source;

    public CachedAdRequest(VideoData source, AdSlot adSlot) {
        this.adSlot = adSlot;
        this.source = source;
    }
}
