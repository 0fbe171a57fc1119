package com.norvabex.sspsdk.internal;

/** Told when the device is shaken. */
public interface ShakeCallback {

    void onShake();
}
