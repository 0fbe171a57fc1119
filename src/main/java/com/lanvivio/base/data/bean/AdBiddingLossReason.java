package com.lanvivio.base.data.bean;

/**
 * 竞败通知：竞胜方的价格（分）、渠道名和 id，以及竞败原因码。
 */
public class AdBiddingLossReason {
    /** 价格低于竞胜方 */
    public static final int REASON_LOW_PRICE = 1;

    private double winEcpm;
    private String winAdnName;
    private String winAdnId;
    private int reasonCode = REASON_LOW_PRICE;

    public AdBiddingLossReason(double winEcpm, String winAdnName, String winAdnId) {
        this.winEcpm = winEcpm;
        this.winAdnName = winAdnName;
        this.winAdnId = winAdnId;
    }

    public double getWinEcpm() {
        return winEcpm;
    }

    public String getWinAdnName() {
        return winAdnName;
    }

    public String getWinAdnId() {
        return winAdnId;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    @Override
    public String toString() {
        return "AdBiddingLossReason{winEcpm=" + winEcpm + ", winAdnName='" + winAdnName + "', winAdnId='" + winAdnId
                + "', reasonCode=" + reasonCode + '}';
    }
}
