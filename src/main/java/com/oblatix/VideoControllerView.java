/*
 * A video controller overlay that inflates its own layout, keeps references to its start button,
 * cover, loading, progress and error views, and switches their visibility as the core player
 * reports states. The VideoEventAdapter registered in initViews turns player status and progress
 * callbacks into listener calls and progress bar updates, and uses the position field to drop
 * repeated times. setVideoPlayer must run before clicks or setUrl do anything, because both need
 * videoPlayer2. onPause resets position and returns the views to their idle look, with the start
 * button and cover shown.
 */
package com.oblatix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.oblatix.adsdk.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/***
 * 处理自渲染的视频播放-控制器
 */
@NBSInstrumented
public final class VideoControllerView extends AdVideoView {
    public ImageView centerStartButton;
    public ImageView coverImage;
    public LinearLayout loadingLayout;
    /**
     * Set by setVideoPlayer and read by onClick, setUrl and VideoEventAdapter; null until then.
     */
    public PtgCoreVideo videoPlayer2;
    public ProgressBar progressBar;
    public TextView loadingText;
    public LinearLayout errorLayout;
    public TextView retryButton;
    public PlayStateListener playStateListener;
    public ProgressListener progressListener;

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public VideoControllerView(Context context) {
        super(context);
        initViews();
    }

    @Override public void setVideoPlayer(PtgCoreVideo videoPlayer) {
        super.setVideoPlayer(videoPlayer);
        videoPlayer2 = videoPlayer;
    }

    @Override public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        // States without a case, such as 0 or 2, leave every view unchanged.
        switch (playerState) {
            case -1:
                errorLayout.setVisibility(VISIBLE);
                break;

            case 1:
                coverImage.setVisibility(GONE);
                loadingLayout.setVisibility(VISIBLE);
                loadingText.setText("正在准备...");
                errorLayout.setVisibility(GONE);
                centerStartButton.setVisibility(GONE);
                break;

            // Case 5 falls through into case 6, so 5 shows the loading layout and sets the
            // buffering text, while 6 only changes the text.
            case 5:
                loadingLayout.setVisibility(VISIBLE);
            case 6:
                loadingText.setText("正在缓冲...");
                break;

            case 3:
            case 4:
                loadingLayout.setVisibility(GONE);
                break;

            // State 7 only shows the cover again and leaves the loading and error views as they
            // were.
            case 7:
                coverImage.setVisibility(VISIBLE);
                break;
            default:
                break;
        }

    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ys_video_palyer_controller, this, true);
        centerStartButton = findViewById(R.id.ptgVideoCenterStart);
        coverImage = findViewById(R.id.ptgVideoImage);

        loadingLayout = findViewById(R.id.ptgVideoLoading);
        loadingText = findViewById(R.id.ptgVideoLoadText);
        progressBar = findViewById(R.id.ptgVideoChangePositionProgress);
        errorLayout = findViewById(R.id.ptgVideoError);
        retryButton = findViewById(R.id.ptgVideoRetry);
        // Both buttons route to this view's onClick, which tells them apart by identity.
        centerStartButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        // The adapter reads this view's fields and listeners and writes its position, so it is
        // registered only after every view has been found.
        VideoEventAdapter adapter = new VideoEventAdapter(this);
        setPlayerListener(adapter);
    }

    public ImageView getImageView() {
        return coverImage;
    }

    @SensorsDataInstrumented @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (v == centerStartButton) {
            // A start tap acts only while the player reports status 0, and in any other status it
            // is ignored.
            if (videoPlayer2 != null && videoPlayer2.getCurrStatus() == 0) {
                videoPlayer2.startPlayback();
            }
        } else if (v == retryButton) {
            if (videoPlayer2 != null) {
                // Retry restarts whatever the current status.
                videoPlayer2.restart();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setImage(int resId) {
        coverImage.setImageResource(resId);
    }

    /**
     * Last played time seen by VideoEventAdapter, used to skip repeated progress callbacks;
     * onPause sets it back to 0.
     */
    public long position;

    @Override public void onPause() {
        stopUpdates();
        position=0;
        if (centerStartButton != null) {
            centerStartButton.setVisibility(VISIBLE);
        }
        if (coverImage != null) {
            coverImage.setVisibility(VISIBLE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(GONE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(GONE);
        }
    }

    /**
     * Ignored unless a player is attached; the same string becomes both URL and title of the
     * VideoConfig passed to setInfo.
     */
    public void setUrl(String low) {
        if (low != null && videoPlayer2 != null) {
            VideoConfig config = new VideoConfig();
            config.url = low;
            config.title = low;
            VideoSource source = new VideoSource(config);
            setInfo(source);
        }

    }

    public void setPlayStateChanged(PlayStateListener playStateListener) {
        this.playStateListener = playStateListener;
    }
}
