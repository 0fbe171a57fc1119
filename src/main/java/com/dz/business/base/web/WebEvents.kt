/*
 * Declares the channels that web pages and welfare dialogs use to report state such as login,
 * loading, navigation, network and rewards. Every payload type is nullable, so observers must
 * handle null values. Each channel is reached through the proxy returned by webEvents.
 */
package com.dz.business.base.web

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

interface WebEvents: EventBase {
    /**
     * web 登录事件
     */
    val loginStateEvent: EventChannel<Boolean?>

    /**
     * web 更新进度事件
     */
    val progressEvent: EventChannel<Int?>

    /**
     * 标题
     */
    val titleEvent: EventChannel<String?>

    /**
     * 福利页刷新
     */
    val refreshEvent: EventChannel<Any?>

    /**
     * 福利关闭
     */
    val closeEvent: EventChannel<Any?>

    /**
     * 隐私协议同意
     */
    val privacyAgreedEvent: EventChannel<Boolean?>

    /**
     * web 返回事件
     */
    val backEvent: EventChannel<Any?>

    /**
     * web 网络状态事件
     */
    val networkStateEvent: EventChannel<Boolean?>

    /**
     * 转盘奖励领取
     */
    val rewardEvent: EventChannel<Any?>

    /**
     * web 更新url事件
     */
    val urlEvent: EventChannel<String?>

    /**
     * web dialog 消失事件
     */
    val dismissEvent: EventChannel<Any?>

    /**
     * 收藏事件
     */
    val countEvent: EventChannel<Int?>

    /**
     * 福利页分享
     */
    val shareEvent: EventChannel<Any?>

    /**
     * 任务事件
     */
    val taskEvent: EventChannel<Any?>

    /**
     * WebView 加载结束时间
     */
    val timestampEvent: EventChannel<Long?>

    val visibleEvent: EventChannel<Boolean?>


    companion object {
        // This getter calls createProxy on every read; whether the same proxy comes back each time
        // is up to EventLiveDataManager.
        val webEvents:WebEvents
            get() = EventLiveDataManager.createProxy(WebEvents::class.java)
    }
}
