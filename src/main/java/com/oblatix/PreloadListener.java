/*
 * Callbacks for a preload's start, its progress messages, its errors and its successful result.
 */
package com.oblatix;

public interface PreloadListener {
    void onError(String msg);

    void onProgress(String msg);

    void onStart(String url);

    void onSuccess(SlotBiddingStore store, BidParseContext context);
}
