/*
 * Runs parts of app startup as four separate entry points: channel setup, copying the app channel
 * into AppSettings, UI setup, and OAID loading. None of the functions calls another, and only
 * initUI uses its context. initUI installs a strategy and an adapt listener on the shared
 * AutoSizeConfig singleton. That listener runs later, each time AutoSize adapts an activity, and
 * writes the screen size and density settings into that singleton before converting. initBase,
 * initUI and preloadOaid each log their elapsed time under the StartUp_Consume tag.
 */
package com.dz.business.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.dz.business.base.data.AppSettings
import com.dz.business.base.ui.refresh.RefreshHelper
import com.dz.business.base.utils.ChannelBookHelper
import com.dz.business.base.utils.ChannelHelper
import com.dz.business.base.utils.OaidUtil
import com.dz.foundation.base.utils.ExceptionReporter
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.autosize.AutoSizeStrategy
import com.dz.foundation.ui.utils.WindowAdapter
import com.dz.platform.oaid.OaidHelper
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils

/**
 * 应用启动初始化类，包括：
 * 1. 基础服务初始化
 * 2. 数据服务初始化
 * 3. UI组件初始化
 * 4. OAID预加载
 */
object AppStartup {
    /**
     * 初始化基础组件
     * @param context Context 上下文对象
     */
    fun initBase(context: Context) {
        LogUtil.logDebug("StartUp", "initBase start")
        // When channel init is skipped, the function returns before the channel work, so only the
        // start line above is logged and no timing line.
        if (AppSettings.isChannelInitSkipped()) {
            return
        }
        val tcsStart = System.currentTimeMillis()
        ChannelBookHelper.initChannel()
        LogUtil.logDebug("StartUp_Consume", "ttChannel 耗时:${System.currentTimeMillis() - tcsStart}. Thread:${Thread.currentThread().name}")
    }

    /**
     * 初始化基础数据
     * @param context Context 上下文对象
     */
    fun initData(context: Context) {
        // Copies whatever ChannelHelper reports into AppSettings; nothing here checks the value or
        // whether initBase ran first.
        AppSettings.setAppChannel(ChannelHelper.getAppChannel())
    }

    /**
     * 初始化UI相关组件
     * @param context Context 上下文对象
     */
    fun initUI(context: Context) {
        LogUtil.logDebug("StartUp", "initUI start")
        val startTime = System.currentTimeMillis()
        RefreshHelper.init()
        // With the as? cast, a context that is not an Application, such as an Activity, skips
        // WindowAdapter.init without any error.
        val application = context as? Application
        application?.apply {
            WindowAdapter.init(this)
        }
        // This try only covers installing the strategy and the listener. The listener body runs
        // later, when AutoSize calls it, so exceptions thrown there are not caught by this block.
        try {
            AutoSizeConfig.getInstance().autoAdaptStrategy = AutoSizeStrategy()
            AutoSizeConfig.getInstance().onAdaptListener = object : onAdaptListener {
                override fun onAdaptBefore(target: Any?, activity: Activity) {
                    // 不触发自适应的页面
                    for (e in AutoSizeStrategy.excludedPages()) {
                        // This is a substring match on the fully qualified class name, so an entry
                        // matching any part of the name returns early. In that case the listener
                        // leaves AutoSizeConfig's screen size and density settings untouched for
                        // this activity.
                        if (activity.javaClass.name.contains(e)) {
                            return
                        }
                    }
                    // 小窗模式下不触发自适应
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode) {
                        LogUtil.logDebug("AndroidAutoSize", "小窗下不执行resetAutoSize. initUI")
                        return
                    }
                    // 解决横竖屏切换后 宽高出现反向问题
                    val screenSize: IntArray = ScreenUtils.getScreenSize(activity)
                    // The branches below make the width the shorter side in portrait and the
                    // longer side in landscape, swapping the pair when it arrives the other way
                    // round. For example, portrait with [2400, 1080] gives width 1080 and height
                    // 2400, while landscape with [1080, 2400] gives width 2400 and height 1080.
                    // Any orientation other than portrait takes the else branch.
                    var mScreenWidth: Int = screenSize[0]
                    var mScreenHeight: Int = screenSize[1]
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if(screenSize[1] < screenSize[0]){
                            mScreenWidth = screenSize[1]
                            mScreenHeight = screenSize[0]
                            LogUtil.logDebug("AndroidAutoSize", "resetAutoSize 竖屏修改宽高 ${mScreenWidth} $mScreenHeight")
                        }
                    }else{
                        if(screenSize[0] < screenSize[1]){
                            mScreenWidth = screenSize[1]
                            mScreenHeight = screenSize[0]
                            LogUtil.logDebug("AndroidAutoSize", "resetAutoSize 横屏修改宽高 ${mScreenWidth} $mScreenHeight")
                        }
                    }
                    // These are written to the shared singleton, so they stay in place until the
                    // next adaptation writes them again.
                    AutoSizeConfig.getInstance().screenWidth = mScreenWidth
                    AutoSizeConfig.getInstance().screenHeight = mScreenHeight
                    // Landscape uses the device size and converts density from the height with
                    // 375f as the baseline. Every other orientation, portrait included, turns
                    // isUseDeviceSize off and uses the global conversion.
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        AutoSizeConfig.getInstance().isUseDeviceSize = true
                        AutoSize.autoConvertDensityBaseOnHeight(activity, 375f)
                    } else {
                        AutoSizeConfig.getInstance().isUseDeviceSize = false
                        // A failure in the global conversion is printed and swallowed, so the
                        // callback still returns normally.
                        try {
                            AutoSize.autoConvertDensityOfGlobal(activity!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onAdaptAfter(target: Any?, activity: Activity) {
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        LogUtil.logDebug(
            "StartUp_Consume",
            "ui 耗时:${System.currentTimeMillis() - startTime}. Thread:${Thread.currentThread().name}"
        )
    }

    /**
     * 预加载OAID
     * @param context Context 上下文对象
     */
    fun preloadOaid(context: Context) {
        // runCatching catches any Throwable, including a failure from loadLibrary. The steps after
        // the failing one are then skipped, BBaseMC.coverUrl is not assigned, and the error goes
        // to ExceptionReporter under "initOaid".
        runCatching {
            LogUtil.logDebug("StartUp", "preloadOaId start")
            val oaidCertStart = System.currentTimeMillis()
            System.loadLibrary("msaoaidsec")
            OaidHelper.initOaidCert()
            val coverUrl = OaidUtil.getOaid()
            // The result of OaidUtil.getOaid is stored as it is; no check is made on it here.
            BBaseMC.coverUrl = coverUrl
            LogUtil.logDebug(
                "StartUp_Consume",
                "oaidCert 耗时:${System.currentTimeMillis() - oaidCertStart}. Thread:${Thread.currentThread().name}"
            )
        }.onFailure {
            ExceptionReporter.report("initOaid", it)
        }
    }
}
