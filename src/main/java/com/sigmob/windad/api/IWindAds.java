/*
 * Defines SDK-wide setup: init takes a context, options and a listener, and start takes its own
 * listener. It also exposes the token and its timeout, plus setters for user age and adult status,
 * age-restriction status, sensor use, GDPR consent and personalized ads.
 */
package com.sigmob.windad.api;

import android.content.Context;

import com.sigmob.windad.OnInitializationListener;
import com.sigmob.windad.OnStartListener;
import com.sigmob.windad.WindAdOptions;

public interface IWindAds {
    boolean init(Context context, WindAdOptions options, OnInitializationListener listener);

    void start(OnStartListener listener);

    String getSDKToken();

    int getTokenTimeout();

    void setIsAgeRestrictedUser(int isAgeRestrictedUser);
    void setUserAge(int age);

    void setAdult(boolean isAdult);

    void setSensorStatus(boolean isEnable);

    /**
     * Set the status of GDPR
     */
    void setUserGDPRConsentStatus(int status);

    /**
     * Set the preference of switching personalized ads
     * 是否打开个性化广告开关
     */
    void setPersonalizedAdvertisingOn(boolean advertisingOn);
}
