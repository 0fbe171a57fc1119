package com.oblatix;

public interface Callback2 {
    /**
     * Called by collectDeviceIds after identifier filling, whether or not deviceInfo exists.
     */
    void onComplete();
}
