/*
 * Holds a video cache size and an auto-play flag and writes them into a caller-supplied JSON
 * object under video_cache_size and is_auto_play.
 */
package com.lorradex.playmetrics;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.log.ErrorLogger;

import org.json.JSONObject;

/**
 * 视频缓存信息类，实现Reportable接口
 */
@ApiLevels(levels = {0,1,514,159})
public class VideoCacheInfo implements Reportable {
    public long videoCacheSize; // 视频缓存大小
    public boolean autoPlay; // 是否自动播放

    /**
     * 将视频缓存信息写入JSON对象
     * @param json 目标JSON对象
     */
    @Override
    public void writeTo(JSONObject json) {
        // Null targets are skipped, and a failing put is logged instead of thrown, so the cache
        // size may be written without the flag.
        if (json == null) return;
        try {
            json.put("video_cache_size", videoCacheSize);
            json.put("is_auto_play", autoPlay);
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }

    /**
     * 设置视频缓存大小
     * @param size 缓存大小
     */
    public void setVideoCacheSize(long size) {
        this.videoCacheSize = size;
    }

    /**
     * 设置是否自动播放
     * @param autoPlay 是否自动播放
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
