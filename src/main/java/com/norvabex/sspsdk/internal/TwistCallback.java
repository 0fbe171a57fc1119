package com.norvabex.sspsdk.internal;

/** Told when the device has been twisted far enough. */
public interface TwistCallback {

    void onTwistComplete();
}
