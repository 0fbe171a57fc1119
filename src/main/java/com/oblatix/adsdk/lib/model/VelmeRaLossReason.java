package com.oblatix.adsdk.lib.model;

/** Why a Ptg ad lost a bidding round: the loss code, the winning price and the winner's network id. */
public class VelmeRaLossReason {
    private String lossCode;
    private double winPrice;
    private String winAdnId;

    public String getLossCode() {
        return lossCode;
    }

    public void setLossCode(String lossCode) {
        this.lossCode = lossCode;
    }

    public double getWinPrice() {
        return winPrice;
    }

    public void setWinPrice(double winPrice) {
        this.winPrice = winPrice;
    }

    public String getWinAdnId() {
        return winAdnId;
    }

    public void setWinAdnId(String winAdnId) {
        this.winAdnId = winAdnId;
    }
}
