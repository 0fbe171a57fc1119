package com.oblatix.adsdk.lib.interf;

import com.oblatix.adsdk.lib.model.AdError;

/** Receives the error of an ad call (load, show or tracking failure). */
public interface Error {

    void onError(AdError error);
}
