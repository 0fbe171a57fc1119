package com.oblatix.adsdk.lib.model;

/** An error the Ptg SDK hands to its listeners: a code and a message. */
public interface AdError {
    int getErrorCode();

    String getMessage();
}
