/* Stand-in for the Sigmob ad network implementation that SigmobLoader loads from its dex (not served
 * by any registry). It serves one plain placeholder ad per request: loading succeeds for any
 * placement id, showing (a splash as a plain view in its container) reports show and close at
 * once (a reward video also rewards); a native ad is a titled placeholder that reports its exposure once bound and
 * a click on its clickable views. Nothing is fetched. */
package com.sigmob.windad.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.sdk.api.IActivityDelegate;
import com.sigmob.sdk.base.WindBaseAd;
import com.sigmob.sdk.base.models.SigImage;
import com.sigmob.sdk.base.models.WindAdMetaData;
import com.sigmob.windad.OnInitializationListener;
import com.sigmob.windad.OnStartListener;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.api.IWindAds;
import com.sigmob.windad.api.natives.IWindNativeAd;
import com.sigmob.windad.api.newInterstitial.IWindNewInterstitialAd;
import com.sigmob.windad.api.reward.IWindRewardAd;
import com.sigmob.windad.api.splash.IWindSplashAd;
import com.sigmob.windad.inner.IImplFactory;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SigmobImplFactory implements IImplFactory {
    private final StandInWindAds windAds = new StandInWindAds();

    @Override
    public IActivityDelegate createActivityDelegate() {
        return null;
    }

    @Override
    public IWindNewInterstitialAd createInterstitialAd(WindNewInterstitialAdRequest adRequest, final WindNewInterstitialAdListener listener) {
        return new StandInAd(adRequest) {
            @Override
            void loaded(String id) { listener.onInterstitialAdLoadSuccess(id); }

            @Override
            void failed(WindAdError error, String id) { listener.onInterstitialAdLoadError(error, id); }

            @Override
            void shown(String id) {
                listener.onInterstitialAdShow(id);
                listener.onInterstitialAdClosed(id);
            }
        };
    }

    @Override
    public IWindSplashAd createSplashAd(WindSplashAdRequest adRequest, final WindSplashADListener listener) {
        return new StandInAd(adRequest) {
            @Override
            void loaded(String id) { listener.onSplashAdLoadSuccess(id); }

            @Override
            void failed(WindAdError error, String id) { listener.onSplashAdLoadFail(error, id); }

            @Override
            void shown(String id) {
                listener.onSplashAdShow(id);
                listener.onSplashAdClose(id);
            }
        };
    }

    @Override
    public IWindRewardAd createRewardAd(WindRewardAdRequest adRequest, final WindRewardVideoAdListener listener) {
        return new StandInAd(adRequest) {
            @Override
            void loaded(String id) { listener.onRewardAdLoadSuccess(id); }

            @Override
            void failed(WindAdError error, String id) { listener.onRewardAdLoadError(error, id); }

            @Override
            void shown(String id) {
                listener.onRewardAdPlayStart(id);
                listener.onRewardAdRewarded(new WindRewardInfo(true), id);
                listener.onRewardAdPlayEnd(id);
                listener.onRewardAdClosed(id);
            }
        };
    }

    @Override
    public IWindNativeAd createNativeAd(WindNativeAdRequest adRequest, final WindNativeUnifiedAd.WindNativeAdLoadListener listener) {
        return new StandInNativeAd(adRequest, listener);
    }

    @Override
    public IWindAds getWindAds() {
        return windAds;
    }

    static class StandInWindAds implements IWindAds {
        private WindAdOptions options;

        @Override
        public boolean init(Context context, WindAdOptions options, OnInitializationListener listener) {
            // A refused init is reported by WindAds, which hears of it from the result.
            if (options == null || options.getAppId() == null || options.getAppId().isEmpty()) {
                return false;
            }
            this.options = options;
            if (listener != null) listener.onInitializationSuccess();
            return true;
        }

        @Override
        public void start(OnStartListener listener) {
            if (options != null) {
                listener.onStartSuccess();
            } else {
                listener.onStartFail("not initialized");
            }
        }

        @Override
        public String getSDKToken() { return ""; }

        @Override
        public int getTokenTimeout() { return 0; }

        @Override
        public void setIsAgeRestrictedUser(int isAgeRestrictedUser) { }

        @Override
        public void setUserAge(int age) { }

        @Override
        public void setAdult(boolean isAdult) { }

        @Override
        public void setSensorStatus(boolean isEnable) { }

        @Override
        public void setUserGDPRConsentStatus(int status) { }

        @Override
        public void setPersonalizedAdvertisingOn(boolean advertisingOn) { }
    }

    /** One placeholder ad: ready after a load with a placement id, used up by one show. */
    abstract static class StandInAd extends WindBaseAd implements IWindSplashAd, IWindRewardAd, IWindNewInterstitialAd {
        private boolean ready;
        private String currency = "CNY";
        private int bidEcpm;
        private int bidFloor;

        StandInAd(WindAdRequest request) {
            super(request);
        }

        abstract void loaded(String id);

        abstract void failed(WindAdError error, String id);

        abstract void shown(String id);

        @Override
        public boolean loadAd() {
            final String id = getPlacementId();
            if (id == null || id.isEmpty()) {
                runOnUiThread(() -> failed(new WindAdError(WindAdError.ERROR_NO_FILL, "no fill"), id));
                return false;
            }
            runOnUiThread(() -> {
                ready = true;
                loaded(id);
            });
            return true;
        }

        @Override
        public boolean loadAd(String placementId) {
            return loadAd();
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public boolean show(HashMap<String, String> options) {
            if (!ready) return false;
            ready = false;
            shown(getPlacementId());
            return true;
        }

        @Override
        public void show(ViewGroup container) {
            if (ready && container != null) {
                View placeholder = new View(container.getContext());
                placeholder.setBackgroundColor(Color.DKGRAY);
                container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            show((HashMap<String, String>) null);
        }

        @Override
        public void loadAndShow(ViewGroup container) {
            loadAndShow(getPlacementId(), container);
        }

        @Override
        public void loadAndShow(String placementId, ViewGroup container) {
            if (loadAd()) runOnUiThread(() -> show(container));
        }

        @Override
        public Map<String, String> getSaasOptions() { return Collections.emptyMap(); }

        @Override
        public WindAdMetaData getWindAdMetaData() { return null; }

        @Override
        public String getEcpm() { return String.valueOf(bidEcpm); }

        @Override
        public void setBidEcpm(int bidEcpm) { this.bidEcpm = bidEcpm; }

        @Override
        public void setBidFloor(int bidFloor) { this.bidFloor = bidFloor; }

        @Override
        public int getBidFloor() { return bidFloor; }

        @Override
        public String getCurrency() { return currency; }

        @Override
        public void setCurrency(String currency) { this.currency = currency; }

        @Override
        public void sendWinNotificationWithInfo(Map<String, Object> info) { }

        @Override
        public void sendLossNotificationWithInfo(Map<String, Object> info) { }

        @Override
        public void destroy() {
            ready = false;
            super.destroy();
        }
    }

    /** A native request gets one placeholder ad. */
    static class StandInNativeAd extends StandInAd implements IWindNativeAd {
        private WindNativeUnifiedAd.WindNativeAdLoadListener listener;

        StandInNativeAd(WindNativeAdRequest request, WindNativeUnifiedAd.WindNativeAdLoadListener listener) {
            super(request);
            this.listener = listener;
        }

        @Override
        void loaded(String id) {
            if (listener != null) listener.onAdLoad(Collections.<WindNativeAdData>singletonList(new PlaceholderNativeData()), id);
        }

        @Override
        void failed(WindAdError error, String id) {
            if (listener != null) listener.onAdError(error, id);
        }

        @Override
        void shown(String id) { }

        @Override
        public boolean loadAd(int adCount) {
            return loadAd();
        }

        @Override
        public boolean loadAd(String placementId, int adCount) {
            return loadAd();
        }

        @Override
        public void setNativeAdLoadListener(WindNativeUnifiedAd.WindNativeAdLoadListener listener) {
            this.listener = listener;
        }
    }

    static class PlaceholderNativeData implements WindNativeAdData {
        @Override public AdAppInfo getAdAppInfo() { return null; }
        @Override public String getEcpm() { return "0"; }
        @Override public String getCurrency() { return "CNY"; }
        @Override public String getTitle() { return "Sigmob placeholder"; }
        @Override public String getDesc() { return ""; }
        @Override public String getIconUrl() { return null; }
        @Override public String getCTAText() { return ""; }
        @Override public List<SigImage> getImageList() { return Collections.emptyList(); }
        @Override public int getInteractionType() { return 0; }
        @Override public int getAdPatternType() { return 2; }
        @Override public View getAdView() { return null; }
        @Override public Bitmap getAdLogo() { return null; }
        @Override public void bindMediaView(ViewGroup mediaLayout, NativeADMediaListener listener) { }

        @Override
        public void bindViewForInteraction(View view, List<View> clickableViews, List<View> creativeViewList, View disLikeView, NativeADEventListener listener) {
            if (clickableViews != null) {
                for (View clickable : clickableViews) clickable.setOnClickListener(v -> listener.onAdClicked());
            }
            view.post(listener::onAdExposed);
        }

        @Override public void destroy() { }
    }
}
