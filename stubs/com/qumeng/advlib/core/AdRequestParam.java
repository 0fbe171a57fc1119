// Stand-in for the QuMeng ad SDK (com.qumeng.advlib), which no registry serves: the members the app calls, answering no fill.
package com.qumeng.advlib.core;

import android.os.Bundle;

/** A request: only its listener is read (every request gets no fill, whatever its slot and type). */
public class AdRequestParam {
    private final ADLoadListener adLoadListener;

    private AdRequestParam(Builder builder) {
        adLoadListener = builder.adLoadListener;
    }

    public ADLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject adObject);

        void onAdFailed(String message);
    }

    public interface ADRewardVideoListener {
        void onReward(Bundle bundle);

        void onAdShow(Bundle bundle);

        void onAdClose(Bundle bundle);

        void onVideoComplete(Bundle bundle);

        void onSkippedVideo(Bundle bundle);

        void onVideoError(Bundle bundle);

        void onAdClick(Bundle bundle);
    }

    public static class Builder {
        private ADLoadListener adLoadListener;

        public Builder adslotID(String id) {
            return this;
        }

        public Builder adType(int type) {
            return this;
        }

        public Builder adLoadListener(ADLoadListener listener) {
            adLoadListener = listener;
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}
