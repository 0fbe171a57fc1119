/*
 * Holds the welfare-mall ad configuration as a bean whose fields are private, have defaults, and
 * are read only through getters. Most getters return the stored value unchanged. The four tab
 * pre-load and pre-render active-day and view-threshold fields are nullable, and their getters
 * turn null into -1, so callers always get an Int.
 */
package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

data class WelfareMallAdConfExt(
    private val rollDocs: ArrayList<String>? = null,
    private val coolingDuration: Int = 60,//冷却时长
    private val rewardMinDuration: Int = 60,//成功观看多长时长获得奖励
    private val popupSwitch: Int = 1,
    private val showCountdownSwitch: Int = 1,//展示广告后，是否展示倒计时浮层的总开关
    private val rollDocsSwitch: Int = 1,//滚动文案总开关
    private val taskGroups: ArrayList<TaskData>? = null,//任务配置类
    private val scrollGuideDuration:Int = -1,//触发滚动引导的时长
    private val clkGuideDuration:Int = -1,//触发点击引导的时长
    private val welfareMallStp:Int = 0,//首页看广告赚金币赚钱样式测试 0原样式 1 新样式
    private val searchTipSwitch:Int = 0,//首页搜索栏的文案引导开关
    private val searchTipText:String? = null, //首页搜索栏的文案引导
    private val taskDuration:Int = 0,
    private val taskPausedDuration:Int = 0,
    private val tabCoolingDuration:Int = 0,
    private val tabPreLoad: Int = 0,
    private val tabPreLoadActiveDays: Int? = -1,
    private val tabPreLoadViewThreshold: Int? = -1,
    private val tabPreRender: Int = 0,
    private val tabPreRenderActiveDays: Int? = -1,
    private val tabPreRenderViewThreshold: Int? = -1,
    private val tabPreLoadRenderSwitch: Int = 0,//是否开启 Tab 服务与展示
    private val coldPreRenderSwitch: Int = 0 //冷屏预渲染广告开关
):BaseBean(){

    /**
     * True only when welfareMallStp is exactly 1; 0 and every other value mean the original style.
     */
    val isNewWelfareMallStyle:Boolean
        get() = welfareMallStp == 1

    /**
     * Returns the stored list itself as a read-only List type; no copy is made.
     */
    fun getRollDocs(): List<String>? = rollDocs

    fun getCoolingDuration(): Int = coolingDuration

    fun getRewardMinDuration(): Int = rewardMinDuration

    fun getPopupSwitch(): Int = popupSwitch

    fun getShowCountdownSwitch(): Int = showCountdownSwitch

    fun getRollDocsSwitch(): Int = rollDocsSwitch

    /**
     * Unlike getRollDocs, this exposes the mutable ArrayList, so a caller can change the stored
     * task groups.
     */
    fun getTaskGroups(): ArrayList<TaskData>? = taskGroups

    fun getScrollGuideDuration(): Int = scrollGuideDuration

    fun getClkGuideDuration(): Int = clkGuideDuration

    fun getSearchTipSwitch(): Int = searchTipSwitch

    fun getSearchTipText(): String? = searchTipText

    fun getTaskDuration(): Int = taskDuration

    fun getTaskPausedDuration(): Int = taskPausedDuration

    fun getTabCoolingDuration(): Int = tabCoolingDuration

    fun getTabPreLoad(): Int = tabPreLoad

    /**
     * An explicit null passed in maps to -1, the same value as the default.
     */
    fun getTabPreLoadActiveDays(): Int = tabPreLoadActiveDays ?: -1

    fun getTabPreLoadViewThreshold(): Int = tabPreLoadViewThreshold ?: -1

    fun getTabPreRender(): Int = tabPreRender

    /**
     * Uses the same null-to-minus-one fallback as the tab pre-load getters.
     */
    fun getTabPreRenderActiveDays(): Int = tabPreRenderActiveDays ?: -1

    fun getTabPreRenderViewThreshold(): Int = tabPreRenderViewThreshold ?: -1

    fun getTabPreLoadRenderSwitch(): Int = tabPreLoadRenderSwitch

    fun getColdPreRenderSwitch(): Int = coldPreRenderSwitch
}
