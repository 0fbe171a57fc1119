/*
 * Loads a native feed ad through the SDK loader, keeps the first returned ad in nativeAd, and
 * wraps it in a VelmeraNativeMaterial for the host. The material's video control and custom video
 * callbacks read nativeAd each time they run, so they always act on the current ad. When the host
 * binds its views, the material calls registerView, which forwards click, close and impression
 * events and video start, error and complete events to the material's listeners. The activity is
 * held through a SoftReference and passed to the SDK when views are registered. onBidingCallback
 * reports win or loss prices on the stored ad, and destroy releases the loader.
 */
package com.velmera.platform.adapters.oblatix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.velmera.media.nativeAd.VelmeraCustomVideo;
import com.velmera.media.nativeAd.VelmeraNativeAdView;
import com.velmera.media.nativeAd.VelmeraNativeMaterial;
import com.velmera.media.nativeAd.VelmeraVideoControl;
import com.oblatix.adsdk.biz.OblatixAdError;
import com.oblatix.adsdk.biz.OblatixAdMediaListener;
import com.oblatix.adsdk.biz.OblatixImageInfo;
import com.oblatix.adsdk.biz.nativead.OblatixNativeAd;
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdInfo;
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdListener;
import com.oblatix.adsdk.biz.param.OblatixAdParam;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Native ad adapter that loads a feed ad through the SDK and exposes its first ad as an
 * VelmeraNativeMaterial. It forwards clicks, impressions, closes, video events and bid results.
 */
public class OblatixUnifiedNativeAdapter extends OblatixBaseAdapter implements VelmeraNativeAdAdapter {
   /**
    * First ad from the latest successful load, replaced on each load; stays null until a load
    * delivers an ad, so isReady, registerView and bid reporting have nothing to act on before
    * then.
    */
   @Nullable
   private OblatixNativeAdInfo nativeAd;
   /**
    * SDK loader created on each loadNativeAd call; registerView attaches the media listener to it
    * and destroy releases it.
    */
   @Nullable
   private OblatixNativeAd nativeManager;
   /**
    * Lets the activity be reclaimed; registerView passes null to the SDK when it has been cleared
    * or was never set.
    */
   @Nullable
   private SoftReference<Activity> softAct;

   public OblatixUnifiedNativeAdapter(Logger logger) {
      super(logger);
   }

   @Nullable
   private AdMaterialType getAdMaterialType() {
      if (this.nativeAd != null) {
         if (this.nativeAd.getMaterialType() == 1) {
            return AdMaterialType.IMAGE;
         } else {
            return this.nativeAd.getMaterialType() == 2 ? AdMaterialType.MULTIPLE_IMAGE : AdMaterialType.VIDEO;
         }
      } else {
         return null;
      }
   }

   @Nullable
   private List<String> getStrings() {
      List urlStrings = null;
      if (this.nativeAd != null) {
         List<OblatixImageInfo> eImageList = this.nativeAd.getImageList();
         if (eImageList != null && !eImageList.isEmpty()) {
            urlStrings = new ArrayList();

            for(int i = 0; i < eImageList.size(); ++i) {
               urlStrings.add(eImageList.get(i).getUrl());
            }
         }
      }

      return urlStrings;
   }

