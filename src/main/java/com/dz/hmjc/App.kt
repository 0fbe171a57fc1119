/*
 * Application entry point that brings the app up in a fixed order: attachBaseContext starts a
 * performance monitor and attaches modules, then onCreate initialises tracing, support and
 * business modules, and background services. Startup timestamps in SpeedUtil are written through
 * runGuardedStartup, which reads two multi-process flags from shared preferences to decide whether
 * the normal stamping action may run in this process. The business initializer runs only in the
 * main process, and the ad SDK and network configuration also need the stored privacy agreement.
 * onCreate ends with main-looper timing logs in debuggable builds, WorkManager setup, an error
 * callback and the ad cache.
 */
package com.dz.hmjc

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dhw.mja.R
import com.dz.business.AppInitializer
import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.quality.api.NetworkConfigMS
import com.dz.business.base.splash.SplashDrawableHolder
import com.dz.business.base.utils.HmHiveSDK
import com.dz.business.flutter.FlutterActivityLifecycleCallbacks
import com.dz.business.personal.util.PersonalDataCleaner
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.initAdSdk
import com.dz.business.track.base.TrackEventBuilder
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.utis.ColdStartTrace
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ProcessNameUtil
import com.dz.foundation.base.utils.ProcessUtils
import com.dz.foundation.base.utils.monitor.MonitorEvent
import com.dz.foundation.base.utils.monitor.PageMonitorManager
import com.dz.foundation.ui.theme.ThemeApplier
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.theme.ThemeMode
import com.dz.platform.ad.cache.AdVoMemCache
import com.dz.support.AppSupport
import com.dz.support.monitor.MonitorManager
import com.networkbench.agent.impl.NBSAppAgent
import com.networkbench.agent.impl.data.AnomalousData
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.therouter.TheRouter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

@NBSInstrumented
class App : Application() {

    /**
     * Created when the Application object is constructed, so it already exists when
     * attachBaseContext calls start() and records the first mark; onCreate adds the second mark.
     */
    private val perfMonitor: MonitorEvent = PageMonitorManager.createMonitor("")

    override fun attachBaseContext(base: Context) {
        // The begin/end instrumentation calls bracket the whole method so the agent times
        // everything between them; new work belongs inside the pair.
        NBSAppInstrumentation.attachBaseContextBeginIns(base)

        perfMonitor.start()
        perfMonitor.mark("app_attach")

        super.attachBaseContext(base)
        // Runs after super.attachBaseContext, once this Application has its base context;
        // AppModule receives the same attached instance right after.
        ProcessUtils.setWebViewDataSuffix(this)
        LogUtil.logDebug("AdManager", "---进程启动attachBaseContext---")
        AppModule.attachBaseContext(this)
        NBSAppInstrumentation.attachBaseContextEndIns()
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only in System mode does a configuration change alter the effective theme, so only then
        // is the theme refreshed, personal data cleaned and a night-mode event tracked; the
        // current mode is applied on every change.
        if (ThemeHelper.currentMode() == ThemeMode.System) {
            ThemeHelper.refresh()
            PersonalDataCleaner.clean()
            DzTrackEvents.get().nightModeChange().withEventName("").track()
        }
        ThemeApplier.apply(ThemeHelper.currentMode().toMode())
    }

