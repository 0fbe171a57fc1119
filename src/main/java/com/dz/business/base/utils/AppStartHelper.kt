/*
 * Works out once per process whether this is the first launch, the first launch after an upgrade,
 * or a later launch, by comparing the stored last launch version code with the installed one.
 * checkAppStart must run before getAppStart or firstLaunchFlag, which both read the cached result.
 * It also stores the current version code so the next process sees this launch.
 */
package com.dz.business.base.utils

import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.module.AppModuleHelper

object AppStartHelper {

    /**
     * Null until checkAppStart runs; after that it never changes for the life of the process.
     */
    private var appStart: AppStart? = null

    /**
     * 是否是第一次启动.
     */
    var firstLaunchFlag = false
        get() = appStart == AppStart.FIRST && field
        set(value) {
            field = value
        }

    /**
     * 检查是否是第一次打开
     */
    fun checkAppStart() {
        if (appStart != null) {
            // 此方法只执行一次
            return
        }
        val versionCode = AppModuleHelper.getAppVersionCode(AppModule.getApplication())
        val appSettings = AppSettings
        // For example, a stored 40 with an installed 42 gives UPDATE; a stored 42 with an
        // installed 42, or a stored value above the installed one, gives SECOND.
        appStart = if (appSettings.lastLaunchVersionCode == -1L) {
            // 第一次打开
            AppStart.FIRST
        } else if (appSettings.lastLaunchVersionCode < versionCode) {
            // 版本更新
            appSettings.featureFlag = false
            AppStart.UPDATE
        } else {
            AppStart.SECOND
        }
        // Written on every path, so a second process start with the same version becomes SECOND.
        appSettings.lastLaunchVersionCode = versionCode
    }

    /**
     * 获取当前的启动模式.
     *
     * @return appStartMode 首次打开,更新后打开,第二次打开 其中一种
     */
    fun getAppStart() = appStart
}
