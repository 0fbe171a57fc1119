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
public interface DZFeedSky {

    enum PlaySate {
        PLAYING,
        PAUSE,
        STOP,
        COMPLETE
    }

    interface AdViewListener {
        void onShow();

        void onClick();

        void onClose();
    }

    interface VideoListener {
        void onVideoPlayStateChange(PlaySate playSate);

        void onVideoComplete();

        void onVideoError(String errorMsg);
    }

    String getTag();

    FeedSky getSky();

    StrategyInfo getStrategyInfo();

    String getSlotId();

    String getTitle();

    String getDescription();

    String getIconUrl();

    String getBrandName();

    List<String> getImageUrlList();

    String getChnLogoUrl();

    Bitmap getChnLogo();

    ChnLogoType getChnLogoType();

    View getLogoView();

    SkySource getSdkSource();

    String getUnionSdkVersion();

    InteractionType getInteractionType();

    String getPreEcpm();

    String getPreEcpc();

    String getDebugInf();

    String getDLAppName();

    String getDLAppVersion();

    String getDLAppPermissionUrl();

    String getDLAppPrivacyPolicyUrl();

    String getDLAppPublisher();

    String getDLAppIntroUrl();

    DownloadHelper getDownloadHelper();

    boolean isVideo();

    VideoInfo getVideoInfo();

    View getVideoView(Context context);

    boolean isVideoSilence();

    void setVideoSilence(boolean isSilence);

    void playVideo();

    void pauseVideo();

    /** 模板把根布局和可点击 view 交给渠道绑定，返回最终展示的容器（null 表示不能展示） */
    FrameLayout onViewInflate(Context context, FrameLayout nativeAdContainer, List<View> clickViews);

    void addClickView(List<? extends View> viewList, View closeView);

    void addVideoListener(VideoListener listener);

    void addAdViewListener(AdViewListener listener);

    void setInteractionListener(DzFeedInteractionListener listener);

    int getAdAreaWidth();

    int getAdAreaHeight();

    String getBtnStr();

    RewardTaskAction getTaskActionType();

    Map<String, Object> getExtraInfo();

    void setCustomImageView(ImageView imageView);

    void setForbidShake();

    void pause();

    void resume();

    void close();

    void destroy();
}
