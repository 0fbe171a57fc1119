package com.velmera.media.adapter.params;

import android.os.Bundle;

import com.velmera.sdk.VelmeraCustomController;

/**
 * What a network adapter is initialized with: the network's own keys (e.g. "app_id"), the host's
 * privacy controller and the debug switch.
 */
public class VelmeraInitAdapterParams {
    private final Bundle customExtraParameters;
    private final VelmeraCustomController customController;
    private final boolean debugMode;

    public VelmeraInitAdapterParams(Bundle customExtraParameters, VelmeraCustomController customController, boolean debugMode) {
        this.customExtraParameters = customExtraParameters;
        this.customController = customController;
        this.debugMode = debugMode;
    }

    public Bundle getCustomExtraParameters() {
        return customExtraParameters;
    }

    public VelmeraCustomController getCustomController() {
        return customController;
    }

    public boolean debugMode() {
        return debugMode;
    }
}
