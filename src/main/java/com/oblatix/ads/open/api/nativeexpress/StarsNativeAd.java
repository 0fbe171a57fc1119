package com.oblatix.ads.open.api.nativeexpress;

import android.view.View;
import android.view.ViewGroup;

import com.oblatix.ads.core.bean.MaterialBean;
import com.oblatix.ads.core.bean.StarsAdError;
import com.oblatix.ads.open.api.StartsVideoListener;

import java.util.List;

/** A loaded Stars self-rendered native ad: the host draws its material and binds its views. */
public interface StarsNativeAd {
    boolean isValid();

    int getECPM();

    void bindView(ViewGroup viewGroup, List<View> clickViews, View feedbackView, List<View> closeViews);

    MaterialBean getAdData();

    void setNativeAdListener(NativeAdListener listener);

    boolean isVideo();

    View getMediaView();

    void stratVideo();

    void pauseVideo();

    void setVideoListener(StartsVideoListener listener);

    void biddingWin(String price);

    void biddingLoss(String reason, String winPrice);

    void destroy();

    interface NativeAdListener {
        void onNativeAdShow();

        void onNativeAdShowError(StarsAdError error);

        void onNativeAdClick();

        void onNativeAdClose();
    }
}
