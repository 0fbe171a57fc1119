package com.velmera.media.nativeAd;

import android.graphics.Bitmap;
import android.view.View;

import com.velmera.media.AdMaterialType;

import java.util.List;

/**
 * A native ad as an adapter delivers it: its texts, images and media, plus the binding that
 * registers the host's views with the network. The host's listeners are set on it before binding.
 */
public class VelmeraNativeMaterial {

    /** Registers the host's views with the network that served the ad. */
    public interface AdNativeBinding {
        void bind(VelmeraNativeMaterial ad, VelmeraNativeAdView adView, List<View> clickViews, View closeButton);
    }

    private Object materialObj;
    private String title;
    private String descriptionText;
    private String iconImgUrl;
    private String mainImageUrl;
    private String callToAction;
    private List<String> imageUrlList;
    private boolean downloadAd;
    private View mediaView;
    private View logoView;
    private Bitmap adLogoBitmap;
    private AdMaterialType adMaterialType = AdMaterialType.IMAGE;
    private String adFrom;
    private VelmeraVideoControl videoControl;
    private VelmeraCustomVideo customVideo;
    private AdNativeBinding adNativeBinding;

    private VelmeraVideoListener videoListener;
    private VelmeraAppDownLoadListener downLoadListener;
    private VelmeraNativeEventListener eventListener;

    public Object getMaterialObj() { return materialObj; }

    public String getTitle() { return title; }

    public String getDescriptionText() { return descriptionText; }

    public String getIconImgUrl() { return iconImgUrl; }

    public String getMainImageUrl() { return mainImageUrl; }

    public String getCallToAction() { return callToAction; }

    public List<String> getImageUrlList() { return imageUrlList; }

    public boolean isDownloadAd() { return downloadAd; }

    public View getMediaView() { return mediaView; }

    public View getLogoView() { return logoView; }

    public Bitmap getAdLogoBitmap() { return adLogoBitmap; }

    public AdMaterialType getAdMaterialType() { return adMaterialType; }

    public String getAdFrom() { return adFrom; }

    public VelmeraVideoControl getVideoControl() { return videoControl; }

    public VelmeraCustomVideo getCustomVideo() { return customVideo; }

    public VelmeraVideoListener getVideoListener() { return videoListener; }

    public void setVideoListener(VelmeraVideoListener videoListener) { this.videoListener = videoListener; }

    public VelmeraAppDownLoadListener getDownLoadListener() { return downLoadListener; }

    public void setDownLoadListener(VelmeraAppDownLoadListener downLoadListener) { this.downLoadListener = downLoadListener; }

    public VelmeraNativeEventListener getEventListener() { return eventListener; }

    public void setEventListener(VelmeraNativeEventListener eventListener) { this.eventListener = eventListener; }

    /** Hands the host's views to the network; without a binding nothing is registered. */
    public void bindViews(VelmeraNativeAdView adView, List<View> clickViews, View closeButton) {
        if (adNativeBinding != null) {
            adNativeBinding.bind(this, adView, clickViews, closeButton);
        }
    }

    public static class Builder {
        private final VelmeraNativeMaterial material = new VelmeraNativeMaterial();

        public Builder setMaterialObj(Object materialObj) { material.materialObj = materialObj; return this; }

        public Builder setTitle(String title) { material.title = title; return this; }

        public Builder setDescriptionText(String descriptionText) { material.descriptionText = descriptionText; return this; }

        public Builder setIconImgUrl(String iconImgUrl) { material.iconImgUrl = iconImgUrl; return this; }

        public Builder setMainImageUrl(String mainImageUrl) { material.mainImageUrl = mainImageUrl; return this; }

        public Builder setCallToAction(String callToAction) { material.callToAction = callToAction; return this; }

        public Builder setImageUrlList(List<String> imageUrlList) { material.imageUrlList = imageUrlList; return this; }

        public Builder isDownloadAd(boolean downloadAd) { material.downloadAd = downloadAd; return this; }

        public Builder setMediaView(View mediaView) { material.mediaView = mediaView; return this; }

        public Builder setLogoView(View logoView) { material.logoView = logoView; return this; }

        public Builder setAdLogoBitmap(Bitmap adLogoBitmap) { material.adLogoBitmap = adLogoBitmap; return this; }

        public Builder setAdMaterialType(AdMaterialType adMaterialType) { material.adMaterialType = adMaterialType; return this; }

        public Builder setAdFrom(String adFrom) { material.adFrom = adFrom; return this; }

        public Builder setVideoControl(VelmeraVideoControl videoControl) { material.videoControl = videoControl; return this; }

        public Builder setCustomVideo(VelmeraCustomVideo customVideo) { material.customVideo = customVideo; return this; }

        public Builder setAdNativeBinding(AdNativeBinding adNativeBinding) { material.adNativeBinding = adNativeBinding; return this; }

        public VelmeraNativeMaterial build() {
            return material;
        }
    }
}
