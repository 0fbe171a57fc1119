package com.norvabex.sspsdk.internal;

/** Told when the device's connectivity changes. */
public interface NetworkStateListener {

    void onNetworkChanged(Boolean connected);
}
