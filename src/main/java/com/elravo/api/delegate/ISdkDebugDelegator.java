package com.elravo.api.delegate;

import android.app.Activity;

/**
 * The SDK's developer debug screen, reached by reflection from the debug activity.
 */
public interface ISdkDebugDelegator {
    boolean isInit();

    void createExternalDeveloperDebugUI(Activity activity);

    void destroyExternalDeveloperDebugUI(Activity activity);
}
