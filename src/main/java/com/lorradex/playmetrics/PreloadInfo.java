package com.lorradex.playmetrics;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.log.ErrorLogger;

import org.json.JSONObject;

/**
 * 预加载信息类，继承自 {@link MetricsBase}，记录预加载资源的相关数据
 */
@ApiLevels(levels = {0,1,514,250})
public class PreloadInfo extends MetricsBase {
    public String url;  // 预加载资源的URL
    public long size;   // 预加载资源的大小

    /**
     * 构造一个新的预加载信息对象
     * @param url 预加载资源的URL
     * @param size 预加载资源的大小
     */
    public PreloadInfo(String url, long size) {
        this.url = url;
        this.size = size;
    }

    /**
     * 将预加载信息写入指定的JSON对象
     * @param json 用于存储数据的JSON对象
     */
    @Override
    public void writeTo(JSONObject json) {
        // Returns without writing either the preload fields or the base fields when the object is
        // null.
        if (json == null) return;
        try {
            // 写入预加载特有字段
            json.put("preload_url", url);
            // Base fields go in last; if an earlier put throws, writeBase is skipped.
            json.put("preload_size", size);
            // 调用父类方法写入其字段
            writeBase(json);
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }
}
