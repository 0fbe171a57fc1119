/*
 * Wraps one Sigmob unified native ad behind the platform's native adapter interface. loadNativeAd
 * builds a request for the configured unit and asks Sigmob for an ad. On success it keeps the
 * first returned WindNativeAdData, converts it into a VelmeraNativeMaterial and reports it along
 * with a revenue and currency bundle. When the platform later binds that material to a view, the
 * binding lambda captures the material's listeners and hands the views to Sigmob, so exposure,
 * click, detail-dismiss and video events are forwarded. Bidding results go back to Sigmob as win
 * or loss notifications priced from the stored ad's eCPM, and destroy releases both the ad data
 * and the loader.
 */
package com.velmera.platform.adapters.sigmob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.media.VelmeRaLossInfo;
import com.velmera.media.AdMaterialType;
import com.velmera.media.VelmeraAdInfo;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.Logger;
import com.velmera.media.adapter.VelmeraNativeAdAdapter;
import com.velmera.media.adapter.listener.VelmeraNativeAdAdapterListener;
import com.velmera.media.adapter.params.VelmeraPlatformParams;
import com.velmera.media.nativeAd.VelmeraAppDownLoadListener;
import com.velmera.media.nativeAd.VelmeraNativeAdView;
import com.velmera.media.nativeAd.VelmeraNativeAppInfo;
import com.velmera.media.nativeAd.VelmeraNativeEventListener;
import com.velmera.media.nativeAd.VelmeraNativeMaterial;
import com.velmera.utils.VelmeraUtils;
import com.sigmob.sdk.base.models.SigImage;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapts a single Sigmob unified native ad to the platform's native ad interface. The same object
 * also supplies the download app details through the VelmeraNativeAppInfo getters. Those getters
 * return null until a loaded ad that carries app info has been converted.
 */
