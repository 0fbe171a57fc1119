package com.oblatix.adsdk.lib.interf;

import android.app.Activity;
import android.os.Bundle;

import com.oblatix.adsdk.lib.model.AdError;

/** A loaded Ptg reward video, played in its own activity. */
public interface PtgRewardVideoAd extends PtgAd {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onAdVideoBarClick();

        void onVideoStart();

        void onVideoResume();

        void onVideoPause();

        void onVideoProgressUpdate(long duration, long position);

        void onVideoComplete();

        void onVideoError(int code, String msg);

        void onSkippedVideo();

        void onRewardVerify(boolean verify, Bundle extra);

        void onRenderError(AdError error);
    }
}
