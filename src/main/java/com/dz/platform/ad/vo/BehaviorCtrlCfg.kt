/*
 * Carries the session-behavior thresholds for draw ads and copies them into DrawAdConfig's fields.
 * recordToMMKV writes the received values, and SessionResetHolder.reset writes zeros to the same
 * four fields; each then logs a debug line under one shared tag.
 */
package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.data.DrawAdConfig

/**
 * All four fields default to 0, so a config that omits them records the same zeros that reset
 * writes.
 */
data class BehaviorCtrlCfg(
    /**
     * Session 判定阈值
     */
    val sessionExpireThreshold: Int = 0,

    /**
     * 最后一个未满足条件的session时长
     */
    val lastSessionDuration: Int = 0,

    /**
     * session开始后，播放短剧的时长
     */
    val sessionStartPlayDuration: Int = 0,

    /**
     * session开始后，完成视频的数量
     */
    val sessionStartCompleteVideo: Int = 0,

) : BaseBean() {


    /**
     * 用户行为属性相关配置，存mmkv
     */
    fun recordToMMKV() {
        // 记录数据到MMKV中
        DrawAdConfig.sessionExpireThreshold = sessionExpireThreshold
        DrawAdConfig.lastSessionDuration = lastSessionDuration
        DrawAdConfig.sessionStartPlayDuration = sessionStartPlayDuration
        DrawAdConfig.sessionStartCompleteVideo = sessionStartCompleteVideo
        LogUtil.logDebug(
            "userSsBehavior",
            "用户行为功能开启：" +
                "sessionExpireThreshold:$sessionExpireThreshold " +
                "lastSessionDuration:$lastSessionDuration " +
                "sessionStartPlayDuration:$sessionStartPlayDuration " +
                "sessionStartCompleteVideo:$sessionStartCompleteVideo"
        )
    }


    /**
     * 用户行为功能关闭，重置相关值操作
     */
    object SessionResetHolder {
        /**
         * Must clear exactly the four DrawAdConfig fields that recordToMMKV writes; a field added
         * to one method but not the other would keep a stale value after reset.
         */
        fun reset() {
            // 记录数据到MMKV中
            DrawAdConfig.sessionExpireThreshold = 0
            DrawAdConfig.lastSessionDuration = 0
            DrawAdConfig.sessionStartPlayDuration = 0
            DrawAdConfig.sessionStartCompleteVideo = 0
            LogUtil.logDebug("userSsBehavior", "用户行为功能关闭，重置相关值")
        }
    }

}
