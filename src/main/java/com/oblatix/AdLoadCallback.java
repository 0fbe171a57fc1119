/*
 * Callback receiving either an AdError or the loaded ad data object.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.model.AdError;

public interface AdLoadCallback {
    void onError(AdError error);

    void onSuccess(Object adData);
}
