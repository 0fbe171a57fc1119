/*
 * Copies a click result into the landing activity, where intercepted becomes its deeplink-pending
 * flag.
 */
package com.oblatix.ads.landing;

import com.oblatix.ads.helper.AdLoader;
import com.oblatix.ads.open.activity.LandingDownLoadActivity;

public class InterceptCheckListener implements AdLoader.ClickResultCallback {
    public final LandingDownLoadActivity activity;

    public InterceptCheckListener(LandingDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean intercepted) {
        LandingDownLoadActivity.setDeeplinkPending(activity, intercepted);
    }
}
