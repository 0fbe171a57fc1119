package com.velmera.media;

/**
 * Ad formats, named as the configuration's positions name them.
 */
public enum VelmeraAdFormat {
    NATIVE("native"),
    APP_OPEN("app_open"),
    REWARDED("rewarded"),
    INTERSTITIAL("interstitial");

    private final String value;

    VelmeraAdFormat(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
