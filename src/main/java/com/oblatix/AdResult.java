package com.oblatix;

import com.oblatix.adsdk.lib.model.AdError;

/** Whether an answer fits the requested slot: the answer when it does, the error when not. */
public final class AdResult {
    public final boolean matched;
    public final AdResponse response;
    public final AdError error;

    public AdResult(boolean matched, AdResponse response, AdError error) {
        this.matched = matched;
        this.response = response;
        this.error = error;
    }
}
