/*
 * Wraps a welfare mall ad id and an optional config extension, turning the extension's integer
 * switches into booleans and its durations into values with defaults. Every switch reads as on
 * only when the stored value equals 1, so a missing extension turns all of them off.
 */
package com.dz.platform.ad.vo

import com.dz.platform.ad.vo.basic.AdSharedInfo

import java.util.ArrayList

/**
 * 福利商城广告配置
 */
data class WelfareMallAd(
    @get:JvmName("adIdValue") val adId: String,
    @get:JvmName("adConfExtValue") val adConfExt: WelfareMallAdConfExt?,
) : AdSharedInfo() {

    /**
     * These explicit getters are possible because JvmName renames the property getters to
     * adIdValue and adConfExtValue, avoiding a JVM signature clash.
     */
    fun getAdId(): String {
        return adId
    }

    fun getAdConfExt(): WelfareMallAdConfExt? {
        return adConfExt
    }

    /**
     * 弹窗开关
     */
    fun popupSwitchOn(): Boolean {
        return adConfExt?.getPopupSwitch() == 1
    }

    /**
     * 返回tab预缓存开关标示  tabPreLoad 1 : 支持
     */
    fun isTabPreLoadEnabled(): Boolean {
        return adConfExt?.getTabPreLoad() == 1
    }

    /**
     * 返回tab预渲染开关标示  tabPreRender 1 : 支持
     */
    fun isTabPreRenderEnabled(): Boolean {
        return adConfExt?.getTabPreRender() == 1
    }

    /**
     * tab冷却时长（s）
     */
    fun getTabCoolingDuration(): Int {
        // Defaults to 60 when config is absent or reports null.
        return adConfExt?.getTabCoolingDuration() ?: 60
    }

    /**
     * 返回搜索引导词开关
     */
    fun searchTipSwitchOn(): Boolean {
        return adConfExt?.getSearchTipSwitch() == 1
    }

    /**
     * 搜索引导词
     */
    fun getSearchTipText(): String? {
        return adConfExt?.getSearchTipText()
    }

    /**
     * 滚动文案，滚动开关关闭时返回null
     */
    fun getTipCopy(): List<String>? {
        // Returns null when the roll switch is 0 or config is absent; any other switch value
        // returns the roll list.
        return if (adConfExt != null && adConfExt.getRollDocsSwitch() == 0) {
            null
        } else adConfExt?.getRollDocs()
    }

    /**
     * 倒计时展示开关
     */
    fun countdownSwitchOn(): Boolean {
        return adConfExt?.getShowCountdownSwitch() == 1
    }

    /**
     * 冷却中活动倒计时时长(秒)
     */
    fun getAdCoolingDuration(): Int {
        return adConfExt?.getCoolingDuration() ?: 0
    }

    /**
     * 冷启动预渲染开关状态
     */
    fun isColdPreRenderSwitchOn(): Boolean {
        return adConfExt?.getColdPreRenderSwitch() == 1
    }

    /**
     * 进行中整体的任务时长(秒)
     */
    fun getTaskDuration(): Int {
        return adConfExt?.getTaskDuration() ?: 0
    }

    /**
     * 每个任务(组)多久可以领取一次奖励(秒)
     */
    fun getRewardTaskDuration(): Int {
        return adConfExt?.getRewardMinDuration() ?: 0
    }

    fun getTaskPausedDuration(): Int {
        return adConfExt?.getTaskPausedDuration() ?: 0
    }

    /**
     * Returns whatever the config returns, or null without config.
     */
    fun getTaskGroups(): ArrayList<TaskData>? {
        return adConfExt?.getTaskGroups()
    }
}
