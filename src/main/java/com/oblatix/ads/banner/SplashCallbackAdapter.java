package com.oblatix.ads.banner;

import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.statistics.StatisticsImpl;
import com.oblatix.ads.interception.SplashAdView2;

/** What the splash view tells its ad: the view is shown (its clicks, skip and close reach {@code this$0} directly). */
public class SplashCallbackAdapter implements SplashAdView2.SplashCallback {
    public final SplashAdLoader this$0;

    public SplashCallbackAdapter(SplashAdLoader ad) {
        this.this$0 = ad;
    }

    public void onShow() {
        AdUtils2.logInfo(this$0.slotId, "splash ad show");
        if (this$0.splashAdListener != null) {
            this$0.splashAdListener.onSplashAdShow();
        }
        StatisticsImpl.getInstance().sendBuriedData("sdk_show_success", new BuriedDataBuilder().setSdkShow(this$0.slotId, this$0.uuid, "a0")
                .setSdkShowSuccess(this$0.getECPM(), System.currentTimeMillis() - this$0.showStartTime));
    }
}
