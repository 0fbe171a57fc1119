package com.oblatix.adsdk.lib.interf;

import android.app.Activity;

import com.oblatix.adsdk.lib.model.AdError;

/** A loaded Ptg interstitial (interaction) ad. */
public interface PtgInteractionAd extends PtgAd {
    void setAdInteractionListener(AdInteractionListener listener);

    void showInteractionAd(Activity activity);

    interface AdInteractionListener {
        void onAdShow();

        void onRenderError(AdError error);

        void onAdClicked();

        void onAdDismiss();
    }
}
