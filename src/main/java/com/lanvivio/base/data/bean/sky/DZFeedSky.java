package com.lanvivio.base.data.bean.sky;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvivio.base.Sky.FeedSky;
import com.lanvivio.base.data.bean.enums.RewardTaskAction;
import com.lanvivio.base.data.constant.ChnLogoType;
import com.lanvivio.base.data.constant.InteractionType;
import com.lanvivio.base.data.constant.SkySource;
import com.lanvivio.base.listener.sky.DzFeedInteractionListener;

import java.util.List;
import java.util.Map;

/**
 * 一条信息流素材（渠道素材的统一视图），模板用它取文案、图片、视频并绑定点击与曝光。
 */
public abstract class DZFeedSky {

    public enum PlaySate {
        PLAYING,
        PAUSE,
        STOP,
        COMPLETE
    }

    public interface AdViewListener {
        void onShow();

        void onClick();

        void onClose();
    }

    public interface VideoListener {
        void onVideoStart(long duration);

        void onVideoPlayStateChange(PlaySate playSate);

        void onVideoComplete();

        void onVideoError(String errorMsg);
    }

    public abstract String getTag();

    public abstract FeedSky getSky();

    public abstract StrategyInfo getStrategyInfo();

    public abstract String getSlotId();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract String getBrandName();

    public abstract List<String> getImageUrlList();

    public abstract String getChnLogoUrl();

    public abstract Bitmap getChnLogo();

    public abstract ChnLogoType getChnLogoType();

    public abstract View getLogoView();

    public abstract SkySource getSdkSource();

    public abstract String getUnionSdkVersion();

    public abstract InteractionType getInteractionType();

    public abstract String getPreEcpm();

    public abstract String getPreEcpc();

    /** 聚合类渠道里实际出价的子渠道 */
    public abstract String getSubAdSource();

    public abstract String getDebugInf();

    public abstract String getDLAppName();

    public abstract String getDLAppVersion();

    public abstract String getDLAppPermissionUrl();

    public abstract String getDLAppPrivacyPolicyUrl();

    public abstract String getDLAppPublisher();

    public abstract String getDLAppIntroUrl();

    public abstract DownloadHelper getDownloadHelper();

    public abstract boolean isVideo();

    public abstract VideoInfo getVideoInfo();

    public abstract View getVideoView(Context context);

    public abstract boolean isVideoSilence();

    public abstract void setVideoSilence(boolean isSilence);

    public abstract void playVideo();

    public abstract void pauseVideo();

    /** 模板把根布局和可点击 view 交给渠道绑定，返回最终展示的容器（null 表示不能展示） */
    public abstract FrameLayout onViewInflate(Context context, FrameLayout nativeAdContainer, List<View> clickViews);

    /** The same for a reward template; networks without a reward form inflate it as a plain feed ad. */
    public FrameLayout onViewInflate(Context context, FrameLayout nativeAdContainer, List<View> clickViews, boolean rewardMode) {
        return onViewInflate(context, nativeAdContainer, clickViews);
    }

    public abstract void addClickView(List<? extends View> viewList, View closeView);

    public abstract void addVideoListener(VideoListener listener);

    public abstract void addAdViewListener(AdViewListener listener);

    public abstract void setInteractionListener(DzFeedInteractionListener listener);

    public abstract int getAdAreaWidth();

    public abstract int getAdAreaHeight();

    public abstract String getBtnStr();

    public abstract RewardTaskAction getTaskActionType();

    public abstract Map<String, Object> getExtraInfo();

    public abstract void setCustomImageView(ImageView imageView);

    public abstract void setForbidShake();

    public abstract void pause();

    public abstract void resume();

    public abstract void close();

    public abstract void destroy();
}
