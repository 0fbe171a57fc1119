/*
 * Serializable ad record that combines pricing, tracking, request, material and app data with
 * playback defaults. Accessors read through the nested material, play-state and app objects, and
 * they return 0, false or an empty string when those objects are missing. Dimensions are chosen
 * differently for video and image material. Cache validity compares the last load time against a
 * configurable timeout.
 */
package com.oblatix;

import android.text.TextUtils;

import com.oblatix.adsdk.lib.model.AppInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class VideoData implements Serializable {
    public double ecpm;
    public int adType;
    public long cacheTimeoutMs;
    public AdExtraInfo extraInfo;
    public AdTrackingInfo trackingInfo;
    public AdMaterial mediaInfo;
    public AdConfig2 playState;
    public AdStyleInfo styleInfo;
    public AdDecision decision;
    public AdRequestInfo requestInfo;
    public AppInfo appInfo;
    public String adId;
    public List impressionUrls;
    public Map paramMap;
    public int index;
    public long lastLoadTime;
    public String sourceUrl;
    public List clickUrls;
    public Map extraParams;
    public boolean enabled;
    public int level;
    public long loadStartTime;
    public String adRequest;
    public List items;
    public Map headers;
    public boolean loaded;
    public int retryCount;
    public String token;
    public List pendingItems;
    public boolean clickable;
    public int playCount;
    public String adTitle;
    public List adConfig;
    public int count;
    public String description;
    public String channel;
    public String region;
    public String adCode;
    public String errorMessage;
    /** How far the view's and the video's aspect ratios may differ before the video is fitted to the width or height. */
    public double scale;
    /** Set from the code that finished the ad's dispatched request (RequestDispatcher). */
    public int skipSeconds;
    public boolean muted = false;
    /**
     * Defaults are unmuted, volume 0.1 and zero shows, until other code changes them.
     */
    public float volume = 0.1F;
    public int showCount = 0;

    public VideoData() {
        super();
    }

    public final int getBitrate() {
        // Bitrate is reported only for video material that has specs; image material or missing
        // specs give 0.
        AdMaterial material = this.mediaInfo;
        return material != null && material.isVideo() && material.specs != null ? material.specs.bitrate : 0;
    }

    public final String getAppName() {
        AppInfo info = this.appInfo;
        // Null and empty app names both become an empty string, so callers never receive null
        // here.
        return info != null && !TextUtils.isEmpty(info.getName()) ? this.appInfo.getName() : "";
    }

    public final String getCoverUrl() {
        // Unlike getBitrate, this does not check isVideo: any material with specs supplies the
        // cover URL, and that value may itself be null.
        AdMaterial material = this.mediaInfo;
        VideoSpec spec;
        if (material != null) {
            spec = material.specs;
        } else {
            spec = null;
        }
        return spec != null ? spec.coverUrl : "";
    }

    public final String getDisplayTitle() {
        AdMaterial material = this.mediaInfo;
        VideoSpec spec;
        if (material != null) {
            spec = material.specs;
        } else {
            spec = null;
        }
        // Returns spec.title as stored, which can be null; the empty string is used only when
        // material or specs are absent.
        if (spec != null) {
            return spec.title;
        }
        return "";
    }

    public final int getHeight() {
        // Video material takes its height from specs, or 0 without specs; other material uses the
        // first image, e.g. images [{width 640, height 360}, ...] give 360, and no images give 0.
        AdMaterial material = this.mediaInfo;
        boolean video = material != null && material.isVideo();
        int result = 0;
        if (video) {
            VideoSpec spec = material.specs;
            return spec != null ? spec.height : result;
        }
        AdMaterial current = this.mediaInfo;
        List list;
        if (current != null) {
            list = current.images;
        } else {
            list = null;
        }
        if (list != null && !list.isEmpty()) {
            return ((ImageSpec) list.get(0)).height;
        }
        return 0;
    }

    public final int getWidth() {
        // Mirrors getHeight: with that same image list the width is 640.
        AdMaterial material = this.mediaInfo;
        boolean video = material != null && material.isVideo();
        int result = 0;
        if (video) {
            VideoSpec spec = material.specs;
            return spec != null ? spec.width : result;
        }
        AdMaterial current = this.mediaInfo;
        List list;
        if (current != null) {
            list = current.images;
        } else {
            list = null;
        }
        if (list != null && !list.isEmpty()) {
            return ((ImageSpec) list.get(0)).width;
        }
        return 0;
    }

    public final boolean getClickable() {
        AdConfig2 config = this.playState;
        return config != null ? config.clickable : false;
    }

    public final boolean getAutoPlay() {
        AdConfig2 config = this.playState;
        return config != null ? config.autoPlay : false;
    }

    public final boolean getLooping() {
        AdConfig2 config = this.playState;
        return config != null ? config.looping : false;
    }

    public final boolean isValid() {
        // A record counts as valid only when its material exists and is a video.
        AdMaterial material = this.mediaInfo;
        return material != null ? material.isVideo() : false;
    }

    public final AppInfo getAppInfo() {
        return this.appInfo;
    }

    public final String getHashKey() {
        // VideoData does not override hashCode, so the key follows object identity, and two
        // records with identical content get different keys.
        return String.valueOf(this.hashCode());
    }

    // Valid when no timeout or load time is set, or the timeout has not yet elapsed.
    public final boolean isCacheValid() {
        // Example: with a 30000 ms timeout, a load 12000 ms ago gives 12000 < 30000 and is valid,
        // while a load 31000 ms ago is not.
        return this.cacheTimeoutMs <= 0L || this.lastLoadTime <= 0L
                || System.currentTimeMillis() - this.lastLoadTime < this.cacheTimeoutMs;
    }
}