    override fun onCreate() {
        // Paired with applicationCreateEndIns at the end of onCreate, so the agent measures the
        // full method.
        NBSAppInstrumentation.applicationCreateBeginIns()
        perfMonitor.mark("app_create")

        super.onCreate()

        // ColdStartTrace 初始化
        ColdStartTrace.init(this)

        // Each guarded block stamps one SpeedUtil field. If the normal action ran, the fallback
        // sees a non-zero value and does nothing; if it was skipped, the fallback stamps the field
        // only while it is still 0, so the fallback never overwrites a value.
        runGuardedStartup(this, {
            SpeedUtil.switchTime = System.currentTimeMillis()
            ColdStartTrace.logStage("App.attachBaseContext [T0基准]")
        }) {
            if (SpeedUtil.switchTime == 0L) {
                SpeedUtil.switchTime = System.currentTimeMillis()
                ColdStartTrace.logStage("App.attachBaseContext [T0基准]")
            }
        }

        runGuardedStartup(this, {
            SpeedUtil.resumeTime = System.currentTimeMillis()
            ColdStartTrace.logStage("App.onCreate入口")
        }) {
            if (SpeedUtil.resumeTime == 0L) {
                SpeedUtil.resumeTime = System.currentTimeMillis()
                ColdStartTrace.logStage("App.onCreate入口")
            }
        }
        LogUtil.logDebug("StartUp", "App onCreate")
        MonitorManager.getInstance().start()

        runGuardedStartup(this, {
            SpeedUtil.pageLoadTime = System.currentTimeMillis()
            ColdStartTrace.logStage("")
        }) {
            if (SpeedUtil.pageLoadTime == 0L) {
                SpeedUtil.pageLoadTime = System.currentTimeMillis()
                ColdStartTrace.logStage("")
            }
        }
        AppSupport.init(this)
        SplashDrawableHolder
            .setSplashDrawable(ContextCompat.getDrawable(this, R.drawable.splash_bg_shape))

        AppSupport.setBuildType("release")

        runGuardedStartup(this, {
            SpeedUtil.videoStartTime = System.currentTimeMillis()
            ColdStartTrace.logStage("")
        }) {
            if (SpeedUtil.videoStartTime == 0L) {
                SpeedUtil.videoStartTime = System.currentTimeMillis()
                ColdStartTrace.logStage("")
            }
        }
        // Main-process-only work; the timestamps between its steps separate the time spent in
        // default support setup from the time spent in AppInitializer.
        if (AppModule.isMainProcess()) {
            SpeedUtil.videoLoadTime = System.currentTimeMillis()
            ColdStartTrace.logStage("主进程判断完成")

            AppSupport.initDefault()
            SpeedUtil.bufferTime = System.currentTimeMillis()
            ColdStartTrace.logStage("")
            AppInitializer.init(this)

            SpeedUtil.lastFrameTime = System.currentTimeMillis()
            ColdStartTrace.logStage("")
        }
        // Unlike the block above, this SDK init and the lifecycle callback registration run in
        // every process.
        HmHiveSDK.init()

        runGuardedStartup(this, {
            SpeedUtil.playStartTime = System.currentTimeMillis()
            ColdStartTrace.logStage("")
        }) {
            if (SpeedUtil.playStartTime == 0L) {
                SpeedUtil.playStartTime = System.currentTimeMillis()
                ColdStartTrace.logStage("")
            }
        }

        registerActivityLifecycleCallbacks(FlutterActivityLifecycleCallbacks())

        // The protocol task, ad SDK and network configuration start here only when the privacy
        // agreement is stored and this is the main process; otherwise none of them runs in
        // onCreate.
        if (SplashProtocolStore.isPrivacyAgreed() && AppModule.isMainProcess()) {
            TheRouter.runTask("onAgreeProtocol")
            initAdSdk(this)
            NetworkConfigMS.get().init()
        }
        setupMainLooperLogging()

        // 记录 Application onCreate 完成时间
        runGuardedStartup(this, {
            SpeedUtil.pauseTime = System.currentTimeMillis()
            ColdStartTrace.logStage("App.onCreate完成")
        }) {
            if (SpeedUtil.pauseTime == 0L) {
                SpeedUtil.pauseTime = System.currentTimeMillis()
                ColdStartTrace.logStage("App.onCreate完成")
            }
        }
        // These run after the final timestamp, so their cost is not counted in the onCreate
        // completion stage.
        initWorkManager()
        registerNbsErrorCallback()
        initAdCache()
        NBSAppInstrumentation.applicationCreateEndIns()
    }
    /**
     * 主线程耗时执行监听
     */
    private fun setupMainLooperLogging() {
        // Message logging is installed only in debuggable builds; the LongRef is a mutable box
        // captured by the lambda so the start time survives from the dispatch line to the finish
        // line.
        if (AppSupport.isDebuggable()) {
            val startTime = Ref.LongRef()
            Looper.getMainLooper().setMessageLogging { s: String ->
                logMainLooperMessage(
                    startTime,
                    s
                )
            }
        }
    }

    /**
     * nbs错误回调
     */
    private fun registerNbsErrorCallback() {
        //NBS错误回调
        NBSAppAgent.setDataTypeCallBack(
            3
        ) { data: AnomalousData ->
            reportNbsError(
                data
            )
        }
    }

    /**
     * cache
     */
    private fun initAdCache() {
        // Runs last in onCreate, after the main-process and privacy-gated setup, and passes the
        // stored settings value straight to the ad memory cache.
        AdVoMemCache.setReady(AppSettings.dataKey105)
    }

