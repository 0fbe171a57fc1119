/*
 * Forwards each SDK ad error to the logger, passing on only the error's message text.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.model.AdError;

public final class AdErrorListener implements com.oblatix.adsdk.lib.interf.Error {

    @Override
    public final void onError(AdError error) {
        AdLogger.error(error.getMessage());
    }
}