   /**
    * Invoked through the material's native binding after the host supplies its ad view and click
    * views. Each callback looks up the material's listener when the event fires, so a listener set
    * after binding still receives later events, and events are dropped while it is null.
    */
   private void registerView(final VelmeraNativeMaterial velmeraNativeMaterial, final VelmeraNativeAdView adView, List<View> clickViews, View clickView, @NonNull final VelmeraAdInfo adInfo) {
      if (this.nativeAd != null) {
         this.nativeAd.registerViewForInteraction(this.softAct == null ? null : this.softAct.get(), adView, null, clickViews, clickView, new OblatixNativeAdInfo.AdInteractionListener() {
            public void onAdClick(@Nullable OblatixNativeAdInfo oblatixNativeAdInfo) {
               if (velmeraNativeMaterial.getEventListener() != null) {
                  velmeraNativeMaterial.getEventListener().onNativeAdClick(adView, adInfo);
               }

            }

            public void onAdClose(@Nullable OblatixNativeAdInfo oblatixNativeAdInfo) {
               if (velmeraNativeMaterial.getEventListener() != null) {
                  velmeraNativeMaterial.getEventListener().onAdClose(adView);
               }

            }

            public void onAdShow(@Nullable OblatixNativeAdInfo oblatixNativeAdInfo) {
               if (velmeraNativeMaterial.getEventListener() != null) {
                  velmeraNativeMaterial.getEventListener().onImpression(adView, adInfo);
               }

            }
         });
      }

      if (this.nativeManager != null) {
         // Video events are attached to the loader rather than the ad object and are skipped when
         // no load has created a loader.
         this.nativeManager.setAdMediaListener(new OblatixAdMediaListener() {
            public void onVideoComplete() {
               if (velmeraNativeMaterial.getVideoListener() != null) {
                  velmeraNativeMaterial.getVideoListener().onVideoComplete();
               }

            }

            public void onVideoError(@NonNull OblatixAdError oblatixAdError) {
               if (velmeraNativeMaterial.getVideoListener() != null) {
                  // The SDK error code and message are passed on unchanged.
                  velmeraNativeMaterial.getVideoListener().onVideoError(new VelmeraAdapterError(oblatixAdError.getErrorCode(), oblatixAdError.getErrorMsg()));
               }

            }

            public void onVideoStart() {
               if (velmeraNativeMaterial.getVideoListener() != null) {
                  velmeraNativeMaterial.getVideoListener().onVideoStart();
               }

            }
         });
      }

   }

   /**
    * Only the loader is released; nativeAd and softAct keep their references.
    */
   public void destroy() {
      if (this.nativeManager != null) {
         this.nativeManager.destroy();
      }

   }

   /**
    * Always yields an application context: from the activity when one is given, otherwise from the
    * base adapter.
    */
   public Context getContext(@Nullable Activity activity) {
      return activity != null ? activity.getApplicationContext() : this.getApplicationContext();
   }

   /**
    * True only after a load delivered an ad and the SDK still reports it valid.
    */
   public boolean isReady() {
      return this.nativeAd != null && this.nativeAd.isAdValid();
   }

