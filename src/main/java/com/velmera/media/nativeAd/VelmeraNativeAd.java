package com.velmera.media.nativeAd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.velmera.media.AdMaterialType;
import com.velmera.media.VelmeraAdInfo;

import java.util.List;

/**
 * A loaded native ad as the host sees it: the winning network's material, the ad info, and the
 * app info when the network's adapter has it.
 */
public class VelmeraNativeAd {

    /** Asks the host whether a download ad may start its download. */
    public interface DownloadConfirmListener {
        void onDownloadConfirm(Activity activity, String appInfoUrl, DownloadConfirmCallBack callBack);
    }

    public interface DownloadConfirmCallBack {
        void onConfirm();

        void onCancel();
    }

    private final VelmeraNativeMaterial material;
    private final VelmeraAdInfo velmeraAdInfo;
    private final Object adapter;
    private DownloadConfirmListener downloadConfirmListener;

    public VelmeraNativeAd(VelmeraNativeMaterial material, VelmeraAdInfo velmeraAdInfo, Object adapter) {
        this.material = material;
        this.velmeraAdInfo = velmeraAdInfo;
        this.adapter = adapter;
    }

    public VelmeraAdInfo getVelmeraAdInfo() { return velmeraAdInfo; }

    public String getTitle() { return material.getTitle(); }

    public String getDescriptionText() { return material.getDescriptionText(); }

    public String getIconImgUrl() { return material.getIconImgUrl(); }

    /** The networks hand their ad mark over as a bitmap, so there is no mark URL. */
    public String getAdChoiceIconUrl() { return null; }

    public String getMainImageUrl() { return material.getMainImageUrl(); }

    public List<String> getImageUrlList() { return material.getImageUrlList(); }

    public String getCallToAction() { return material.getCallToAction(); }

    public String getAdFrom() { return material.getAdFrom(); }

    public Bitmap getAdLogoBitmap() { return material.getAdLogoBitmap(); }

    public AdMaterialType getAdMaterialType() { return material.getAdMaterialType(); }

    public View getMediaView() { return material.getMediaView(); }

    public VelmeraCustomVideo getCustomVideo() { return material.getCustomVideo(); }

    public boolean isDownload() { return material.isDownloadAd(); }

    public long getVideoDuration() {
        return material.getVideoControl() != null ? material.getVideoControl().getVideoDuration() : 0;
    }

    public VelmeraNativeAppInfo getNativeAppInfo() {
        return adapter instanceof VelmeraNativeAppInfo ? (VelmeraNativeAppInfo) adapter : null;
    }

    public void setVideoListener(VelmeraVideoListener listener) { material.setVideoListener(listener); }

    public void setDownLoadListener(VelmeraAppDownLoadListener listener) { material.setDownLoadListener(listener); }

    public void setEventListener(VelmeraNativeEventListener listener) { material.setEventListener(listener); }

    public void setCustomDownloadConfirmListener(DownloadConfirmListener listener) { downloadConfirmListener = listener; }

    public void registerViews(VelmeraNativeAdView adView, List<View> clickViews, View closeButton) {
        material.bindViews(adView, clickViews, closeButton);
    }

    public void startVideo() {
        if (material.getVideoControl() != null) material.getVideoControl().startVideo();
    }

    public void pauseVideo() {
        if (material.getVideoControl() != null) material.getVideoControl().pauseVideo();
    }

    public void setMuted(boolean muted) {
        if (material.getVideoControl() != null) material.getVideoControl().setVideoMute(muted);
    }

    public void destroy() {
        if (adapter instanceof com.velmera.media.adapter.VelmeraFormatAdapter) {
            ((com.velmera.media.adapter.VelmeraFormatAdapter) adapter).destroy();
        }
    }
}
