package com.oblatix.adsdk.lib.interf;

import com.oblatix.adsdk.lib.model.AppInfo;
import com.oblatix.adsdk.lib.model.PtgImageInfo;

import java.util.List;

/** The content of a Ptg ad: texts, images, video, the promoted app and what a click does. */
public interface NativeAdvertData {
    void destroy();

    int getAction();

    int getAid();

    AppInfo getApp();

    String getBrand();

    String getButtonText();

    String getDesc();

    long getDuration();

    int getHeight();

    List<PtgImageInfo> getImageList();

    String getLandUrl();

    String getLogo();

    String getMaterialId();

    String getMime();

    String getStyle();

    String getTitle();

    int getType();

    String getVideoCover();

    String getVideoUrl();

    int getWidth();

    boolean isSupportShake();
}
