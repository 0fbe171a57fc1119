/*
 * Polls a badge endpoint on a repeating coroutine loop and posts a personal-tab event whenever the
 * response flags a badge. Each call to startCycleMessage cancels any previous scope, creates a new
 * one and launches one request. Success and error both call startCycleMessage again with a
 * 300-second delay, and that is what forms the loop. cycleActive and cycleScope are shared state
 * that stopCycleMessage clears. Lifecycle callbacks registered in initUtil restart polling at once
 * on foreground and stop it on background.
 */
package com.dz.business.base.utils

import android.app.Activity
import com.dz.business.base.data.bean.ShowTabVo
import com.dz.business.base.network.BBaseNetWork
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppEvents
import unnamed.CoroutineUtils

/**
 * 小红点工具
 *
 */
object AppBadgeManager : AppLifecycleMonitor.LifecycleCallback {
    /**
     * Replaced with a fresh scope on every restart and set to null by stopCycleMessage, so only
     * the latest loop's coroutine is held here.
     */
    private var cycleScope: CoroutineScope? = null
    /**
     * True from a restart until stopCycleMessage runs; hidePersonalBadge reads it so it does not
     * reset a running loop.
     */
    private var cycleActive = false

    init {
        cycleScope = CoroutineUtils.createScope()
    }

    /**
     * 隐藏“个人中心”tab红点
     */
    fun hidePersonalBadge() {
        AppEvents.get().observeShowTab().post(ShowTabVo(tabIndex = "personal", showType = 1))
        LogUtil.d("AppBadgeManager", "hidePersonalBadge === startCycleMessage")
        // Starts a delayed loop only when none is running, so the next request comes 300 seconds
        // later.
        if (!cycleActive) {
            startCycleMessage(true)
        }
    }

    fun initUtil() {
        // 注册生命周期监听
        AppLifecycleMonitor.instance.register("", this)
        LogUtil.d("AppBadgeManager", "initUtil === startCycleMessage")
        startCycleMessage()
    }

    /**
     * 展示”个人中心“tab红点
     */
    fun showPersonalBadge() {
        AppEvents.get().messageBadge().post(ShowTabVo(tabIndex = "personal", showType = 1))
    }

    /**
     * 开始通知消息接口循环调用
     */
    fun startCycleMessage(delay: Boolean? = false) {
        LogUtil.d("AppBadgeManager", "startCycleMessage 开始请求 delay=$delay")
        if (cycleScope == null) {
            cycleScope = CoroutineUtils.createScope()
        } else {
            // Cancelling first drops the previous loop's pending wait or request, so restarts do
            // not stack two loops.
            stopCycleMessage()
            cycleScope = CoroutineUtils.createScope()
        }
        cycleActive = true
        cycleScope?.launch {
            // The flag is nullable: only true waits 300000 ms, while false or null requests at
            // once.
            delay(if (delay == true) 300_000L else 0L)
            BBaseNetWork.get().fetchAppBadge().withCommentSwitch()
                .onSuccess { response ->
                    val isBadge = response.data?.isBadge
                    if (isBadge == true) {
                        //通知主工程显示tab红点
                        showPersonalBadge()
                    }
                    LogUtil.d("AppBadgeManager", "消息接口请求成功 bool=$isBadge")
                    // Calling back in here makes the cycle repeat, and it replaces the current
                    // scope.
                    startCycleMessage(true)
                }
                .onError {
                    LogUtil.d("AppBadgeManager", "消息接口请求失败")
                    startCycleMessage(true)
                }
                .onStart {
                    LogUtil.d("AppBadgeManager", "开始调用消息接口中")
                }
                .request()
        }
    }

    // 停止循环使用
    fun stopCycleMessage() {
        cycleActive = false
        cycleScope?.cancel()
        cycleScope = null
    }

    override fun onActivityActive(activeActivity: Activity) {
        LogUtil.d("AppBadgeManager", "活跃  onActivityActive")
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
    }

    override fun onForeground(activity: Activity) {
        LogUtil.d("AppBadgeManager", "回到前台，恢复任务")
        LogUtil.d("AppBadgeManager", "onForeground === startCycleMessage")
        startCycleMessage()
    }

    override fun onBackground(activity: Activity) {
        LogUtil.d("AppBadgeManager", "退后台，暂停所有任务")
        stopCycleMessage()
    }
}
