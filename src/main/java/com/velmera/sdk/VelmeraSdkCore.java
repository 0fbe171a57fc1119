package com.velmera.sdk;

/**
 * What an ad request reads from the running SDK.
 */
public class VelmeraSdkCore {
    public VelmeraSdkConfiguration getVelmeraSdkConfiguration() {
        return VelmeraSdkConfiguration.Instance;
    }
}
