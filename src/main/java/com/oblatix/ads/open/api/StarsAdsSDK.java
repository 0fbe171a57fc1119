package com.oblatix.ads.open.api;

import android.content.Context;

import com.oblatix.ads.banner.SdkInitializerImpl;
import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.api.InitCallback;
import com.oblatix.ads.core.bean.StarsAdsConfig;

/** The Stars SDK's entry: start it with the host's config, then load ads through its manager. */
public final class StarsAdsSDK {

    private StarsAdsSDK() {
    }

    public static void init(Context context, StarsAdsConfig config, InitCallback callback) {
        SdkInitializerImpl.InitializerHolder.instance.init(context, config, callback);
    }

    /** Whether the SDK started with its configuration. */
    public static boolean isInit() {
        return SdkInitializerImpl.InitializerHolder.instance.isInitSuccess();
    }

    public static StarsAdManage getAdManager() {
        return SdkInitializerImpl.InitializerHolder.instance.getAdManager();
    }

    public static String getSDKVersion() {
        return StarsCoreSdk.getInstance().getCurrentSDKVersion();
    }
}
