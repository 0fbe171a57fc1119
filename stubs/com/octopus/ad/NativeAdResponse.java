// Stand-in for the Octopus ad SDK (com.octopus.ad), which no registry serves: the members the app calls, answering no fill.
package com.octopus.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.octopus.ad.internal.video.VideoStateListener;

import java.util.List;
import java.util.Map;

/** The material of one loaded native ad; the stand-in never loads one, so it holds plain fields. */
public class NativeAdResponse {
    public String title;
    public String description;
    public String imageUrl;
    public List<String> imageUrls;
    public String iconUrl;
    public String logoUrl;
    public String textLogoUrl;
    public List<String> videoUrls;
    public int interactionType;
    public int materialType;
    public int pictureWidth;
    public int pictureHeight;
    public int price;
    public ComplianceInfo complianceInfo;
    public String advertiser;
    public boolean video;
    public Map<String, Object> mediaExtraInfo;

    public boolean isVideo() { return video; }

    public View getVideoView(Context context) {
        return null;
    }

    public Bitmap getLogo(Context context) {
        return null;
    }

    public View getNativeView() {
        return null;
    }

    public void setIsVideoMute(boolean mute) {}

    public void setVideoStateListener(VideoStateListener listener) {}

    public void setNativeAdEventListener(NativeAdEventListener listener) {}

    public void bindUnifiedView(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                NativeAdEventListener listener) {}

    public void destroy() {}
}
