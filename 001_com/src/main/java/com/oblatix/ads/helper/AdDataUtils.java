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

    /** Whether the first ad clicks itself when shown for a while (force close). */
    public static boolean isForceClose(AdResponse response) {
        return response != null && response.ads != null && !response.ads.isEmpty() && response.ads.get(0).extraInfo != null
                && response.ads.get(0).extraInfo.forceClose;
    }

    /** Whether the host hears of the ad's clicks (every ad of the answer reports them). */
    public static boolean isClickCallbackEnabled(AdResponse response) {
        return response != null && response.ads != null && !response.ads.isEmpty();
    }

    /** Whether every click of the slot's ads is reported to the host, not only the first. */
    public static boolean isRepeatClickAllowed(com.oblatix.ads.core.bean.ConfigBean.SlotConfigBean slotConfig) {
        return slotConfig == null || slotConfig.getDrcr() == 0;
    }
}
