package com.velmera.media;

/**
 * Who won the auction this ad lost, and at what price.
 */
public class VelmeRaLossInfo {
    public final VelmeRaPlatform winPlatform;
    public final double winPrice;

    public VelmeRaLossInfo(VelmeRaPlatform winPlatform, double winPrice) {
        this.winPlatform = winPlatform;
        this.winPrice = winPrice;
    }
}
