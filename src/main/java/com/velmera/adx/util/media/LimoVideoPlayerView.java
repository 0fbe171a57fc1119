/*
 * Wraps an Android MediaPlayer in a FrameLayout that stacks a SurfaceView under a black mask view,
 * and hides the mask once the player reports that video rendering has started. The public controls
 * (setDataSource, play, pause, resume, stop, release), the SurfaceHolder callbacks and the
 * MediaPlayer listeners all share a set of boolean flags. Through these flags, a start request
 * made before the surface exists or before preparation ends is kept and carried out later.
 * setDataSource must come first, because it creates the player; preparation then runs at once if
 * the surface is valid, or else from surfaceCreated. When the surface is destroyed mid-play, the
 * position is saved and playback paused; on recreation the player seeks back and restarts, unless
 * the client paused. A main-looper Handler polls progress once a second while playing, and the
 * SurfaceView is resized to crop or fit the video's aspect ratio inside the view.
 */
package com.velmera.adx.util.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.velmera.common.utils.DatabaseHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频播放器视图封装，基于 MediaPlayer 实现视频播放功能。
 */
public class LimoVideoPlayerView extends FrameLayout {

  private static final String TAG = "LimoVideoPlayer";
  /**
   * 进度更新间隔，单位毫秒。
   */
  private static final int PROGRESS_UPDATE_INTERVAL = 1000;
  /**
   * 视频缩放模式常量：Center Crop 模式，视频缩放以填充，可能裁剪。
   */
  public static final int VIDEO_CENTER_CROP = 1;
  /**
   * 视频缩放模式常量：Fit Center 模式，保持原始比例，视频完整显示，可能留黑边。
   */
  public static final int VIDEO_FIT_CENTER = 0;
  /**
   * MediaPlayer 实例。
   */
  private MediaPlayer mediaPlayer;

  /**
   * 首帧图片。
   */
  private Bitmap firstFrameBitmap;
  /**
   * 视频可视化的 SurfaceView。
   */
  private SurfaceView surfaceView;
  /**
   * 播放器状态监听器。
   */
  private VideoPlayerListener videoPlayerListener;
  /**
   * Surface 是否已准备就绪。
   */
  private boolean isSurfaceCreated = false;

  /**
   * 数据源是否已设置。
   */
  private boolean isDataSourceSet = false;

  /**
   * MediaPlayer 是否已准备就绪。
   */
  private boolean isMediaPlayerPrepared = false;

  /**
   * 用户是否主动请求播放。
   */
  private boolean isUserRequestedPlay = false;

  /**
   * prepareAsync 是否已发起且尚未完成。
   */
  private boolean isPreparing = false;

  /**
   * 是否静音播放。
   */
  public boolean isMuted = false;
  /**
   * 进度更新Handler。
   */
  private Handler progressHandler;

  /**
   * Black full-size view added above the SurfaceView. It is made visible on each new data source
   * and on release, and hidden only when MEDIA_INFO_VIDEO_RENDERING_START arrives, so only black
   * shows before the first frame.
   */
  private View renderMaskView;
  /**
   * 控制定时进度更新的开关。
   */
  private boolean isProgressUpdateEnabled = false;
  /**
   * 当前视频的缩放模式。
   */
  private int fitType = VIDEO_CENTER_CROP; // Default mode

  /**
   * Surface 重建后是否需要自动恢复播放。
   */
  private AtomicBoolean shouldResumeAfterSurfaceRecreated = new AtomicBoolean(false);
  /**
   * 最后可恢复的播放位置，单位毫秒。
   */
  private int lastPlaybackPositionMs = 0;
  /**
   * 当前一轮播放是否由客户端主动暂停。
   */
  private boolean clientPaused = false;
  /**
   * seekTo 完成后是否需要立即继续播放。
   */
  private boolean startAfterSeekComplete = false;
  /**
   * 视频缓存。
   */
  private IVideoCache videoCache;
  private final Context context;
  /**
   * 已缓存的视频宽度。
   */
  private int cachedVideoWidth = 0;
  /**
   * Video height from onPrepared, paired with cachedVideoWidth. onSizeChanged reuses both to redo
   * the resize whenever the view's size changes, and release zeroes them so an old size is not
   * applied to the next video.
   */
  private int cachedVideoHeight = 0;

  /**
   * 构造函数，创建播放器实例。
   */
  public LimoVideoPlayerView(Context context) {
    this(context, null);
  }

