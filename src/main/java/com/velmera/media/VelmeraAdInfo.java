package com.velmera.media;

/**
 * What the host learns about a served ad: the network and its unit id, and the price.
 */
public class VelmeraAdInfo {
    private final String adPlatform;
    private final String adNetworkType;
    private final String adUnitId;
    private double price;

    public VelmeraAdInfo(String adPlatform, String adNetworkType, String adUnitId, double price) {
        this.adPlatform = adPlatform;
        this.adNetworkType = adNetworkType;
        this.adUnitId = adUnitId;
        this.price = price;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public String getAdNetworkType() {
        return adNetworkType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
