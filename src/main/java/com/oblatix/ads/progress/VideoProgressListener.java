/*
 * Callbacks for video playback: periodic progress, start, quarter milestones, end, seek, and an
 * optional error hook.
 */
package com.oblatix.ads.progress;

public interface VideoProgressListener {
    // 进度更新（当前进度百分比，示例范围0-100）
    void onProgressUpdate(long mTotalTime, long mPlayedTime, int mPlayPercent);

    void onStart();

    /**
     * ProgressTracker passes elapsed whole seconds here, not a percent.
     */
    void onQuarterPlayed(int playPercent);

    void onHalfPlayed(int playPercent);

    void onThreeQuarterPlayed(int playPercent);

    void onPlayEnd(int playPercent);

    void onSeek(int playPercent);

    /** The video can't be played. */
    default void onError() {
    }

}