public class SigmobUnifiedNativeAdapter extends SigmobBaseAdapter implements VelmeraNativeAdAdapter,
        VelmeraNativeAppInfo {


    /**
     * Loader created by each loadNativeAd call. The bidding notifications and destroy need it
     * later.
     */
    @Nullable
    private WindNativeUnifiedAd windNativeUnifiedAd;



    /**
     * First ad from the latest successful load, or null before any. isReady, the bidding callback
     * and view binding all depend on it.
     */
    @Nullable
    private WindNativeAdData adData;
    /**
     * These app fields are filled by convertNativeAd only when the ad carries app info. They are
     * never reset, so a later ad without app info leaves the earlier values in place.
     */
    private String appName;
    private String authorName;
    private String versionName;
    private String permissionUrl;
    private String privacyAgreementUrl;
    private String functionDescUrl;
    private String iconUrl;
    private VelmeraAppDownLoadListener mDownloadListener = null;
    /**
     * Captured when the material is bound to a view. Sigmob callbacks read this field when they
     * fire, so binding again redirects callbacks from earlier bindings to the newest listener.
     */
    private VelmeraNativeEventListener mEventListener = null;

    public SigmobUnifiedNativeAdapter(Logger logger) {
        super(logger);
    }

    @Override
    public void loadNativeAd(@NonNull VelmeraPlatformParams responseParams, @Nullable Activity activity, @Nullable VelmeraNativeAdAdapterListener listener) {
        // Stored before the request is built, because the request reads mSpaceId.
        this.mSpaceId = responseParams.adUnitId();
        this.isBidding = responseParams.isBiddingAd();
        WindNativeAdRequest request = new WindNativeAdRequest(mSpaceId, null, null);
        windNativeUnifiedAd = new WindNativeUnifiedAd(request);
        // The listener is set before loadAd because results arrive only through it.
        windNativeUnifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdLoad(List<WindNativeAdData> nativeADDataList, String requestId) {
                try {
                    // A null or empty list is reported as NO_FILL and leaves adData unchanged, so
                    // an ad from an earlier load stays in place.
                    if(nativeADDataList==null||nativeADDataList.isEmpty()){
                        if(listener!=null){
                            listener.onNativeAdLoadFailed(null, VelmeraAdapterError.NO_FILL);
                        }
                        return;
                    }
                    // Only the first ad in the list is used.
                    adData = nativeADDataList.get(0);
                    // Conversion also fills the app info fields that the VelmeraNativeAppInfo
                    // getters return.
                    VelmeraNativeMaterial nativeAdMaterial = convertNativeAd(getContext(activity), responseParams.getAdInfo());
                    Bundle extra = new Bundle();
                    // The eCPM goes through safeToInt and is stored as a double under "revenue".
                    // The currency is copied from the ad as is.
                    extra.putDouble("revenue", VelmeraUtils.safeToInt(adData.getEcpm()));
                    extra.putString("currency", adData.getCurrency());
                    log(" loadUnifiedNativeAd load success");
                    // Success is reported only when conversion produced a material.
                    if (listener != null && nativeAdMaterial != null) {
                        listener.onNativeAdLoaded(nativeAdMaterial, extra);
                    }
                } catch (Exception e) {
                    // An exception during conversion or reporting is printed and swallowed, so the
                    // listener then gets neither a loaded nor a failed call.
                    System.err.println(e.getMessage());
                }
            }


            @Override
            public void onAdError(WindAdError windAdError, String requestId) {
                log(" loadUnifiedNativeAd onNativeLoadFail code:" + windAdError.getErrorCode() + " message:" + windAdError.getMessage());
                if (listener != null) {
                    // changeError from the base class maps Sigmob's error to the platform error.
                    listener.onNativeAdLoadFailed(null, changeError(windAdError));
                }
            }
        });
        // Starts the asynchronous load; the outcome arrives only through the listener set above.
        windNativeUnifiedAd.loadAd(1);

    }

    @Override
    public boolean isReady() {

        // Becomes true once a load has produced an ad. A later failed load does not clear it.
        return windNativeUnifiedAd != null && adData != null;
    }

    @Override
    public void destroy() {

        // Each object is released only if present. The fields are not cleared, so isReady still
        // returns true after destroy.
        if (adData != null) {
            adData.destroy();
        }
        if (windNativeUnifiedAd != null) {
            windNativeUnifiedAd.destroy();
        }

    }

    @Override
    public void onBidingCallback(boolean isSuccess, @Nullable VelmeRaLossInfo velmeRaLossInfo) {
        // The base class handles the result first. A notification reaches Sigmob only when an ad
        // and a loader both exist.
        super.onBidingCallback(isSuccess, velmeRaLossInfo);
        try {
            if (adData != null && windNativeUnifiedAd != null) {
                // Our own bid price is the ad's eCPM after safeToInt.
                int price = VelmeraUtils.safeToInt(adData.getEcpm());
                Map<String, Object> options = new HashMap();
                if (isSuccess) {
                    // On a win, AUCTION_PRICE is our price and HIGHEST_LOSS_PRICE is the loss
                    // info's winPrice cast to int, or our price when no info is given. For
                    // example, eCPM 200 with winPrice 180.7 sends 200 and 180.
                    options.put("AUCTION_PRICE", price);
                    options.put("HIGHEST_LOSS_PRICE", velmeRaLossInfo != null ? (int) velmeRaLossInfo.winPrice : price);
                    options.put("CURRENCY", "CNY");
                    windNativeUnifiedAd.sendWinNotificationWithInfo(options);
                } else {
                    // On a loss, AUCTION_PRICE is the winner's price, or 1.5 times our own when no
                    // info is given; eCPM 200 gives 300. The reason is always sent as low price.
                    options.put("AUCTION_PRICE", velmeRaLossInfo != null ? (int) velmeRaLossInfo.winPrice : (int) (price * 1.5));
                    options.put("CURRENCY", "CNY");
                    options.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
                    options.put("ADN_ID", "10001");
                    windNativeUnifiedAd.sendLossNotificationWithInfo(options);
                }

            }
        } catch (Exception e) {
            // Failures while building or sending the notice are logged and not rethrown.
            log(SigmobBaseAdapter.TAG + " , onBidingCallback Exception " + e);
        }
    }
    @Nullable
    @Override
    public String getAppName() {
         return appName;
    }

    @Nullable
    @Override
    public String getAppVersion() {
        return versionName;
    }

    @Nullable
    @Override
    public String getAppPermissonUrl() {
        return permissionUrl;
    }

    @Nullable
    @Override
    public String getAppPrivacyUrl() {
        return privacyAgreementUrl;
    }
    @Override
    public String getFunctionUrl() {
        return functionDescUrl;
    }

    @Nullable
    @Override
    public String getPublisher() {
        return authorName;
    }

    /**
     * Copies the app info into fields first, then builds the material around adData. It returns
     * null only when no ad is stored. The binding lambda does not run here; it runs later, when
     * the platform attaches the material to a view.
     */
    private VelmeraNativeMaterial convertNativeAd(Context context, VelmeraAdInfo adInfo) {
        if (adData != null) {
            if (adData.getAdAppInfo() != null) {
                appName = adData.getAdAppInfo().getAppName();
                authorName = adData.getAdAppInfo().getAuthorName();
                versionName = adData.getAdAppInfo().getVersionName();
                permissionUrl= adData.getAdAppInfo().getPermissionsUrl();
                privacyAgreementUrl= adData.getAdAppInfo().getPrivacyAgreementUrl();
                functionDescUrl= adData.getAdAppInfo().getDescriptionUrl();
            }
            return new VelmeraNativeMaterial.Builder()
                    .setMaterialObj(adData)
                    .setTitle(adData.getTitle())
                    .setDescriptionText(adData.getDesc())
                    .setIconImgUrl(adData.getIconUrl())
                    .setCallToAction(adData.getCTAText())
                    .setImageUrlList(getImageList(adData.getImageList()))
                    .isDownloadAd(adData.getInteractionType() == 1)
                    .setMediaView(adData.getAdView())
                    .setAdMaterialType(getAdType(adData.getAdPatternType()))
                    .setAdLogoBitmap(adData != null ? adData.getAdLogo() : null)
                    .setAdNativeBinding((ad, adView, nonVideoClickList, closeButton) -> {
                        mDownloadListener = ad.getDownLoadListener();
                        mEventListener = ad.getEventListener();
                        bindAdToRootContainer(ad, adView, nonVideoClickList, closeButton, adInfo);
                    })
                    .setAdFrom("")
                    .build();
        }

        return null;
    }
