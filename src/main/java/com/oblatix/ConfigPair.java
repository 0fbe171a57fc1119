/*
 * Immutable holder pairing a SlotBiddingStore with a BidParseContext.
 */
package com.oblatix;

public final class ConfigPair {
    public final SlotBiddingStore first;
    public final BidParseContext second;

    public ConfigPair(SlotBiddingStore first, BidParseContext second) {
        this.first = first;
        this.second = second;
    }

}