    /**
     * Returns true only when both stored flags are true; each defaults to false when absent, so a
     * fresh install returns false. It is read again on every guarded call.
     */
    fun isMultiProcessDataLimited(context: Context): Boolean {
        val sp = context.getSharedPreferences(
            "sp_multi_process",
            MODE_MULTI_PROCESS
        )
        val limitEnable = sp.getBoolean(
            "limitMultiProcessModifyData",
            false
        ) //多进程数据修改受限开关，默认关闭
        val filterAvailable = sp.getBoolean(
            "coldLaunchDirtyDataFilterAvailable",
            false
        ) //冷启动脏数据过滤，默认false，表示关闭
        return limitEnable && filterAvailable
    }

    /**
     * 任务主进程下辅动作是否执行
     */
    private fun runGuardedStartup(
        context: Context,
        normalAction: () -> Unit,
        fallbackAction: () -> Unit
    ) {
        // Decides whether normalAction runs. With the flags off it is true; with them on it is
        // true only when the process name equals the package name, the default main-process name,
        // so a process named like pkg:remote, or one whose name cannot be read, gives false.
        var process = false
        try {
            if (isMultiProcessDataLimited(context)) {
                val pkg = context.getPackageName()
                var curProcess = ProcessNameUtil.getProcessName(context)
                if (curProcess == null) {
                    curProcess = ""
                }
                if (curProcess.isEmpty() || pkg != curProcess) {
                    LogUtil.logDebug(
                        "AdManager",
                        "$curProcess，packageName=$pkg"
                    )
                } else {
                    LogUtil.logDebug("AdManager", "是主进程，正常更新")
                    process = true
                }
            } else {
                process = true
                LogUtil.logDebug("AdManager", "不满足处理条件，默认进行赋值逻辑")
            }
        } catch (e: Throwable) {
            LogUtil.logDebug("AdManager", "")
            e.printStackTrace()
            // 出现异常时仍执行正常动作
            process = true
        }
        if (process) {
            normalAction()
        }
        // The fallback runs whatever was decided above, so every caller's fallback must be
        // harmless after normalAction has run.
        fallbackAction()
    }

    /**
     * WorkManager 初始化
     */
    private fun initWorkManager() {
        try {
            // Five core and five maximum threads with an unbounded queue form a fixed pool: extra
            // work waits in the queue instead of creating threads, so the zero keep-alive has no
            // effect. At most 20 requests are handed to the system scheduler.
            val config = Configuration.Builder()
                .setMaxSchedulerLimit(20) // 限制调度器大小
                .setExecutor(
                    ThreadPoolExecutor(
                        5, 5, // 核心和最大线程数
                        0L, TimeUnit.MILLISECONDS, // 线程存活时间
                        LinkedBlockingQueue<Runnable>() // 队列
                    )
                )
                .build()

            // 初始化 WorkManager
            WorkManager.initialize(this, config)
            // WorkManager can be initialised only once per process; when that has already
            // happened, the exception below is only logged and the existing configuration stays in
            // place.
            LogUtil.logDebug("WorkManager", "WorkManager initialized successfully")
        } catch (e: Exception) {
            // 如果已经由系统自动初始化，会抛出异常
            LogUtil.logInfo("WorkManager", "WorkManager initialization failed: ${e.message}")
        }
    }

    companion object {

        private fun logMainLooperMessage(
            startTime: Ref.LongRef,
            s: String
        ) {
            // The main Looper logs a line starting with ">>>>>" before each dispatched message and
            // one starting with "<<<<<" after it. Example: dispatch at 1000 ms and finish at 1035
            // ms gives 35 > 20, so it is logged; finishing at 1015 ms gives 15 and is skipped.
            if (s.startsWith(">")) {
                startTime.element = System.currentTimeMillis()
            } else if (s.startsWith("<")) {
                val endTick = System.currentTimeMillis()
                if (endTick - startTime.element > 20L) {
                    LogUtil.logDebug(
                        "StartUp",
                        "MainLooper cost: " + (endTick - startTime.element) + "" + s
                    )
                }
            }
        }

        /**
         * NBS 错误回调
         */
        private fun reportNbsError(data: AnomalousData) {
            // A callback with no type is ignored. Otherwise one crash-or-ANR event is tracked with
            // an ErrorType parameter, then the analytics SDK is asked to flush so the queued event
            // is sent at once instead of waiting for its batch.
            val type = data.type
            if (type != null) {
                val errorType = if (type == "Crash") "" else ""
                val trackEvent = DzTrackEvents.get().appCrashOrAnr()
                TrackEventBuilder.addParam(trackEvent, "ErrorType", errorType)
                trackEvent.track()
                val sensorsDataAPI = SensorsDataAPI.sharedInstance()
                sensorsDataAPI.flush()
                LogUtil.logDebug(
                    "NBSAppAgentError",
                    ""
                )
            }
        }
    }
}
