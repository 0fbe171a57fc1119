package com.velmera.adx.sdk;

import android.content.Context;

import com.velmera.sdk.VelmeraSdkConfiguration;

/**
 * The application context the ADX part works in: the one the SDK was initialised with.
 */
public class ContextHolder {
    public static Context getGlobalAppContext() {
        return VelmeraSdkConfiguration.getApplication();
    }
}
