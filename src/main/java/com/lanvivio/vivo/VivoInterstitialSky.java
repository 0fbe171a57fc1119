/*
 * Loads and shows a vivo SDK interstitial, either as a video ad or a plain one depending on
 * isFullScreenAd, and relays the SDK's ready, click, close, failure and show events to the
 * InterstitialSky callbacks. load must run first: it creates thirdAd and records which Activity
 * the ad belongs to, and isValid later accepts only that same Activity. For bidding slots it
 * passes a floor price into the request, and the win and loss notifications forward auction
 * results to the loaded ad.
 */
package com.lanvivio.vivo;

import android.app.Activity;
import android.content.Context;

import com.lanvivio.base.Sky.InterstitialSky;
import com.lanvivio.base.api.sky.SkyApi;
import com.lanvivio.base.api.sky.VivoApi;
import com.lanvivio.base.data.bean.AdBiddingLossReason;
import com.lanvivio.base.data.bean.error.ErrorCode;
import com.lanvivio.base.data.loadparam.InterstitialSkyLoadParam;
import com.lanvivio.base.data.loadparam.LoaderParam;
import com.lanvivio.base.util.ApiFactory;
import com.lanvivio.base.util.StringUtils;
import com.lanvivio.common.util.DzLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.util.Objects;

public class VivoInterstitialSky extends InterstitialSky {
    /**
     * Created by load; show dereferences it without a check, so show requires a prior load.
     */
    private UnifiedVivoInterstitialAd thirdAd;

    @Override
    public String getTag() {
        return "SkyLoader_VIVO_INTERSTITIAL";
    }

    /**
     * Hash of the Activity used in load, 0 before any load.
     */
    private int contextHash;

    public VivoInterstitialSky(SkyApi skyApi) {
        super(skyApi);
    }

    @Override
    public void load() {
        super.load();

        LoaderParam loaderParam = (InterstitialSkyLoadParam) getLoaderParam();

        VivoApi adSdkApiImpl = ApiFactory.getApiImpl(VivoApi.class);
        Objects.requireNonNull(adSdkApiImpl);
        // An uninitialised SDK ends the load here and is reported through the normal fail
        // callback, so no ad object is built.
        if (!adSdkApiImpl.isInitialized()) {
            callbackOnFail(this, getTag() + "child sdk init fail", ErrorCode.CHILD_SDK_INIT_FAIL.getCodeStr());
            return;
        }

        if (isSlotConfigError()) {
            callbackOnFail(this, getTag() + "sky config data is null",
                    ErrorCode.CHILD_SDK_SLOT_CONFIG_ERROR.getCodeStr());
            return;
        }

        AdParams.Builder builder = new AdParams.Builder(getSlotId());
        if (getStrategyInfo().isBiddingType()) {
            // The floor price comes from the strategy's blpr string, with 0 passed to
            // StringUtils.toInt as the fallback value.
            int floorPrice = StringUtils.toInt(getStrategyInfo().getBlpr(), 0);
            builder.setFloorPrice(floorPrice);
        }

        // Captured because inside the anonymous listener below, this refers to the listener rather
        // than the loader.
        VivoInterstitialSky loader = this;

        // The load param's context must be an Activity, otherwise this cast throws
        // ClassCastException.
        contextHash = ((Activity) loaderParam.getContext()).hashCode();

        thirdAd = new UnifiedVivoInterstitialAd((Activity) loaderParam.getContext(), builder.build(),
                new UnifiedVivoInterstitialAdListener() {

                    @Override
                    public void onAdReady() {
                        int price = thirdAd.getPrice();
                        // A ready ad priced below the configured filter is turned into a failure
                        // instead of a loaded callback.
                        if (ecpmLowerThanFilterPrice(price)) {
                            callbackOnFail(loader, getTag() + "开了bidding广告过滤，低于配置的价格", ErrorCode.CHILD_SDK_OTHER_ERROR.getCodeStr());
                            return;
                        }

                        callbackOnLoaded();
                    }

                    @Override
                    public void onAdClick() {
                        callbackOnClick();

                    }

                    @Override
                    public void onAdClose() {
                        callbackOnClose();

                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        callbackOnFail(loader, getTag() + vivoAdError.getMsg() + " code:" + vivoAdError.getCode(), "" + vivoAdError.getCode());
                    }

                    @Override
                    public void onAdShow() {
                        callbackOnShow();
                    }
                });

        if (isFullScreenAd()) {
            thirdAd.loadVideoAd();
        } else {
            thirdAd.loadAd();
        }
    }

    @Override
    public boolean isValid(Context context) {
        // Example: loaded with Activity A, then checked with a recreated instance B whose hash
        // differs, this yields false even if the base checks pass.
        boolean isValid = super.isValid(context) && contextHash == context.hashCode();
        DzLog.i("SkyLoader", "ViVoInterstitial isValid() " + isValid + " agentId:" + getStrategyInfo().getAgent_id() +
                " isFullScreenAd():" + isFullScreenAd() + " oldHash:" + contextHash + " newHash:" + context.hashCode());
        return isValid;
    }

    @Override
    public void show(Activity activity) {
        super.show(activity);

        // The isValid result here only feeds the log line; showing below does not depend on it.
        DzLog.i("SkyLoader", "ViVoInterstitial show() isValid:" + isValid(activity) + " agentId:" +
                getStrategyInfo().getAgent_id() + " isFullScreenAd():" + isFullScreenAd() + " oldHash:" + contextHash + " newHash:" + activity.hashCode());

        // The show call matches the load call: loadVideoAd pairs with showVideoAd(activity),
        // loadAd with showAd().
        if (isFullScreenAd()) {
            thirdAd.showVideoAd(activity);
        } else {
            thirdAd.showAd();
        }
    }

    @Override
    public void close() {

    }

    @Override
    public void sendLossNotification(AdBiddingLossReason adBiddingLossReason) {
        super.sendLossNotification(adBiddingLossReason);

        int reasonCode = adBiddingLossReason.getReasonCode();

        // Skipped when load never created an ad, so a loss reported before loading forwards
        // nothing to the SDK.
        if (thirdAd != null) {
            thirdAd.sendLossNotification(reasonCode, adBiddingLossReason.getWinEcpm(), adBiddingLossReason.getWinAdnId(), "");
        }
    }

    @Override
    public void sendWinNotification() {
        super.sendWinNotification();

        if (thirdAd != null) {
            // The win report carries the ad's own price as read from the SDK.
            thirdAd.sendWinNotification(thirdAd.getPrice());
            DzLog.d("SkyLoader", getTag() + " " + getSlotId() + "竞价成功回传完成");
        }
    }
}
