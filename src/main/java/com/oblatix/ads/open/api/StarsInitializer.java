package com.oblatix.ads.open.api;

import android.content.Context;

import com.oblatix.ads.core.api.InitCallback;
import com.oblatix.ads.core.bean.StarsAdsConfig;

/** The Stars SDK's start: init with the host's config, then the ad manager. */
public interface StarsInitializer {
    void init(Context context, StarsAdsConfig config, InitCallback callback);

    StarsAdManage getAdManager();

    boolean isInitSuccess();
}
