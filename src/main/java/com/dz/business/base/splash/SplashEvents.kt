package com.dz.business.base.splash

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

/**
 * Splash 页面相关事件总线接口，用于管理与启动页（闪屏）相关的事件通信。
 */
interface SplashEvents : EventBase {

    companion object {
        /**
         * 获取 [SplashEvents] 的事件总线代理实例。
         *
         * @return SplashEvents 的实现对象。
         */
        fun getBus(): SplashEvents {
            // A new createProxy call is made on every getBus() call rather than caching the
            // result.
            return EventLiveDataManager.createProxy(SplashEvents::class.java) as SplashEvents
        }
    }

    /**
     * 观察闪屏结束事件。
     *
     * @return EventChannel<Any> 事件通道。
     */
    fun observeSplashEnd(): EventChannel<Any>

    /**
     * 观察闪屏准备完成事件。
     *
     * @return EventChannel<Any> 事件通道。
     */
    fun observeSplashReady(): EventChannel<Any>
}
