/*
 * Registers the splash module: onCreate maps the splash and privacy routes to their screens, binds
 * SplashService to SplashMSImpl and installs an activity-creation callback. That callback treats
 * LocalActivityMgr.requestCode as shared state. Opening the cold splash screen clears it to 0,
 * while any other activity created while it is still -1 counts as a process rebuilt after abnormal
 * destruction, which triggers recovery and a fresh user init.
 */
package com.dz.business.splash

import android.app.Activity
import android.os.Bundle
import com.dz.business.base.splash.InitCallback2
import com.dz.business.base.splash.SplashMR
import com.dz.business.base.splash.SplashService
import com.dz.business.base.splash.data.InitBean
import com.dz.business.splash.refactor.ColdSplashActivity
import com.dz.business.splash.ui.HotSplashActivity
import com.dz.business.splash.ui.PrivacyPolicyDialog
import com.dz.business.splash.ui.PrivacyPolicyHoldDialog
import com.dz.business.splash.utils.HotSplashManager
import com.dz.business.splash.utils.InitUtil
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.base.utils.ExceptionReporter
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.router.Router
import com.dz.platform.ad.AdManager
import com.dz.platform.bugly.BuglyUtil

class SplashModule : LibModule() {

    override fun getPriority(): Int = 0

    companion object {
        /** 应用恢复的处理函数 */
        private val appRestoreCallback: (Activity, Bundle?) -> Unit = { activity, savedInstanceState ->
            if (activity is ColdSplashActivity) {
                //启动页代表用户是正常打开了APP
                LocalActivityMgr.requestCode = 0
            } else {
                if (LocalActivityMgr.requestCode == -1) {
                    //代表APP发了异常销毁后进程重新重建
                    ExceptionReporter.reportSentry("APP发生异常销毁后进程重新重建", sampleRate = 0.001)
                    LogUtil.logInfo("splash","APP发生异常销毁后进程重新重建")
                    // Resetting requestCode right after the check means only the first non-splash
                    // activity after a rebuild runs recovery; later activities skip this branch.
                    LocalActivityMgr.requestCode = 0
                    HotSplashManager.register()
                    //重新初始化
                    val splashService = SplashService.get()
                    // If SplashService.get() returns null, no re-init is attempted. On success the
                    // user id and ad user info are restored as after a normal login, and errors
                    // are ignored.
                    splashService?.requestInit("APP进程销毁后重建", object : InitCallback2 {
                        override fun onInitSuccess(initBean: InitBean) {
                            BuglyUtil.setUserId(initBean.userId ?: "")
                            AdManager.setUserInfo2(InitUtil.getUserAuthInfo())
                        }

                        override fun onInitError(error: RequestException) {
                        }
                    })
                }
            }
        }
    }

    override fun onCreate() {
        val splashMr = SplashMR.getInstance()
        Router.register(splashMr.privacyPolicy(), PrivacyPolicyDialog::class.java)
        Router.register(splashMr.privacyPolicyHold(), PrivacyPolicyHoldDialog::class.java)
        Router.register(splashMr.splash(), ColdSplashActivity::class.java)
        Router.register(splashMr.hotSplash(), HotSplashActivity::class.java)
        ServiceRegistry.registerService(SplashService::class.java, SplashMSImpl::class.java)
        // Installed last, after the routes and the SplashService binding exist, since the callback
        // may call SplashService.get().
        LocalActivityMgr.setActivityCreatedCallback(appRestoreCallback)
    }
}
