package com.oblatix.adsdk.lib.interf;

import com.oblatix.AdFilterAdapter;
import com.oblatix.adsdk.lib.model.VelmeRaLossReason;

/** What every loaded Ptg ad offers: its data, price, readiness, bidding result and release. */
public interface PtgAd {
    String getConsumer();

    NativeAdvertData getAdvertData();

    long getEcpm();

    int getInteractionType();

    void setDownloadListener(PtgAppDownloadListener listener);

    AdFilterAdapter getAdFilterAdapter();

    void setAdFilterAdapter(AdFilterAdapter filterAdapter);

    boolean isReady();

    boolean isResourceLoaded();

    String getAdId();

    void notifyBidWin(double winPrice, double secondPrice);

    void notifyBidLoss(VelmeRaLossReason lossReason);

    void destroy();
}
