/*
 * Appends the ad's adInfo() text to the caller's builder, then logs the builder's whole
 * accumulated content.
 */
package com.oblatix;

import com.oblatix.adsdk.data.model.AdvertisementInfo;
import com.oblatix.adsdk.ext.OblatixAdExtendKt;

public final class AdInfoLogger {
    public static void appendAdInfo(AdvertisementInfo info, StringBuilder sb) {
        sb.append(info.adInfo());
        OblatixAdExtendKt.adLog(sb.toString());
    }
}
