package com.velmera.media.nativeAd;

/**
 * The advertised app of a download ad.
 */
public interface VelmeraNativeAppInfo {
    String getAppName();

    String getAppVersion();

    String getAppPermissonUrl();

    String getAppPrivacyUrl();

    String getFunctionUrl();

    String getPublisher();
}
