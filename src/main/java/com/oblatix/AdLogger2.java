/*
 * Joins the tag and message with no separator and passes the combined text to adLog.
 */
package com.oblatix;

import com.oblatix.adsdk.ext.OblatixAdExtendKt;

public final class AdLogger2 {

    public static void log(String tag, String msg) {
        String message = tag + msg;
        OblatixAdExtendKt.adLog(message);
    }

}
