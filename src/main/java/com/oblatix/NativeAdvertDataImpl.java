/*
 * Holds one native ad's data behind the NativeAdvertData getters. The constructor copies each
 * argument into a final field, derives type from the video flag and turns the SlotRecord list into
 * PtgImageInfo objects that all take the ad's mime type. destroy does nothing and each getter
 * returns its field directly.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.NativeAdvertData;
import com.oblatix.adsdk.lib.model.AppInfo;
import com.oblatix.adsdk.lib.model.PtgImageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NativeAdvertDataImpl implements NativeAdvertData {
    @Override
    public void destroy() {
    }

    @Override
    public int getAction() {
        return this.action;
    }

    @Override
    public int getAid() {
        return this.aid;
    }

    @Override
    public AppInfo getApp() {
        return this.app;
    }

    @Override
    public String getBrand() {
        return this.brand;
    }

    @Override
    public String getButtonText() {
        return this.buttonText;
    }

    @Override
    public String getDesc() {
        return this.desc;
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Returns the internal list itself, so callers see and can change the same instance; it is
     * never null but may be empty.
     */
    @Override
    public List getImageList() {
        return this.imageList;
    }

    @Override
    public String getLandUrl() {
        return this.landUrl;
    }

    @Override
    public String getLogo() {
        return this.logo;
    }

    @Override
    public String getMaterialId() {
        return this.materialId;
    }

    @Override
    public String getMime() {
        return this.mime;
    }

    @Override
    public String getStyle() {
        return this.style;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public int getType() {
        // 1 for a non-video ad, 2 for video, as set in the constructor.
        return this.type;
    }

    @Override
    public String getVideoCover() {
        return this.videoCover;
    }

    @Override
    public String getVideoUrl() {
        return this.videoUrl;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public boolean isSupportShake() {
        return this.supportShake;
    }

    public final String title;
    public final String desc;
    public final String style;
    public final String mime;
    public final int width;
    public final int height;
    public final int action;
    public final AppInfo app;
    public final int type;
    public final long duration;
    public final String brand;
    public final String logo;
    public final boolean supportShake;
    public final int aid;
    public final String buttonText;
    public final String videoCover;
    public final String videoUrl;
    public final String materialId;
    public final String landUrl;
    /**
     * Built in the constructor from imageInfoList; never null.
     */
    public final ArrayList imageList;

    /**
     * video is not stored; it only selects type. Each entry of imageInfoList must be a SlotRecord,
     * or the cast throws ClassCastException.
     */
    public NativeAdvertDataImpl(String title, String desc, String style, List imageInfoList, String mime, int width, int height, int action, AppInfo app, boolean video, String videoCover, String videoUrl, long duration, String brand, String logo, boolean shake, int aid, String buttonText, String materialId, String landUrl) {
        this.title = title;
        this.desc = desc;
        this.style = style;
        this.mime = mime;
        this.width = width;
        this.height = height;
        this.action = action;
        this.app = app;
        // Example: video true gives type 2, false gives type 1.
        this.type = video ? 2 : 1;
        this.duration = duration;
        this.brand = brand;
        this.logo = logo;
        this.supportShake = shake;
        this.aid = aid;
        this.buttonText = buttonText;
        this.videoCover = videoCover;
        this.videoUrl = videoUrl;
        this.materialId = materialId;
        this.landUrl = landUrl;
        ArrayList imageInfos = new ArrayList();
        // A null or empty input leaves imageList as an empty list rather than null.
        if (imageInfoList != null && !imageInfoList.isEmpty()) {
            Iterator iterator = imageInfoList.iterator();
            while (iterator.hasNext()) {
                // Each SlotRecord maps label to image URL, type to width and count to height,
                // keeping input order.
                SlotRecord imageInfo = (SlotRecord)iterator.next();
                PtgImageInfo ptgImageInfo = new PtgImageInfo();
                ptgImageInfo.setImageUrl(imageInfo.getLabel());
                ptgImageInfo.setWidth(imageInfo.getType());
                ptgImageInfo.setHeight(imageInfo.getCount());
                // Every image gets the ad-level mime, not a per-image value.
                ptgImageInfo.setMimeType(mime);
                imageInfos.add(ptgImageInfo);
            }
        }

        this.imageList = imageInfos;
    }
}
