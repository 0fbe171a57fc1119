package com.oblatix.ads.helper;

import com.oblatix.ads.model.AdResponse;

/** Reads of the Stars ad server's answer that the ad types share. */
public final class AdDataUtils {

    private AdDataUtils() {
    }

    /** The DSP of the first ad; "" when there is none. */
    public static String getDspType(AdResponse response) {
        if (response == null || response.ads == null || response.ads.isEmpty() || response.ads.get(0).dspType == null) {
            return "";
        }
        return response.ads.get(0).dspType;
    }
}