  /**
   * 构造函数，通过AttributeSet创建播放器实例。
   *
   * @param context mContext
   * @param attrs   attrs
   */
  public LimoVideoPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // 使用 Application Context 避免内存泄漏
    this.context = context.getApplicationContext();
    // The Handler must exist before any path reaches pauseProgressUpdate or startProgressUpdate,
    // since both use it without a null check.
    initProgressHandler();
    // Adds the SurfaceView and mask and registers the surface callbacks; the surface itself is
    // created later by the framework, and that is what sets isSurfaceCreated.
    initView();
  }

  /**
   * 根据当前静音状态同步 MediaPlayer 音量。
   */
  private void applyMutedState() {
    // Before setDataSource creates a player there is nothing to apply to; isMuted still keeps the
    // choice, and setDataSource, startPlayback and resume apply it later.
    if (mediaPlayer == null) {
      return;
    }
    try {
      // MediaPlayer volumes are scalars from 0.0 to 1.0 per channel, so muting sets both left and
      // right to 0 and unmuting restores full volume.
      float volume = isMuted ? 0f : 1f;
      mediaPlayer.setVolume(volume, volume);
    } catch (Throwable e) {
      Log.w(TAG, "applyMutedState failed: " + e.getMessage());
    }
  }

  /**
   * 初始化Handler，用于定时更新播放进度。
   */
  private void initProgressHandler() {
    // Bound to the main looper, so updateProgress and the listener callback run on the UI thread
    // whatever thread posts the message.
    progressHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        // Message 1 is the only message used: startProgressUpdate sends it and pauseProgressUpdate
        // removes it.
        if (msg.what == 1) {
          // The loop posts itself again only while enabled, prepared and actually playing; once
          // any of these fails, no new message is sent and only startProgressUpdate can restart
          // it. For example, after a natural end isPlaying is false and polling stops.
          if (isProgressUpdateEnabled && mediaPlayer != null
              && isMediaPlayerPrepared &&
              mediaPlayer.isPlaying()) {
            updateProgress();
            sendEmptyMessageDelayed(1, PROGRESS_UPDATE_INTERVAL);
          }
        }
      }
    };
  }

  /**
   * 初始化 SurfaceView 及其 SurfaceHolder 回调，这是视频显示的关键。
   */
  private void initView() {
    // The SurfaceView fills the parent at first; resizeSurfaceView later gives it an exact
    // video-shaped size, centred in this layout.
    surfaceView = new SurfaceView(getContext());
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT, Gravity.CENTER);
    addView(surfaceView, layoutParams);
    // Added after the SurfaceView so it draws on top and hides the surface until rendering starts.
    renderMaskView = new View(getContext());
    renderMaskView.setBackgroundColor(Color.BLACK);
    addView(renderMaskView, new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT, Gravity.CENTER));
    setupSurfaceHolder();
  }

  /**
   * 输出播放器生命周期状态，便于定位 adb logcat 中的播放问题。
   *
   * @param reason 当前状态变化原因
   */
  private void logPlaybackState(String reason) {
    // The -1 values and playing=false stand for unknown, used when there is no prepared player to
    // query or a query threw.
    int currentPosition = -1;
    int duration = -1;
    boolean playing = false;
    try {
      if (mediaPlayer != null && isMediaPlayerPrepared) {
        currentPosition = mediaPlayer.getCurrentPosition();
        duration = mediaPlayer.getDuration();
        playing = mediaPlayer.isPlaying();
      }
    } catch (Throwable e) {
      Log.w(TAG, "logPlaybackState failed: " + e.getMessage());
    }
    Log.i(TAG, reason
        + " state{prepared=" + isMediaPlayerPrepared
        + ", dataSource=" + isDataSourceSet
        + ", surface=" + isSurfaceCreated
        + ", playing=" + playing
        + ", clientPaused=" + clientPaused
        + ", pendingSurfaceResume="
        + shouldResumeAfterSurfaceRecreated.get()
        + ", lastPosition=" + lastPlaybackPositionMs
        + ", currentPosition=" + currentPosition
        + ", duration=" + duration + "}");
  }

  // --- Core Playback Lifecycle ---

  /**
   * 暂停进度更新定时任务。
   */
  private void pauseProgressUpdate() {
    // Clearing the flag stops a message already being handled from posting again, while
    // removeMessages drops any queued one.
    isProgressUpdateEnabled = false;
    progressHandler.removeMessages(1);
  }

  /**
   * 重置 Player 状态标志，通常在停止或释放资源后调用。
   */
  private void resetStateFlags() {
    // Clears the preparation state and every pending intent (user play request, surface resume,
    // seek-then-start, saved position), so callbacks from an ended or failed session cannot
    // restart playback. isSurfaceCreated is left alone because it tracks the surface, not the
    // player.
    isMediaPlayerPrepared = false;
    isPreparing = false;
    isUserRequestedPlay = false;
    isDataSourceSet = false;
    shouldResumeAfterSurfaceRecreated.set(false);
    lastPlaybackPositionMs = 0;
    clientPaused = false;
    startAfterSeekComplete = false;
  }

  /**
   * 根据视频尺寸和缩放模式调整SurfaceView尺寸。
   */
  private void resizeSurfaceView(int videoWidth, int videoHeight) {
    // A video size of 0, as an audio-only source reports, leaves the current layout unchanged.
    if (videoWidth == 0 || videoHeight == 0) {
      return;
    }

    int playerWidth = getWidth();
    int playerHeight = getHeight();
    // Before the first layout the view has no size; resizeSurfaceViewSafe waits on a layout
    // listener for this case, and onSizeChanged only calls in with positive sizes.
    if (playerWidth == 0 || playerHeight == 0) {
      return;
    }

    // Example: a 1920x1080 video gives 1.777, and a 1080x1920 player gives 0.5625.
    float videoRatio = (float) videoWidth / (float) videoHeight;
    float playerRatio = (float) playerWidth / (float) playerHeight;
    int finalWidth;
    int finalHeight;

    // Any fitType other than VIDEO_CENTER_CROP, not only VIDEO_FIT_CENTER, takes the fit branch.
    if (fitType == VIDEO_CENTER_CROP) {
      // Center Crop: fill the view, crop the excess
      if (videoRatio > playerRatio) {
        // Video is wider than player, scale by height, crop sides
        finalHeight = playerHeight;
        // Worked: 1920x1080 in a 1080x1920 view gives height 1920 and width 1920 x 1.777 = 3413,
        // so the surface overflows the view and centring crops about 1166 px from each side.
        finalWidth = (int) (finalHeight * videoRatio);
      } else {
        // Video is taller than player, scale by width, crop top/bottom
        finalWidth = playerWidth;
        // A 1080x1920 video (0.5625) in a 1080x1080 view (1.0) gives width 1080 and height 1080 /
        // 0.5625 = 1920, cropping 420 px at top and bottom.
        finalHeight = (int) (finalWidth / videoRatio);
      }
    } else {
      // Fit Center: keep aspect ratio, show full video, may have letter/pillar boxes
      if (videoRatio > playerRatio) {
        // Video is wider than player, scale by width, top/bottom black bars
        finalWidth = playerWidth;
        // Worked: 1920x1080 in a 1080x1920 view gives width 1080 and height 1080 / 1.777 = 607,
        // leaving about 656 px of black above and below.
        finalHeight = (int) (finalWidth / videoRatio);
      } else {
        // Video is taller than player, scale by height, left/right black bars
        finalHeight = playerHeight;
        // A 1080x1920 video in a 1920x1080 view gives height 1080 and width 1080 x 0.5625 = 607,
        // with bars left and right.
        finalWidth = (int) (finalHeight * videoRatio);
      }
    }

    // Apply the calculated size to the SurfaceView
    LayoutParams params = (LayoutParams) surfaceView.getLayoutParams();
    // The (int) casts truncate, so a size can be one pixel short of the exact ratio.
    params.width = finalWidth;
    params.height = finalHeight;
    params.gravity = Gravity.CENTER; // Center the SurfaceView within the player
    // setLayoutParams requests a new layout; the frame gravity keeps the surface centred whether
    // it is larger or smaller than the view.
    surfaceView.setLayoutParams(params);
  }

  /**
   * 在 View 已完成布局后调整视频尺寸，避免宽高为 0 时无法计算比例。
   *
   * @param videoWidth  视频宽度
   * @param videoHeight 视频高度
   */
  private void resizeSurfaceViewSafe(int videoWidth, int videoHeight) {
    resizeSurfaceViewSafe(videoWidth, videoHeight, null);
  }

  /**
   * 在 View 已完成布局后调整视频尺寸，并在尺寸计算完成后执行回调。
   *
   * @param videoWidth  视频宽度
   * @param videoHeight 视频高度
   * @param afterResize 尺寸计算完成后的回调
   */
  private void resizeSurfaceViewSafe(int videoWidth, int videoHeight, Runnable afterResize) {
    // With no video size there is nothing to resize, but afterResize still runs at once, so a
    // pending play request from onPrepared is not lost.
    if (videoWidth == 0 || videoHeight == 0) {
      if (afterResize != null) {
        afterResize.run();
      }
      return;
    }

    // Already laid out: resize and run the callback synchronously.
    if (getWidth() != 0 && getHeight() != 0) {
      resizeSurfaceView(videoWidth, videoHeight);
      if (afterResize != null) {
        afterResize.run();
      }
      return;
    }

    // Not yet measured: wait for the next global layout, so a startPlayback passed in as
    // afterResize is delayed until the view has a size.
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removed at once so the listener fires a single time rather than on every later layout
        // pass.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        resizeSurfaceView(videoWidth, videoHeight);
        if (afterResize != null) {
          afterResize.run();
        }
      }
    });
  }

  /**
   * Surface 重建或暂停恢复后，尝试回到最近一次已知的播放位置继续播放。
   */
  private boolean restoreLastPlaybackPosition(boolean startAfterSeekComplete) {
    // Returns false when there is nothing useful to seek to (no prepared player, or a saved
    // position of 0), so callers fall back to a plain start.
    if (mediaPlayer == null || !isMediaPlayerPrepared || lastPlaybackPositionMs <= 0) {
      return false;
    }
    try {
      int duration = mediaPlayer.getDuration();
      // A saved position at or past the end is rejected; for example, 15000 saved on a 15000 ms
      // clip returns false. A duration of 0 or less skips this check.
      if (duration > 0 && lastPlaybackPositionMs >= duration) {
        return false;
      }
      Log.i(TAG, "restoreLastPlaybackPosition position=" + lastPlaybackPositionMs
          + ", duration=" + duration);
      // Set before the seek, so the seek-complete listener starts playback once the player is at
      // the saved position; every call shown passes true.
      this.startAfterSeekComplete = startAfterSeekComplete;
      seekToInternal(lastPlaybackPositionMs);
      return true;
    } catch (Throwable e) {
      Log.w(TAG, "restoreLastPlaybackPosition failed: " + e.getMessage());
      // Cleared on failure, so a later unrelated seek completion does not start playback.
      this.startAfterSeekComplete = false;
      return false;
    }
  }

  /**
   * 安全获取当前播放进度。
   *
   * @return 当前播放进度，单位毫秒；不可读时返回-1
   */
  private int safeCurrentPosition() {
    // -1 rather than 0 marks an unreadable position, so logs can tell it apart from the very
    // start.
    if (mediaPlayer == null || !isMediaPlayerPrepared) {
      return -1;
    }
    try {
      return mediaPlayer.getCurrentPosition();
    } catch (Throwable ignored) {
      return -1;
    }
  }

  /**
   * 记录最后一次可靠的播放位置，供 Surface 重建和返回前台时恢复。
   */
  private void savePlaybackPosition() {
    if (mediaPlayer == null || !isMediaPlayerPrepared) {
      return;
    }
    try {
      // Clamped at 0; since restoreLastPlaybackPosition ignores values of 0 or less, such a
      // reading leads to a plain start instead of a seek.
      lastPlaybackPositionMs = Math.max(0, mediaPlayer.getCurrentPosition());
    } catch (Throwable e) {
      Log.w(TAG, "savePlaybackPosition failed: " + e.getMessage());
    }
  }

  /**
   * 统一处理 seekTo，避免不同系统版本调用差异。
   */
  private void seekToInternal(int positionMs) {
    // From API 26, SEEK_CLOSEST seeks to the frame nearest the target even if it is not a sync
    // frame; older releases have only the single-argument seek.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      mediaPlayer.seekTo(positionMs, MediaPlayer.SEEK_CLOSEST);
    } else {
      mediaPlayer.seekTo(positionMs);
    }
  }

  /**
   * 初始化并设置 MediaPlayer 的监听器。
   */
  private void setupMediaPlayerListeners() {
    setupMediaPlayerListeners("");
  }

  /**
   * 初始化并设置 MediaPlayer 的监听器。
   *
   * @param dataSourceUrl 首帧获取来源地址；本地播放器初始化时为空
   */
  private void setupMediaPlayerListeners(String dataSourceUrl) {
    // -----------------------------------------------------------------
    // 1. 错误监听
    // -----------------------------------------------------------------
    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
      // 打印错误信息
      Log.i(TAG, "MediaPlayer Error: what=" + what + ", extra=" + extra);
      // The listener is told first, while the flags still describe the failed session.
      if (videoPlayerListener != null) {
        videoPlayerListener.onError(mp, what, extra);
      }
      // 发生错误后，停止并重置状态
      resetStateFlags();
      pauseProgressUpdate();
      // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
      // With isDataSourceSet cleared, neither play() nor surfaceCreated will prepare this player
      // again until setDataSource is called.
      return true; // true表示处理了错误，不再调用onCompletion
    });

    // -----------------------------------------------------------------
    // 2. 信息监听
    // -----------------------------------------------------------------
    mediaPlayer.setOnInfoListener((mp, what, extra) -> {
      // Rendering start means the first frame is on screen, so the mask is removed. Returning
      // false reports the info as not handled, which has no other effect here.
      if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
        renderMaskView.setVisibility(GONE);
      }
      return false;
    });

    // -----------------------------------------------------------------
    // 3. 准备就绪监听
    // -----------------------------------------------------------------
    mediaPlayer.setOnPreparedListener(mp -> {
      try {
        // Flags are set before the resize callback, which may call startPlayback synchronously
        // when the view already has a size.
        isMediaPlayerPrepared = true;
        isPreparing = false;
        Log.i(TAG, "setDataSource: onPrepared");
        // 1. 获取视频尺寸
        cachedVideoWidth = mp.getVideoWidth();
        // Cached so onSizeChanged can redo the resize later.
        cachedVideoHeight = mp.getVideoHeight();
        // 2. 调整 SurfaceView 尺寸
        resizeSurfaceViewSafe(cachedVideoWidth, cachedVideoHeight, () -> {
          // 3. 如果用户已请求播放且 Surface 已就绪，执行启动
          if (isSurfaceCreated && mediaPlayer != null && isUserRequestedPlay) {
            // A play() made during preparation only set isUserRequestedPlay; here that request is
            // carried out, after sizing. If the surface is still missing, surfaceCreated picks up
            // the request instead.
            startPlayback();
          }
        });
        if (videoPlayerListener != null) {
          videoPlayerListener.onPrepared(mp);
        }
        // A first frame is taken only when a source string was given; the no-argument setup passes
        // an empty string, which skips this.
        if (!TextUtils.isEmpty(dataSourceUrl)) {
          MediaMetadataRetriever retriever = new MediaMetadataRetriever();
          try {
            // The retriever opens the source on its own, apart from the player; getFrameAtTime()
            // with no argument lets the platform choose a frame, and it may return null.
            retriever.setDataSource(dataSourceUrl);
            if (videoPlayerListener != null) {
              videoPlayerListener.firstFrameBitmap(retriever.getFrameAtTime());
            }
          } finally {
            // Released in finally, even when reading the frame or the listener throws; that error
            // is then caught below and only logged.
            retriever.release();
          }
        }
      } catch (Throwable throwable) {
        Log.e(TAG, "onPrepared error", throwable);
      }
    });

    // -----------------------------------------------------------------
    // 4. 播放完成监听
    // -----------------------------------------------------------------
    mediaPlayer.setOnCompletionListener(mp -> {
      if (videoPlayerListener != null) {
        // Reports a final progress of duration of duration before onCompletion, because the
        // once-a-second poll stops short of the end; for a 15000 ms clip the listener sees 15000
        // of 15000.
        int finishProgress = mediaPlayer.getDuration();
        videoPlayerListener.onProgressUpdate(mediaPlayer, finishProgress, finishProgress);
        videoPlayerListener.onCompletion(mp);
      }
      Log.i(TAG, "Playback completed");
      // After this reset, play() does nothing until setDataSource is called again; the player
      // itself is not released here.
      pauseProgressUpdate();
      // 播放完成后重置状态，以便下次 setDataSource
      resetStateFlags();
    });

    // -----------------------------------------------------------------
    // 5. 缓存更新监听（流媒体）
    // -----------------------------------------------------------------
    mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
      if (videoPlayerListener != null) {
        videoPlayerListener.onBufferingUpdate(mp, percent);
      }
    });

    // -----------------------------------------------------------------
    // 6. 拖动完成监听
    // -----------------------------------------------------------------
    mediaPlayer.setOnSeekCompleteListener(mp -> {
      Log.i(TAG, "Seek completed position=" + safeCurrentPosition());
      // Only seeks started by restoreLastPlaybackPosition set this flag; public seekTo does not.
      if (startAfterSeekComplete) {
        // Cleared before startPlayback, so a later seek completion cannot start playback again.
        startAfterSeekComplete = false;
        startPlayback();
        logPlaybackState("seekComplete start");
      }
    });
  }

  /**
   * 设置 SurfaceHolder 回调，处理 Surface 的创建、销毁和变化。
   */
  private void setupSurfaceHolder() {
    surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
      @Override
      public void surfaceCreated(SurfaceHolder holder) {
        Log.i(TAG, "surfaceCreated");
        // Set first, so any start triggered from here sees a ready surface.
        isSurfaceCreated = true;
        logPlaybackState("surfaceCreated");
        if (mediaPlayer != null) {
          // The player is bound to each newly created surface, since the previous one was
          // destroyed.
          mediaPlayer.setDisplay(holder);
          // 情况一：数据源已设置但未准备好 (可能是初始化，也可能是因 stop() 或 Surface Recreation 失去绑定后重新来到此处)
          if (isDataSourceSet && !isMediaPlayerPrepared && !isPreparing) {
            // isPreparing stops a second prepareAsync while one is running; setDataSource and
            // play() also set it before their own prepare.
            isPreparing = true;
            mediaPlayer.prepareAsync();
          }
          // 情况二：播放器已准备好，但因 Surface 销毁被暂停，现在需要恢复
          else if (isMediaPlayerPrepared
              && (shouldResumeAfterSurfaceRecreated.get() || isUserRequestedPlay)) {
            // A client pause takes priority, so nothing starts until play() or resume() clears
            // clientPaused.
            if (!clientPaused) {
              // Prefers seeking back to the position saved in surfaceDestroyed and starting from
              // the seek listener; with no usable position it starts at once. Example: destroyed
              // at 8200 ms, this seeks to 8200, and playback restarts when the seek completes.
              if (!restoreLastPlaybackPosition(true)) {
                startPlayback();
              }
              shouldResumeAfterSurfaceRecreated.set(false);
              logPlaybackState("surfaceCreated resumeAfterRecreated");
            }
          }
        }
      }

      // Size changes are handled by onSizeChanged and resizeSurfaceView, not here.
      @Override
      public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Can be used to resize the video output based on view bounds
      }

      @Override
      public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(TAG, "init: surfaceDestroyed");
        // Saved first, while the prepared player can still report where it was.
        savePlaybackPosition();
        isSurfaceCreated = false;
        logPlaybackState("surfaceDestroyed");
        // 如果播放器存在且准备好，并且正在播放，则暂停
        if (mediaPlayer != null && isMediaPlayerPrepared && mediaPlayer.isPlaying()) {
          // Pausing rather than stopping lets the same player continue on the next surface. Only a
          // pause caused by the surface, not one the client asked for, is marked for automatic
          // resume.
          mediaPlayer.pause();
          if (!clientPaused) {
            shouldResumeAfterSurfaceRecreated.set(true);
          }
          if (videoPlayerListener != null) {
            videoPlayerListener.onPause(mediaPlayer);
          }
        }
        // Runs even if nothing was playing, so no poll continues without a surface.
        pauseProgressUpdate();
      }
    });
  }

  /**
   * 开始播放视频。
   */
  private void startPlayback() {
    // If already playing, this does nothing, so the several callers (onPrepared, surfaceCreated,
    // the seek listener) do not call start or onStart twice.
    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
      applyMutedState();
      // Applied on each start, so a fitType changed by setScaType takes effect; crop maps to
      // SCALE_TO_FIT_WITH_CROPPING and anything else to SCALE_TO_FIT.
      int scalingMode = (fitType == VIDEO_CENTER_CROP) ? MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
          : MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;
      mediaPlayer.setVideoScalingMode(scalingMode);
      mediaPlayer.start();
      // Starting uses up the pending play request and clears any client pause.
      clientPaused = false;
      isUserRequestedPlay = false;
      startProgressUpdate();
      Log.i(TAG, "play: start");
      if (videoPlayerListener != null) {
        videoPlayerListener.onStart(mediaPlayer);
      }
    }
  }


  // --- Progress Update Logic ---

  /**
   * 启动进度更新定时任务。
   */
  private void startProgressUpdate() {
    // Removing a queued message first keeps a single poll loop even when called repeatedly; the
    // first update is sent with no delay.
    isProgressUpdateEnabled = true;
    progressHandler.removeMessages(1);
    progressHandler.sendEmptyMessage(1);
  }

  /**
   * 手动更新并通知监听器当前的播放进度。
   */
  private void updateProgress() {
    if (mediaPlayer != null && isMediaPlayerPrepared && videoPlayerListener != null) {
      int currentPos = mediaPlayer.getCurrentPosition();
      int duration = mediaPlayer.getDuration();
      videoPlayerListener.onProgressUpdate(mediaPlayer, currentPos, duration);
    }
  }

  // --- Public Control Methods ---

  /**
   * 获取当前播放进度。
   *
   * @return 当前进度，单位毫秒
   */
  public int getCurrentPosition() {
    // Returns 0, unlike safeCurrentPosition, so callers cannot tell "not ready" from the start of
    // the clip.
    if (mediaPlayer != null && isMediaPlayerPrepared) {
      return mediaPlayer.getCurrentPosition();
    }
    return 0;
  }

  // --- Utility/Getter Methods ---

  /**
   * 获取视频总时长。
   *
   * @return 总时长，单位毫秒
   */
  public int getDuration() {
    // 0 when not prepared, including after completion, error or stop, since all of these clear the
    // prepared flag.
    if (mediaPlayer != null && isMediaPlayerPrepared) {
      return mediaPlayer.getDuration();
    }
    return 0;
  }

  /**
   * 当前是否正在播放。
   *
   * @return true-正在播放；false-未播放或暂停
   */
  public boolean isPlaying() {
    // Reads the player directly, without the prepared flag.
    return mediaPlayer != null && mediaPlayer.isPlaying();
  }

  /**
   * MediaPlayer 是否已准备就绪。
   *
   * @return true-已准备就绪；false-未准备
   */
  public boolean isPrepared() {
    return isMediaPlayerPrepared;
  }

  /**
   * 视图尺寸变化时重新计算 SurfaceView 尺寸。
   *
   * @param w    当前宽度
   * @param h    当前高度
   * @param oldw 原宽度
   * @param oldh 原高度
   */
  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Sizing is redone only once a video size is known and the new size is positive; before that,
    // onPrepared handles the first sizing.
    if (cachedVideoWidth > 0 && cachedVideoHeight > 0 && w > 0 && h > 0) {
      resizeSurfaceView(cachedVideoWidth, cachedVideoHeight);
    }
  }

  /**
   * 暂停视频播放。
   */
  public void pause() {
    // Recorded even when nothing is playing, so a surface recreation or a late prepare does not
    // start playback against the client's wish.
    clientPaused = true;
    isUserRequestedPlay = false;
    shouldResumeAfterSurfaceRecreated.set(false);
    // resume() seeks back to this saved position.
    savePlaybackPosition();
    logPlaybackState("pause");
    // Listeners get onPause only when playback was actually running.
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
      pauseProgressUpdate();
      if (videoPlayerListener != null) {
        videoPlayerListener.onPause(mediaPlayer);
      }
    }
  }

  /**
   * 播放视频。
   */
  public void play() {
    // Without a player (before setDataSource or after release), the request is dropped, not kept.
    if (mediaPlayer == null) {
      Log.w(TAG, "Play called but MediaPlayer is null.");
      return;
    }
    clientPaused = false;

    // 标记用户请求播放
    isUserRequestedPlay = true;

    // Case 1: Player ready and Surface ready. Start playing immediately.
    if (isMediaPlayerPrepared && isSurfaceCreated) {
      if (!mediaPlayer.isPlaying()) {
        startPlayback();
      }
      // Case 2: Player not prepared. Trigger `prepareAsync` to begin the initialization chain.
    } else if (!isMediaPlayerPrepared) {
      // Not prepared: the flag set above makes onPrepared start playback when preparation ends.
      // When prepared but without a surface, neither branch runs, and surfaceCreated later honours
      // the flag.
      Log.i(TAG, "play: Media not ready, caching play request.");
      // Preparation starts here only if a surface and source exist and no prepare is running;
      // otherwise surfaceCreated or an earlier prepare covers it.
      if (isSurfaceCreated && isDataSourceSet && !isMediaPlayerPrepared && !isPreparing) {
        try {
          // 确保在播放器初始化时设置 Surface，以防万一
          mediaPlayer.setDisplay(surfaceView.getHolder());
          // Marked before the task is queued, so a surfaceCreated arriving in the meantime does
          // not call prepareAsync a second time.
          isPreparing = true;
          // Captured so the task prepares this very object even if the field is replaced or
          // cleared before the task runs.
          final MediaPlayer player = mediaPlayer;
          // 异步准备播放器内核
          DatabaseHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
              try {
                player.prepareAsync();
              } catch (IllegalStateException e) {
                Log.i(TAG, "play: prepareAsync failed: " + e.getMessage());
              }
            }
          });
        } catch (IllegalStateException e) {
          Log.i(TAG, "play: Failed to start preparation error: " + e.getMessage());
          // 处理非法状态，通常是MediaPlayer状态机出错
        }
      }
    }
  }

  /**
   * 释放 MediaPlayer 资源。
   */
  public void release() {
    // Flags are reset before the player goes away, so callbacks still arriving find no pending
    // work.
    resetStateFlags(); // Clears cached play request/data source state
    // Cleared even though the SurfaceView may still hold a surface; setDataSource checks the
    // holder's surface again to set it back.
    isSurfaceCreated = false; // Reset Surface state
    pauseProgressUpdate();
    // The mask returns, so the next video starts behind black.
    renderMaskView.setVisibility(VISIBLE);
    cachedVideoWidth = 0;
    cachedVideoHeight = 0;
    if (mediaPlayer != null) {
      // 先重置，再释放
      mediaPlayer.reset();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  /**
   * 继续播放视频；Surface 未就绪时等待 Surface 重建后恢复。
   */
  public void resume() {
    clientPaused = false;
    logPlaybackState("resume request");
    // Only a prepared player that is not playing is resumed; otherwise only clientPaused is
    // cleared.
    if (mediaPlayer != null && !mediaPlayer.isPlaying() && isMediaPlayerPrepared) {
      // 1. 检查 Surface 是否准备好
      if (!isSurfaceCreated) {
        // Surface 已销毁，无法启动播放。设置标志，等待 surfaceCreated 触发恢复。
        shouldResumeAfterSurfaceRecreated.set(true);
        // surfaceCreated sees this flag and restarts playback, seeking to the saved position
        // first.
        logPlaybackState("resume waitSurface");
        return;
      }
      // 2. Surface 准备好，立即启动播放
      if (restoreLastPlaybackPosition(true)) {
        shouldResumeAfterSurfaceRecreated.set(false);
        return;
      }
      // No usable saved position: start straight away.
      applyMutedState();
      mediaPlayer.start();
      shouldResumeAfterSurfaceRecreated.set(false);
      startProgressUpdate();
      logPlaybackState("resume start");
      if (videoPlayerListener != null) {
        videoPlayerListener.onStart(mediaPlayer);
      }
    }
  }

  /**
   * 跳转到指定播放位置。
   *
   * @param mSec 目标位置，单位毫秒
   */
  public void seekTo(int mSec) {
    if (mediaPlayer != null && isMediaPlayerPrepared) {
      // Does nothing until prepared; this single-argument seek never starts playback by itself.
      mediaPlayer.seekTo(mSec);
    }
  }

  public void setDataSource(Uri path) {
    // Defaults to crop scaling.
    setDataSource(path, VIDEO_CENTER_CROP);
  }

  /**
   * 设置视频数据源。
   *
   * @param path      视频文件Uri
   * @param scaleType 缩放模式
   */
  public void setDataSource(Uri path, int scaleType) {
    this.fitType = scaleType;
    // Removes any previous player and resets the flags, including the surface flag, which is
    // worked out again below.
    release(); // 确保释放旧资源
    resetStateFlags(); // 重置状态，准备新数据源 (isMediaPlayerPrepared 和 isDataSourceSet 会在release后被重置，这里再次确保)
    renderMaskView.setVisibility(VISIBLE);
    try {
      // The Uri's string form is used; with a cache set, the cache is asked to pre-load it, and
      // the player gets the address the cache returns.
      String videoUrl = path.toString();
      if (videoCache != null) {
        videoCache.preLoad(videoUrl, "");
        videoUrl = videoCache.getCacheUrl(videoUrl);
      }
      mediaPlayer = new MediaPlayer();
      applyMutedState();
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      // Listeners are attached before setDataSource and prepare, so no prepared or error callback
      // is missed; the same address is used for the first-frame grab.
      setupMediaPlayerListeners(videoUrl);

      mediaPlayer.setDataSource(getContext(), Uri.parse(videoUrl));
      isDataSourceSet = true;
      SurfaceHolder holder = surfaceView.getHolder();
      // The surface may still exist from a previous video, because release cleared only the flag;
      // a valid surface will not call surfaceCreated again, so preparation must start here.
      if (holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
        isSurfaceCreated = true;
      }
      // Without a surface, preparation waits for surfaceCreated, which sees isDataSourceSet and
      // calls prepareAsync.
      if (isSurfaceCreated) {
        mediaPlayer.setDisplay(surfaceView.getHolder());
        // Set before queuing, for the same reason as in play().
        isPreparing = true;
        final MediaPlayer player = mediaPlayer;
        DatabaseHelper.getExecutor().execute(new Runnable() {
          @Override
          public void run() {
            try {
              player.prepareAsync();
            } catch (IllegalStateException e) {
              Log.i(TAG, "setDataSource: prepareAsync failed: " + e.getMessage());
            }
          }
        });
      }

    } catch (Exception e) {
      // Any failure reports what=-1 to the listener and releases, leaving no player. The player
      // passed may be null when the failure comes before it is created, and a later play() then
      // only logs.
      Log.i(TAG, "setDataSource Exception: " + e.getMessage());
      if (videoPlayerListener != null) {
        videoPlayerListener.onError(mediaPlayer, -1, 0);
      }
      release();
    }
  }

  /**
   * 设置播放声音。
   *
   * @param isMuted true-静音；false-有声音
   */
  public void setMuted(boolean isMuted) {
    // Stored first, so the choice is kept until a player exists.
    this.isMuted = isMuted;
    applyMutedState();
  }

  /**
   * 设置视频缩放模式。
   *
   * @param scaleType 缩放模式
   */
  public void setScaType(int scaleType) {
    // Only stored: the surface size is worked out again at the next onSizeChanged or prepare, and
    // the scaling mode at the next startPlayback.
    this.fitType = scaleType;
  }

  public void setVideoCache(IVideoCache videoCache) {
    // Must be set before setDataSource to change which address is played.
    this.videoCache = videoCache;
  }

  /**
   * 设置视频播放器监听器。
   *
   * @param listener 播放器监听器对象
   */
  public void setVideoPlayerListener(VideoPlayerListener listener) {
    // Every callback checks for null, so passing null turns notifications off.
    this.videoPlayerListener = listener;
  }

  /**
   * 停止视频播放。
   */
  public void stop() {
    // Only a prepared player is stopped; otherwise only the flags below are cleared.
    if (mediaPlayer != null && isMediaPlayerPrepared) {
      mediaPlayer.stop();
      pauseProgressUpdate();
      if (videoPlayerListener != null) {
        videoPlayerListener.onStop(mediaPlayer);
      }
    }
    isUserRequestedPlay = false; // 停止也清除缓存的播放请求
    // The data source flag stays set, so the next surfaceCreated or play() prepares the stopped
    // player again; with the position cleared, the clip starts from the beginning.
    isMediaPlayerPrepared = false; // 停止后需要重新 prepare
    shouldResumeAfterSurfaceRecreated.set(false);
    lastPlaybackPositionMs = 0;
    clientPaused = false;
    startAfterSeekComplete = false;
  }

  // --- Listener Interface Definition ---

  /**
   * 视频播放器事件监听接口。
   */
  public interface VideoPlayerListener {

    /**
     * 获取到视频首帧图片时回调。
     *
     * @param bitmap 首帧图片
     */
    void firstFrameBitmap(Bitmap bitmap);

    /**
     * 网络视频缓存进度更新回调。
     *
     * @param mp      播放器实例
     * @param percent 缓存百分比
     */
    void onBufferingUpdate(MediaPlayer mp, int percent);

    /**
     * 视频播放完成回调。
     *
     * @param mp 播放器实例
     */
    void onCompletion(MediaPlayer mp);

    /**
     * 播放器发生错误时回调。
     *
     * @param mp    播放器实例
     * @param what  错误码
     * @param extra 错误详情
     */
    void onError(MediaPlayer mp, int what, int extra);

    /**
     * 视频暂停时回调。
     *
     * @param mp 播放器实例
     */
    void onPause(MediaPlayer mp);

    /**
     * 播放器准备完成回调。
     *
     * @param mp 播放器实例
     */
    void onPrepared(MediaPlayer mp);

    /**
     * 视频播放进度更新回调
     *
     * @param mediaPlayer mediaPlayer对象
     * @param progress    当前进度
     * @param total       视频总时间
     */
    void onProgressUpdate(MediaPlayer mediaPlayer, int progress, int total);

    /**
     * 视频开始播放回调。
     *
     * @param mp 播放器实例
     */
    void onStart(MediaPlayer mp);

    /**
     * 视频停止播放回调。
     *
     * @param mp 播放器实例
     */
    void onStop(MediaPlayer mp);
  }
}
