/*
 * Declares the splash module's API for other modules. Nearly every method has a default body that
 * returns a neutral value. An implementation therefore overrides only what it supports. Several
 * methods are aliases that delegate to another method: getHotSplashManager, isShowHotSplash,
 * uploadPushData, decideColdLaunchLevel and simulateLevel. Overriding the target method changes
 * its alias as well. The instance is looked up once from ServiceRegistry in the companion.
 */
package com.dz.business.base.splash

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.dz.business.base.splash.interfaces.SplashInterface
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.base.ui.PBaseActivity
import com.dz.platform.common.service.ServiceBase

/**
 * 模块间组件化API，定义功能接口，统一维护。
 */
interface SplashService : ServiceBase {

    /**
     * The registry result is stored once, and all accessors below return that one instance.
     */
    companion object {
        //获取服务实例对象，方便调用
        val service: SplashService = ServiceRegistry.get(SplashService::class.java)

        fun get(): SplashService? = service

        fun getInstance(): SplashService? = service

        fun instance(): SplashService? = service

        /**
         * The property getter would be named getInstance() on the JVM and clash with the function
         * getInstance(). It is renamed to instanceService to avoid that.
         */
        @get:JvmName("instanceService")
        val instance: SplashService?
            get() = service
    }

    /**
     * 获取开屏广告拦截者
     */
    fun getSplashInterceptor(): SplashInterface? {
        // Null means no interceptor. getHotSplashManager returns this value, so it is also null
        // unless this method is overridden.
        return null
    }

    /**
     * 开屏格式
     * */
    fun getSplashConfig(): String {
        // Without an override, the splash format is "1".
        return "1"
    }

    fun isSplashEnabled(): Boolean = false

    fun refreshConfig(source: String) {}

    fun getQueryID(type: OptSceneType) {}

    fun getHotSplashManager(): SplashInterface? = getSplashInterceptor()

    fun resetSplashState() {}

    fun updateRequestIdFromResponse(requestId: String) {}

    /**
     * 设置隐私协议同意状态
     */
    fun setPrivacyAgreed(agreed: Boolean) {

    }

    /**
     * 毫秒单位，获取app开屏等待时间
     */
    fun getSplashDuration(): Long {
        // Without an override, the wait is 0 milliseconds.
        return 0
    }

    /**
     * 显示开屏广告
     */
    fun showSplash(activity: PBaseActivity, listener: SplashListener) {

    }

    /**
     * 是否是第一次启动
     * */
    fun isFirstLaunch(): Boolean {
        // Without an override, every launch counts as a first launch.
        return true
    }

    fun onAppBackground() {}

    /**
     * 应用切到前台时调用（切到后台见 [onAppBackground]）。
     */
    fun onAppForeground() {}

    /**
     * 显示启动页
     * @param isHome 进入首页 true  启动页 false
     */
    fun setSplashVisible(isHome: Boolean) {

    }

    /**
     * 是否有冷启动广告正在播放
     */
    fun isSplashPlaying(): Boolean {
        return false
    }

    /**
     * 是否有热启动广告正在播放
     */
    fun isHotSplashShowing(): Boolean {
        return false
    }

    /**
     * It returns whatever isHotSplashShowing returns, which is false without an override.
     */
    fun isShowHotSplash(): Boolean = isHotSplashShowing()

    fun getHotSplashLaunchState(): HotSplashLaunchState? = null

    /**
     * 是否有冷启动广告正在加载
     */
    fun isColdSplashShowing(): Boolean {
        return false
    }

    /**
     * 执行预加载
     */
    fun startPreload() {

    }


    /**
     * 启动开屏Activity
     */
    fun startSplashActivity(activity: Activity) {

    }

    /**
     * 设置是否需要跳过开屏广告
     */
    fun setSplashSkip(isSkip: Boolean) {

    }

    /**
     * 设置opt场景type
     */
    fun setSplashScene(scene: OptSceneType) {

    }

    /**
     * 保存开屏 tag。
     */
    fun saveSplashTag(tag: String) {}

    /**
     * 返回已保存的开屏 key 列表。
     */
    fun getSplashKeys(): List<String> = emptyList()

    /**
     * 移除一个开屏 key。
     */
    fun removeSplashKey(key: String) {}

    /**
     * 是否需要请求通链推接口。
     */
    fun shouldRequestPushUpload(): Boolean = false

    /**
     * 上报通链推数据。
     *
     * @param data 上报数据
     * @param callback 请求结果回调
     */
    fun uploadPushData(data: JSONObject, callback: PushUploadCallback) = uploadNotificationStatus(data, callback)

    /**
     * uploadPushData forwards here with the same arguments, so overriding this method covers both
     * entry points.
     */
    fun uploadNotificationStatus(params: JSONObject, callback: PushUploadCallback) {}

    /**
     * SDK key 拉取。
     *
     * @param timestamp 时间戳
     * @param callback key 拉取结果回调。
     */
    fun requestInit(timestamp: String, callback: InitCallback2) {}

    /**
     * 冷启动层级决策方法。
     *
     * @param ratesByTarget KEY 为层级，VALUE 为该层级的开屏广告成功率。
     *
     * @return 返回 [DebugColdLaunchResult] 对象，包含决策层级、排序信息及上一次层级。
     */
    fun decideColdLaunchLevel(ratesByTarget: Map<Int, Float>): DebugColdLaunchResult? =
        debugSimulateColdLaunch(ratesByTarget)

    /**
     * decideColdLaunchLevel forwards its map here. Both return null unless this method is
     * overridden.
     */
    fun debugSimulateColdLaunch(ratesByLevel: Map<Int, Float>): DebugColdLaunchResult? = null

    /**
     * 调试模拟一次。
     *
     * @return 返回 [DebugSimulateOneResult] 对象。
     */
    fun simulateLevel(targetLevel: Boolean): DebugSimulateOneResult? = debugSimulateOneColdLaunch(targetLevel)

    /**
     * simulateLevel passes its Boolean parameter, named targetLevel, here as isSuccess.
     */
    fun debugSimulateOneColdLaunch(isSuccess: Boolean): DebugSimulateOneResult? = null
}
