/*
 * Declares splash and privacy-policy routes behind a lazily created router. getInstance(),
 * getRouter() and get() all return lazyRouter.value. The first call to any of them creates the
 * router, and later calls reuse it.
 */
package com.dz.business.base.splash

import com.dz.business.base.splash.intent.HotSplashIntent
import com.dz.business.base.splash.intent.PrivacyPolicyIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

/**
 * 模块间组件化路由配置，统一维护。
 */
interface SplashMR : IModuleRouter {
    companion object {
        //获取路由实例对象
        private val lazyRouter: Lazy<SplashMR> = lazy {
            // The cast throws ClassCastException if Router returns another type.
            Router.getInstance().createModuleRouter(SplashMR::class.java) as SplashMR
        }

        const val SPLASH = "splash"

        const val HOT_SPLASH = "hot_splash"

        const val PRIVACY_POLICY = "privacy_policy"

        /**
         * This key also maps to PrivacyPolicyIntent, so the two privacy routes share one intent
         * type.
         */
        const val PRIVACY_POLICY_HOLD = "privacy_policy_hold"

        fun getInstance(): SplashMR = getRouter()

        fun getRouter(): SplashMR = lazyRouter.value
        /** The same router under the other names its callers use. */
        fun get(): SplashMR = getRouter()
    }

    /**
     * Splash returns a plain RouteIntent with no typed fields.
     */
    @RouteAnnotation(SPLASH)
    fun splash(): RouteIntent

    /* 热启动闪屏 */
    @RouteAnnotation(HOT_SPLASH)
    fun hotSplash(): HotSplashIntent


    @RouteAnnotation(PRIVACY_POLICY)
    fun privacyPolicy(): PrivacyPolicyIntent

    /**
     * 首次安装弹窗
     */
    @RouteAnnotation(PRIVACY_POLICY_HOLD)
    fun privacyPolicyHold(): PrivacyPolicyIntent
}