   public void loadNativeAd(@NonNull VelmeraPlatformParams responseParams, @Nullable final Activity activity, @NonNull final VelmeraNativeAdAdapterListener listener) {
      // The returned context is discarded; the same call is repeated when the loader is built.
      this.getContext(activity);
      String adId = responseParams.adUnitId();
      // Replaced on every load; a null activity gives a reference whose get() returns null.
      this.softAct = new SoftReference(activity);
      // The ad unit id from the platform params becomes the SDK slot id; load results arrive in
      // the listener below.
      this.nativeManager = new OblatixNativeAd(this.getContext(activity), (new OblatixAdParam.Builder()).setSlotId(adId).build(), new OblatixNativeAdListener() {
         public void onAdError(@NonNull OblatixAdError oblatixAdError) {
            OblatixUnifiedNativeAdapter.this.log("onAdLoadFailed errorCode=" + oblatixAdError.getErrorCode() + ",ErrorMessage=" + oblatixAdError.getErrorMsg());
            // Failures pass a null material with the SDK code and message.
            listener.onNativeAdLoadFailed(null, new VelmeraAdapterError(oblatixAdError.getErrorCode(), oblatixAdError.getErrorMsg()));
         }

         public void onAdLoaded(@Nullable List<? extends OblatixNativeAdInfo> list) {
            try {
               OblatixUnifiedNativeAdapter.this.log("onAdLoadSucceed ");
               // A null or empty result is reported to the listener as no fill.
               if (list == null || list.isEmpty()) {
                  listener.onNativeAdLoadFailed(null, VelmeraAdapterError.NO_FILL);
                  return;
               }

               OblatixUnifiedNativeAdapter.this.log("getPrice " + list.get(0).getECPM());
               // Only the first ad is used and the rest of the list is ignored; if that entry is
               // null, the method returns without calling the listener at all.
               OblatixUnifiedNativeAdapter.this.nativeAd = list.get(0);
               if (OblatixUnifiedNativeAdapter.this.nativeAd == null) {
                  return;
               }

               Bundle extra = new Bundle();
               // Reports the ad's eCPM as revenue in CNY; an eCPM of 12.5 becomes revenue 12.5
               // with currency CNY.
               extra.putDouble("revenue", OblatixUnifiedNativeAdapter.this.nativeAd.getECPM());
               extra.putString("currency", "CNY");
               List urlStrings = OblatixUnifiedNativeAdapter.this.getStrings();
               // The logo view is created even without a logo bitmap, in which case it stays
               // empty.
               ImageView adLogo = new ImageView(OblatixUnifiedNativeAdapter.this.getContext(activity));
               if (OblatixUnifiedNativeAdapter.this.nativeAd.getAdLogo() != null) {
                  adLogo.setImageBitmap(OblatixUnifiedNativeAdapter.this.nativeAd.getAdLogo());
               }

               AdMaterialType materialType = OblatixUnifiedNativeAdapter.this.getAdMaterialType();
               // The material is always marked as not a download ad, and its image list may be
               // null as produced by getStrings.
               VelmeraNativeMaterial velmeraNativeMaterial = (new VelmeraNativeMaterial.Builder()).setMaterialObj(OblatixUnifiedNativeAdapter.this.nativeAd).setTitle(OblatixUnifiedNativeAdapter.this.nativeAd.getTitle()).setDescriptionText(OblatixUnifiedNativeAdapter.this.nativeAd.getDesc()).setMainImageUrl(OblatixUnifiedNativeAdapter.this.nativeAd.getImageUrl()).setAdLogoBitmap(OblatixUnifiedNativeAdapter.this.nativeAd.getAdLogo()).setImageUrlList(urlStrings).setLogoView(adLogo).setAdFrom(OblatixUnifiedNativeAdapter.this.nativeAd.getAdSource()).setCallToAction(OblatixUnifiedNativeAdapter.this.nativeAd.getActionButtonText()).isDownloadAd(false).setMediaView(OblatixUnifiedNativeAdapter.this.nativeAd.getVideoView()).setAdMaterialType(materialType).setVideoControl(new VelmeraVideoControl() {
                  public long getVideoDuration() {
                     // -1 means no ad is loaded.
                     return OblatixUnifiedNativeAdapter.this.nativeAd != null ? OblatixUnifiedNativeAdapter.this.nativeAd.getVideoDuration() : -1L;
                  }

                  public void pauseVideo() {
                     if (OblatixUnifiedNativeAdapter.this.nativeAd != null && OblatixUnifiedNativeAdapter.this.nativeAd.getAdController() != null) {
                        OblatixUnifiedNativeAdapter.this.log("pauseVideo");
                        OblatixUnifiedNativeAdapter.this.nativeAd.getAdController().pauseVideo();
                     }

                  }

                  public void setVideoMute(boolean isMute) {
                     if (OblatixUnifiedNativeAdapter.this.nativeAd != null && OblatixUnifiedNativeAdapter.this.nativeAd.getAdController() != null) {
                        OblatixUnifiedNativeAdapter.this.log("setVideoMute: " + isMute);
                        OblatixUnifiedNativeAdapter.this.nativeAd.getAdController().setVideoMute(isMute);
                     }

                  }

                  // Starting video does nothing here; only pause and mute reach the SDK
                  // controller.
                  public void startVideo() {
                  }
               }).setCustomVideo(new VelmeraCustomVideo() {
                  public String getCoverUrl() {
                     // Empty string when no ad or no cover image is available.
                     return OblatixUnifiedNativeAdapter.this.nativeAd != null && OblatixUnifiedNativeAdapter.this.nativeAd.getVideoCoverImage() != null ? OblatixUnifiedNativeAdapter.this.nativeAd.getVideoCoverImage().getUrl() : "";
                  }

                  public int getVideoHeight() {
                     // Width and height fall back to 0 when no ad is loaded.
                     return OblatixUnifiedNativeAdapter.this.nativeAd != null ? OblatixUnifiedNativeAdapter.this.nativeAd.getVideoHeight() : 0;
                  }

                  public String getVideoUrl() {
                     return OblatixUnifiedNativeAdapter.this.nativeAd != null && OblatixUnifiedNativeAdapter.this.nativeAd.getCustomizeVideo() != null ? OblatixUnifiedNativeAdapter.this.nativeAd.getCustomizeVideo().getVideoUrl() : "";
                  }

                  public int getVideoWidth() {
                     return OblatixUnifiedNativeAdapter.this.nativeAd != null ? OblatixUnifiedNativeAdapter.this.nativeAd.getVideoWidth() : 0;
                  }

                  public void reportVideoComplete() {
                     OblatixUnifiedNativeAdapter.this.log("reportVideoComplete");
                     if (OblatixUnifiedNativeAdapter.this.nativeAd != null && OblatixUnifiedNativeAdapter.this.nativeAd.getCustomizeVideo() != null) {
                        OblatixUnifiedNativeAdapter.this.nativeAd.getCustomizeVideo().reportVideoComplete();
                     }

                  }

                  public void reportVideoError() {
                     OblatixUnifiedNativeAdapter.this.log("reportVideoError");
                     if (OblatixUnifiedNativeAdapter.this.nativeAd != null && OblatixUnifiedNativeAdapter.this.nativeAd.getCustomizeVideo() != null) {
                        // Fixed arguments are passed whatever the actual failure was.
                        OblatixUnifiedNativeAdapter.this.nativeAd.getCustomizeVideo().reportVideoError(0L, 0, 1000);
                     }

                  }

                  public void reportVideoPause() {
                     OblatixUnifiedNativeAdapter.this.log("reportVideoPause");
                     if (OblatixUnifiedNativeAdapter.this.nativeAd != null && OblatixUnifiedNativeAdapter.this.nativeAd.getCustomizeVideo() != null) {
                        // Pause and resume report position 0 rather than the real playback
                        // position.
                        OblatixUnifiedNativeAdapter.this.nativeAd.getCustomizeVideo().reportVideoPause(0L);
                     }

                  }

                  public void reportVideoProgress(long currentPosition, long totalDuration) {
                     // Progress is only logged and is not forwarded to the SDK.
                     OblatixUnifiedNativeAdapter.this.log("reportVideoProgress: current=" + currentPosition + "; total=" + totalDuration);
                  }

                  public void reportVideoResume() {
                     OblatixUnifiedNativeAdapter.this.log("reportVideoResume");
                     if (OblatixUnifiedNativeAdapter.this.nativeAd != null && OblatixUnifiedNativeAdapter.this.nativeAd.getCustomizeVideo() != null) {
                        OblatixUnifiedNativeAdapter.this.nativeAd.getCustomizeVideo().reportVideoResume(0L);
                     }

                  }

                  public void reportVideoStart() {
                     OblatixUnifiedNativeAdapter.this.log("reportVideoStart");
                     if (OblatixUnifiedNativeAdapter.this.nativeAd != null && OblatixUnifiedNativeAdapter.this.nativeAd.getCustomizeVideo() != null) {
                        OblatixUnifiedNativeAdapter.this.nativeAd.getCustomizeVideo().reportVideoStart();
                     }

                  }

                  public String getMaterialId() {
                     // Always empty; no material id is exposed.
                     return "";
                  }
               }).setAdNativeBinding((nativeMaterial, nativeAdView, clickViews, clickView) -> {
                  OblatixUnifiedNativeAdapter.this.registerView(nativeMaterial, nativeAdView, clickViews, clickView, responseParams.getAdInfo());
               }).build();
               listener.onNativeAdLoaded(velmeraNativeMaterial, extra);
            } catch (Exception e) {
               System.err.println(e.getMessage());
            }

         }
      });
      // Loading starts only after the loader and its listener exist; results come back through the
      // callbacks above.
      this.nativeManager.loadNativeFeedAd();
   }

