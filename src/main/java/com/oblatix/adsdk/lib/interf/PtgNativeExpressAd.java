package com.oblatix.adsdk.lib.interf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.oblatix.adsdk.lib.model.AdError;

import java.util.List;
import java.util.Map;

/** A loaded Ptg native (express or self-rendered) ad. */
public interface PtgNativeExpressAd extends PtgAd {
    int getImageMode();

    boolean isSelfRender();

    boolean isVideo();

    void startVideo();

    void pauseVideo();

    void registerAdvertViews(ViewGroup container, List clickViews, List creativeViews, View dislikeView);

    void render();

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setExpressInteractionListener(AdInteractionListener listener);

    void setSlideIntervalTime(int intervalTime);

    void setVideoAdListener(PtgVideoAdListener listener);

    void showInteractionExpressAd(Activity activity);

    List getFilterWords();

    Map getMediaExtraInfo();

    void setExpressViewColor(String color);

    View getExpressAdView();

    View getMediaView();

    CustomizeVideo getCustomizeVideo();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onRenderSuccess(View view);

        void onRenderFail(AdError error);

        void onAdDismiss();
    }

    /** A video the host plays itself, reporting its progress back. */
    interface CustomizeVideo {
        String getVideoUrl();

        void reportVideoStart();

        void reportVideoPause();

        void reportVideoResume();

        void reportVideoComplete();

        void reportVideoError();
    }
}
