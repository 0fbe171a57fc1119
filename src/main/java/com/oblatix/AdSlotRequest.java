/*
 * Serializable request wrapping a single AdSlot; the slot reference is fixed once constructed.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.model.AdSlot;

import java.io.Serializable;

/**
 * 广告位请求。
 */
public final class AdSlotRequest extends AdModel implements Serializable {
    
    public final AdSlot adSlot;                    // 广告位信息
    
    public AdSlotRequest(AdSlot adSlot) {
        this.adSlot = adSlot;
    }
}
