/*
 * Appends true or false to the caller's builder, then logs its whole content.
 */
package com.oblatix;

import com.oblatix.adsdk.ext.OblatixAdExtendKt;

public final class BooleanLogger {
    public static void appendBoolean(StringBuilder sb, boolean val) {
        sb.append(val);
        OblatixAdExtendKt.adLog(sb.toString());
    }
}
