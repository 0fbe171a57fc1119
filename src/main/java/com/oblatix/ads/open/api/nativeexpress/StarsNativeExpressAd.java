package com.oblatix.ads.open.api.nativeexpress;

import android.view.ViewGroup;

import com.oblatix.ads.core.bean.StarsAdError;

/** A loaded Stars template (express) native ad, drawn into the host's container. */
public interface StarsNativeExpressAd {
    boolean isValid();

    int getECPM();

    void bindView(ViewGroup viewGroup);

    void setNativeExpressAdListener(NativeExpressAdListener listener);

    void biddingWin(String price);

    void biddingLoss(String reason, String price);

    void destroy();

    interface NativeExpressAdListener {
        void onNativeExpressAdShow();

        void onNativeExpressAdShowError(StarsAdError error);

        void onNativeExpressAdClose();
    }
}
