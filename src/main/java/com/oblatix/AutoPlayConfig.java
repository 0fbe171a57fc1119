/*
 * Builds an auto-play config from JSON. A null object yields mode 1, sound 0 and countdown 5,
 * while missing keys in a present object give 0, 0 and 5.
 */
package com.oblatix;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 自动播放配置模型。
 */
public final class AutoPlayConfig implements Serializable {
    public int autoPlayMode;
    public long countDownTime;
    public int soundType;

    public static AutoPlayConfig fromJson(JSONObject json) {
        AutoPlayConfig config = new AutoPlayConfig();
        long countDown;
        if (json != null) {
            config.autoPlayMode = json.optInt("autoPlayMode");
            config.soundType = json.optInt("soundType");
            json.optInt("renderType"); // 未使用但保留
            // Fallback 5 applies when the key is absent or not a number.
            countDown = json.optLong("countDownTime", 5L);
        } else {
            config.autoPlayMode = 1;
            config.soundType = 0;
            countDown = 5L;
        }
        config.countDownTime = countDown;
        return config;
    }
}
