package com.norvabex.sspsdk.internal;

/** Parameter names of the SDK's ad event reports. */
public final class ReportKeys {
    public static final String KEY_VIEW_COORDINATE = "vc";
    public static final String KEY_AD_VIEW_RECT = "avr";
    public static final String KEY_CLICK_TYPE = "ct";
    public static final String KEY_CLICK_POSITION = "cp";

    private ReportKeys() {
    }
}
