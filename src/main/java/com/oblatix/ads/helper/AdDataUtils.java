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
    /** A price the host gives as text; 0 when it is no number. */
    public static float parseFloatOrZero(String value) {
        try {
            return value == null ? 0f : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** Gives the first ad an (empty) image list where it brings none, so that its readers need no null check. */
    public static void fillDefaultVideoCover(AdResponse response) {
        if (response != null && response.ads != null && !response.ads.isEmpty() && response.ads.get(0).material != null
                && response.ads.get(0).material.content != null && response.ads.get(0).material.content.images == null) {
            response.ads.get(0).material.content.images = new java.util.ArrayList<>();
        }
    }
}
