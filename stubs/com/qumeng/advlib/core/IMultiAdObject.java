// Stand-in for the QuMeng ad SDK (com.qumeng.advlib), which no registry serves: the members the app calls, answering no fill.
package com.qumeng.advlib.core;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

/** One loaded ad; the stand-in never loads one, so nothing implements it here. */
public interface IMultiAdObject {
    boolean isValid();

    int getECPM();

    List<String> getImageUrls();

    String getAppPackageName();

    String getAppName();

    String getTitle();

    String getDesc();

    String getVideoUrl();

    String getLandingPageUrl();

    String getDownloadUrl();

    int getInteractionType();

    String getRequestId();

    void winNotice(int price);

    void lossNotice(int winPrice, String reason, String winner);

    void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener);

    void showSplashView(ViewGroup container, SplashEventListener listener);

    void destroy();

    interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String message);
    }

    interface SplashEventListener {
        void onObShow();

        void onObSkip();

        void onObClicked();

        void onObTimeOver();
    }
}
