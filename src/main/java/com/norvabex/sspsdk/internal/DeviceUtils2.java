package com.norvabex.sspsdk.internal;

/** Switches of the SDK's developer page. */
public final class DeviceUtils2 {

    public static boolean exampleSwitchOn;

    public static boolean exampleSwitch2On;

    private DeviceUtils2() {
    }
}
