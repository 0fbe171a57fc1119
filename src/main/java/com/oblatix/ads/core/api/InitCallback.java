package com.oblatix.ads.core.api;

import com.oblatix.ads.core.bean.StarsAdError;

/** The result of starting the Stars SDK. */
public interface InitCallback {
    void onSuccess();

    void onFail(StarsAdError error);
}
