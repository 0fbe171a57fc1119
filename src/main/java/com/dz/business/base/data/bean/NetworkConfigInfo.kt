/*
 * Holds the settings for network polling and automatic stream switching: loss and delay
 * thresholds, ping and evaluation intervals, and daily and cold-start switch limits. Each field
 * has a default, so an instance built with no arguments is still complete.
 */
package com.dz.business.base.data.bean

import com.dz.business.base.data.AppSettings

/**
 * The userSwitch default reads AppSettings.isPowerSaver() afresh at every construction that omits
 * the argument, so it follows the current setting rather than a fixed value.
 */
data class NetworkConfigInfo(
    //网络轮询是否开启总开关
    var networkSwitch: Boolean = false,
    //网络轮询  用户开关
    var userSwitch: Boolean = AppSettings.isPowerSaver(),
    //丢包率阈值
    var lossThreshold: Double = 0.2,
    //延迟阈值
    var delayThreshold: Int = 120,
    //Ping间隔时间
    var pingIntervalMs: Int = 3,
    //评估间隔时间
    var evaluateIntervalMs: Int = 9,
    //单日最大自动切流次数
    var dailyAutoSwitchLimit: Int = 10,
    //冷启动自动切流次数
    var coldStartAutoSwitchLimit: Int = 30,
    //切流间隔
    var changeInterval: Int = 10,
    //启动段最差成功率
    var headSuccess: Double = 0.95,
    //同套轮询间隔时间
    var pollingInterval: Int = 20,
    //启动时最大流量
    var maxTraffic: Double = 0.0,
) : BaseBean() {

    /**
     * Replaces the generated data-class string. It drops the class-name prefix but still lists all
     * twelve fields in declaration order.
     */
    override fun toString(): String {
        return "(networkSwitch=$networkSwitch, userSwitch=$userSwitch, lossThreshold=$lossThreshold, delayThreshold=$delayThreshold, pingIntervalMs=$pingIntervalMs, evaluateIntervalMs=$evaluateIntervalMs, dailyAutoSwitchLimit=$dailyAutoSwitchLimit, coldStartAutoSwitchLimit=$coldStartAutoSwitchLimit, changeInterval=$changeInterval, headSuccess=$headSuccess, pollingInterval=$pollingInterval, maxTraffic=$maxTraffic)"
    }
}
