package com.oblatix;

/** Carries the device info whose user agent is being looked up, to the lookup's result. */
public final class AdHolder2 {
    public final DeviceInfo2 deviceInfo;

    public AdHolder2(DeviceInfo2 deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
