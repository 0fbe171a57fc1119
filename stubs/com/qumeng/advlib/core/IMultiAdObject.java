// Stand-in for the QuMeng ad SDK (com.qumeng.advlib), which no registry serves: the members the app calls, answering no fill.
package com.qumeng.advlib.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** One loaded ad; the stand-in never loads one, so nothing extends it here. */
public abstract class IMultiAdObject {
    /** The ad's price in cents. */
    public int eCPM;

    public abstract boolean isValid();

    public abstract List<String> getImageUrls();

    public abstract String getAppPackageName();

    public abstract String getAppName();

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getVideoUrl();

    public abstract String getLandingPageUrl();

    public abstract String getDownloadUrl();

    public abstract int getInteractionType();

    public abstract String getRequestId();

    public abstract void winNotice(int price);

    public abstract void lossNotice(double winPrice, String reason, String winner);

    public abstract void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener);

    public abstract void showSplashView(ViewGroup container, SplashEventListener listener);

    /** Binds the ad's exposure and clicks to the container and its clickable views. */
    public abstract void bindEvent(ViewGroup container, List<View> clickViews, ADEventListener listener);

    public abstract void destroy();

    public interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String errorMsg);
    }

    public interface SplashEventListener {
        void onObShow();

        void onObSkip();

        void onObClicked();

        void onObTimeOver();
    }
}
