/*
 * Keys that select which background is built and cached.
 */
package com.oblatix;

public enum BackgroundType {
    PTG_AD_HOT_AREA_BG,
    PTG_AD_LOGO_BG
}
