package com.norvabex.sspsdk.internal;

/** Told what happens to a full-screen ad: it could not show, or it was closed. */
public interface FullScreenAdListener {
    void onError(String error);

    void onClose();
}
