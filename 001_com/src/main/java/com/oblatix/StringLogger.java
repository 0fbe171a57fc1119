package com.oblatix;

import com.oblatix.adsdk.ext.OblatixAdExtendKt;

public final class StringLogger {
    public static void appendString(StringBuilder sb, String str) {
        // A null str appends "null"; the builder is then logged whole.
        sb.append(str);
        OblatixAdExtendKt.adLog(sb.toString());
    }
}
