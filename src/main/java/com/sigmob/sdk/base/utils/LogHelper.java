/*
 * Passes a message to the info logger of the shared SigmobLoader instance.
 */
package com.sigmob.sdk.base.utils;

import com.sigmob.windad.inner.SigmobLoader;

public final class LogHelper {
    private static void logMessage(String message) {
        SigmobLoader.getInstance().i(message);
    }
}
