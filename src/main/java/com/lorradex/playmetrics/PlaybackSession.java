/*
 * Records the start time, URL, index, media info and render context of one playback; the
 * constructor sets them and the getters read them back, though the public fields also allow direct
 * reassignment. The nested PlaybackStats is a separate mutable holder for progress, buffering,
 * seeking, error, retry, quality and mute state, plus an extras map and an event array. Apart from
 * the percentage calculation it only stores and returns values, so callers must keep the fields
 * consistent themselves.
 */
package com.lorradex.playmetrics;

import com.lorradex.config.RenderContext;
import com.lorradex.media.MediaInfo;

import java.util.Map;

import org.json.JSONArray;

import com.lorradex.annotation.ApiLevels;

@ApiLevels(levels = {0,1,514,29})
public class PlaybackSession {
    public RenderContext sink;
    public MediaInfo info;
    public int index;
    public String url;
    public long startTime;

    // References are stored as given, with no null checks or copying, so a null url, info or sink
    // comes back unchanged from the getters.
    public PlaybackSession(long startTime,String url,int index,MediaInfo info,RenderContext sink){
        this.startTime = startTime;
        this.url = url;
        this.index = index;
        this.info = info;
        this.sink = sink;
    }

    public RenderContext getSink() {
        return sink;
    }

    public MediaInfo getInfo() {
        return info;
    }

    public int getIndex() {
        return index;
    }

    public String getUrl() {
        return url;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * 播放统计数据类，用于记录播放过程中的关键指标
     */
    @ApiLevels(levels = {0,1,514,50})
    public static class PlaybackStats {
        public long position = 0L;
        public long lastPosition = 0L;
        // A duration of zero or less makes getPercent report 0 instead of dividing.
        public long duration = 0L;
        public boolean completed = false;
        public boolean started = false;
        // bufferCount, bitrate, totalTime, seekCount and retryCount rely on Java's default of
        // zero, which matches the fields that are set to zero explicitly.
        public int bufferCount;
        public int bitrate;
        public int quality = 0;
        public int totalTime; // 播放总时间
        public int seekCount; // 寻道次数
        public int errorCode = 0; // 错误代码
        public int retryCount; // 重试次数
        public boolean muted = false; // 是否静音
        // Both extras and events start as null and stay null until their setters run, so their
        // getters can return null.
        public Map<String,Object> extras; // 扩展数据
        public JSONArray events; // 播放事件

        // Getter和Setter方法
        // 按位置与时长计算进度百分比，上限为100
        public int getPercent() {
            if (duration <= 0) return 0;
            // The product is computed in long before the int cast. Position 4500 with duration
            // 9000 gives 450000 / 9000 = 50, while position 12000 with duration 10000 gives 120,
            // which is capped to 100. A negative position is not clamped.
            return Math.min((int) ((position * 100) / duration), 100);
        }

        public int getBitrate() {
            return bitrate;
        }

        public boolean isMuted() {
            return muted;
        }

        public int getQuality() {
            return quality;
        }

        public Map<String,Object> getExtras() {
            return extras;
        }

        public long getDuration() {
            return duration;
        }

        public boolean isCompleted() {
            return completed;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public long getLastPosition() {
            return lastPosition;
        }

        public int getBufferCount() {
            return bufferCount;
        }

        public boolean isStarted() {
            return started;
        }

        public long getPosition() {
            return position;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public int getSeekCount() {
            return seekCount;
        }

        // The caller's array reference is kept, so later changes the caller makes to it show up
        // here.
        public void setEvents(JSONArray events) {
            this.events = events;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public void setBufferCount(int bufferCount) {
            this.bufferCount = bufferCount;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setLastPosition(long lastPosition) {
            this.lastPosition = lastPosition;
        }

        public JSONArray getEvents() {
            return events;
        }

        public void setSeekCount(int seekCount) {
            this.seekCount = seekCount;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setPosition(long position) {
            this.position = position;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }

        public void setCompleted(boolean complete) {
            this.completed = complete;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public void setMuted(boolean muted) {
            this.muted = muted;
        }

        public void setExtras(Map<String,Object> extras) {
            this.extras = extras;
        }
    }


}