/**
 * 将广告UI信息绑定到WindNativeAdData 中
 */
private void bindAdToRootContainer(final VelmeraNativeMaterial ad, final VelmeraNativeAdView adView, List<View> nonVideoClickList, View closeButton, VelmeraAdInfo adInfo) {
    if (adData != null) {
        // Media is bound only when the multi-image view is a ViewGroup. Otherwise only the
        // interaction binding happens and no video events are forwarded.
        if (adView.getMutiImageView() instanceof ViewGroup) {
            adData.bindMediaView((ViewGroup) adView.getMutiImageView(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                }

                @Override
                public void onVideoError(WindAdError windAdError) {
                    // Each video callback looks up the material's video listener when the event
                    // fires, so the listener may be set after binding.
                    if (ad.getVideoListener() != null) {
                        ad.getVideoListener().onVideoError(changeError(windAdError));
                    }
                }

                @Override
                public void onVideoStart() {
                    if (ad.getVideoListener() != null) {
                        ad.getVideoListener().onVideoStart();
                    }
                }

                @Override
                public void onVideoPause() {
                    if (ad.getVideoListener() != null) {
                        ad.getVideoListener().onVideoPause();
                    }
                }

                @Override
                public void onVideoResume() {
                    if (ad.getVideoListener() != null) {
                        ad.getVideoListener().onVideoResume();
                    }

                }

                @Override
                public void onVideoCompleted() {
                    if (ad.getVideoListener() != null) {
                        ad.getVideoListener().onVideoComplete();
                    }

                }
            });
        }

        // nonVideoClickList is passed for both click-view parameters, so those views take the same
        // click handling.
        adData.bindViewForInteraction(adView, nonVideoClickList, nonVideoClickList, null,  new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                // Exposure and clicks are forwarded through mEventListener, with the adInfo from
                // the load request.
                if (mEventListener != null) {
                    mEventListener.onImpression(adView, adInfo);
                }

            }

            @Override
            public void onAdClicked() {

                if (mEventListener != null) {
                    mEventListener.onNativeAdClick(adView, adInfo);
                }
            }


            @Override
            public void onAdError(WindAdError adError) {
                // Interaction errors are only logged and are not passed to the platform.
                log(adError.getMessage());
            }

            @Override
            public void onAdDetailShow() {

            }


            // Dismissing Sigmob's detail page is reported to the platform as the ad closing.
            @Override
            public void onAdDetailDismiss() {
                if (mEventListener != null) {
                    mEventListener.onAdClose(adView);
                }

            }


        });
    }
}

    /**
     * Maps Sigmob's pattern type: 3 becomes MULTIPLE_IMAGE, 1 becomes VIDEO, and every other
     * value, including 2, falls back to IMAGE.
     */
    private AdMaterialType getAdType(int materialType) {
        AdMaterialType adType = AdMaterialType.IMAGE;
        switch (materialType) {

            case 3:
                adType = AdMaterialType.MULTIPLE_IMAGE;
                break;
            case 1:
                adType = AdMaterialType.VIDEO;
                break;


        }
        return adType;
    }
    /**
     * Returns the image URLs in source order. A null list yields an empty list, never null.
     */
    private List<String> getImageList(List<SigImage> list) {
        List<String> urlList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                SigImage image = list.get(i);
                urlList.add(image.getImageUrl());
            }
        }
        return urlList;
    }

}
