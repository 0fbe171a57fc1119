/*
 * Holds a buffering time and a total duration as longs and writes them into a caller-supplied JSON
 * object under buffers_time and total_duration.
 */
package com.lorradex.playmetrics;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.log.ErrorLogger;

import org.json.JSONObject;

/**
 * 缓冲统计信息类，实现Reportable接口
 */
@ApiLevels(levels = {0,1,514,73})
public class BufferStats  implements Reportable {
    public long buffersTime; // 缓冲时长
    public long totalDuration; // 总时长

    /**
     * 将缓冲统计信息写入JSON对象
     * @param json 目标JSON对象
     */
    @Override
    public void writeTo(JSONObject json) {
        // Null targets are skipped, and a failing put is logged instead of thrown, so only the
        // first key may end up written.
        if (json == null) return;
        try {
            json.put("buffers_time", buffersTime);
            json.put("total_duration", totalDuration);
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }

    /**
     * 设置总时长
     * @param totalDuration 总时长
     */
    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    /**
     * 设置缓冲时长
     * @param bufferTime 缓冲时长
     */
    public void setBuffersTime(long bufferTime) {
        this.buffersTime = bufferTime;
    }


}
