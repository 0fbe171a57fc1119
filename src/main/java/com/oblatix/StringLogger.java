package com.oblatix;

import com.oblatix.adsdk.ext.OblatixAdExtendKt;

public final class StringLogger {
    public static void appendString(StringBuilder sb, String text) {
        // A null text appends "null"; the builder is then logged whole.
        sb.append(text);
        OblatixAdExtendKt.adLog(sb.toString());
    }
}