   public void onBidingCallback(boolean isWin, @Nullable VelmeRaLossInfo velmeRaLossInfo) {
      // Base adapter handling runs before the SDK is notified.
      super.onBidingCallback(isWin, velmeRaLossInfo);

      try {
         // Nothing is reported without both a loaded ad and loss info, even on a win.
         if (this.nativeAd != null && velmeRaLossInfo != null) {
            Map notificationInfo = new HashMap();
            // On a win the ad's own eCPM is the cost price and the competing winPrice is the
            // highest loss price; on a loss only the winning price is sent. A win at eCPM 20
            // against winPrice 15 sends COST_PRICE 20 and HIGHEST_LOSS_PRICE 15.
            if (isWin) {
               notificationInfo.put("COST_PRICE", this.nativeAd.getECPM());
               notificationInfo.put("HIGHEST_LOSS_PRICE", velmeRaLossInfo.winPrice);
               this.nativeAd.notifyWin(notificationInfo);
            } else {
               notificationInfo.put("COST_PRICE", velmeRaLossInfo.winPrice);
               this.nativeAd.notifyLoss(notificationInfo);
            }
         }
      } catch (Exception e) {
         // Exceptions from the SDK notification are printed and swallowed, so bid reporting never
         // fails the caller.
         System.err.println(e.getMessage());
      }

   }
}
