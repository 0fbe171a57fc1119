package com.oblatix.adsdk.lib.interf;

import android.app.Activity;
import android.view.ViewGroup;

import com.oblatix.adsdk.lib.model.AdError;

/** A loaded Ptg splash ad, shown in a container. */
public interface PtgSplashAd extends PtgAd {
    void setSplashInteractionListener(AdInteractionListener listener);

    void showAd(ViewGroup adContainer);

    void showAd(ViewGroup adContainer, Activity activity);

    void load();

    void preload();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();

        void onDismiss(int type);

        void onRenderError(AdError error);

        void onRenderSuccess();
    }
}
