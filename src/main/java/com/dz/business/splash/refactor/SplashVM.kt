/*
 * Drives the splash screen from showing to closing. On show it counts the showing and resets
 * priority tasks, then either shows the privacy dialog or, if consent is already stored, goes
 * straight into the agreement flow. The agreement flow makes sure an OAID exists, loading it, the
 * utdid and the stored id on IO threads when it is missing. It then runs handleOaidExist, which
 * starts login, deferred tasks and network config. On close it ends the transition state, reports
 * startup time, runs queued priority tasks and saves a launch record, sharing state through
 * singletons such as AppSettings, SplashComponentRegistry and PriorityTaskManager.
 */
package com.dz.business.splash.refactor

import androidx.lifecycle.viewModelScope
import com.lanvivio.core.provider.DownloadFileProvider
import com.dz.business.base.AppStartup
import com.dz.business.base.BBaseMC
import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.base.experiment.ExperimentService
import com.dz.business.base.network.quality.api.NetworkConfigMS
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.base.teen.TeenModeService
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.OaidUtil
import com.dz.business.base.utils.StoredValueHelper
import com.dz.business.base.vm.BaseVM
import com.dz.business.bridge.util.AppManager
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.initAdSdk
import com.dz.business.splash.initUserLogin
import com.dz.business.splash.refactor.component.privacyAgreement.PrivacyAgreementListener
import com.dz.business.splash.refactor.component.privacyAgreement.PrivacyDialogListener
import com.dz.business.splash.refactor.component.privacyAgreement.PrivacyManager
import com.dz.business.splash.refactor.strategy.ColdLaunchAdPriorityManager
import com.dz.business.splash.utils.HotSplashManager
import com.dz.business.splash.utils.InitUtil
import com.dz.business.splash.utils.SplashReporter
import com.dz.business.splash.utils.SplashUtils
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.business.track.utis.AppStartTracker
import com.dz.business.track.utis.OaidTrackUtils
import com.dz.foundation.base.component.splash.SplashComponentRegistry
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.therouter.TheRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppEvents

/**
 * The two overrides bracket the splash: registerPrivacyListener sets the registry's showing flag
 * to true and resets PriorityTaskManager, and onSplashClose sets the flag to false and calls
 * PriorityTaskManager.executeTask(true).
 */
class SplashVM : BaseVM(), SplashEventListener {
    private val tag = "SplashVM"

    override fun onSplashClose() {
        LogUtil.logDebug(tag, "ViewModel 开屏页关闭！！！！！！")
        SplashReporter.onSplashDismiss()
        // 标记开屏过渡态结束
        SplashComponentRegistry.setState(2)
        SplashComponentRegistry.setShowing(false)

        // The setter is only called when compact mode is off, so an existing true value is never
        // written again.
        if (!AppSettings.instance.compactMode) {
            AppSettings.instance.compactMode = true
        }
        SplashUtils.reportStartupConsume()
        AppEvents.get().observeOnline().post(true)
        PriorityTaskManager.executeTask(true)
        ColdLaunchAdPriorityManager.saveLaunchRecord()
    }

    override fun registerPrivacyListener(splashCallback: PrivacyAgreementListener) {
        LogUtil.logDebug(tag, "onSplashShow")
        SplashReporter.onSplashShown()

        // 标记开屏过渡态开始
        SplashComponentRegistry.setShowing(true)
        AppStartTracker.trackAppStart()
        TeenModeService.service.exitTeenMode()

        // Paired with executeTask(true) in onSplashClose; the reset runs on each show, before
        // either consent branch starts.
        PriorityTaskManager.reset()

        AppSettings.instance.apply {
            // 开屏展示次数，上限1000
            splashShowCount =
                (splashShowCount + 1).coerceAtMost(maximumValue = 1000)
        }
        LogUtil.logDebug(
            tag,
            "检查隐私协议是否已经同意:${SplashProtocolStore.isPrivacyAgreed()}"
        )
        // Both branches end in onAgreePrivacyPolicyNew, except a refusal, which never reaches the
        // OAID, login or network setup below.
        if (!SplashProtocolStore.isPrivacyAgreed()) {
            PrivacyManager.instance.checkPrivacyDialog(object : PrivacyDialogListener {
                override fun onRefuse() {
                    LogUtil.logInfo(tag, "checkPrivacyDialog onRefuse!!")
                    // On refusal the callback hears first, then the download provider is marked
                    // not accepted, then local data is cleared.
                    splashCallback.onPrivacyRejected()
                    DownloadFileProvider.setPrivacyAccepted(
                        false,
                        AppModule.application
                    )
                    // 不同意用户协议，清空数据
                    AppManager.clearLocalData()
                }

                override fun onAgree() {
                    LogUtil.logDebug(tag, "checkPrivacyDialog agree!!")
                    // On agreement the router task and ad SDK init run before the shared agreement
                    // flow, so they come before handleOaidExist and login.
                    TheRouter.runTask("onAgreeProtocol")
                    LogUtil.logDebug(tag, "TheRouter.runTask.........")
                    initAdSdk(AppModule.application)
                    LogUtil.logDebug(tag, "initAdSdk.........")
                    onAgreePrivacyPolicyNew(splashCallback)
                    LogUtil.logDebug(tag, "onAgreePrivacyPolicy.........")

                    // The flag is cleared before tracking, so one setting of autoPlayEnabled
                    // yields at most one "点击启动" page_view.
                    if (BBaseMC.autoPlayEnabled) {
                        BBaseMC.autoPlayEnabled = false
                        //用户点击启动
                        DzTrackEvents.companion.adClose()
                            .hivePv()
                            .eventName("page_view")
                            .omap(
                                OmapNode().apply {
                                    rgts = AppSettings.instance.registerTime()
                                    nowChTime = AppSettings.instance.nowChTime()
                                    is_login = if (CommInfoUtil.isLogin()) 1 else 0
                                    pageName = "点击启动"
                                }
                            )
                            .qmap(
                                QmapNode().apply {
                                    eventType = "page_view"
                                }
                            )
                            .track()
                    }
                }
            })
        } else {
            // Only the already-agreed path clears speedTestRunning; the dialog path leaves it as
            // it is.
            SpeedUtil.speedTestRunning = false
            onAgreePrivacyPolicyNew(splashCallback)
        }
    }

    /**
     * Reached either directly from onAgreePrivacyPolicyNew when a usable OAID exists, or on the
     * Main dispatcher after the IO loading finishes. The callback's onPrivacyAgreed fires after
     * OAID tracking, hot-splash registration and the experiment sync, and before login starts.
     */
    fun handleOaidExist(splashCallback: PrivacyAgreementListener) {
        LogUtil.logDebug(tag, "handleOaidExist....")
        trackOaidByShumeng()
        LogUtil.logDebug(tag, "onAgreePrivacyPolicy after trackOaidByShumeng")

        HotSplashManager.register()
        LogUtil.logDebug(tag, "onAgreePrivacyPolicy after HotSplashManager")
        // The service reference is nullable, so the experiment sync is simply skipped when it is
        // null.
        ExperimentService.service?.syncExperiments()
        LogUtil.logDebug(tag, "onAgreePrivacyPolicy after reqExperiment")
        splashCallback.onPrivacyAgreed()

        initUserLogin("同意隐私协议", splashCallback)
        // Cache deletion and deferred init run inside one task block, in that order.
        TaskManager.launchTask {
            // 删除缓存文件
            SplashUtils.deleteCacheData()
            InitUtil.initDeferredTasks()
        }
        // 接受隐私政策
        DownloadFileProvider.setPrivacyAccepted(
            true,
            AppModule.application
        )

        NetworkConfigMS.get().init()
    }

    /**
     * Performs no check of its own despite its name. Inside coroutineScope both jobs run at the
     * same time on IO, and the function returns only when both finish. A failure in either cancels
     * the other and is rethrown to the caller.
     */
    private suspend fun initUtdidIfNeeded() {
        LogUtil.logDebug(tag, "还没初始化过 utdid")
        coroutineScope {
            val firstInitTask = async(Dispatchers.IO) { // 在IO线程装载子任务
                InitUtil.initUtdid()
            }

            val getUserAgentSyncTask = async(Dispatchers.IO) {
                StoredValueHelper.getOrInitStoredId()
            }

            firstInitTask.await()
            getUserAgentSyncTask.await()

            LogUtil.logInfo(tag, "utdid init completed")
        }
    }

    fun onAgreePrivacyPolicyNew(splashCallback: PrivacyAgreementListener) {
        LogUtil.logDebug(tag, "onAgreePrivacyPolicyNew 触发....")
        SplashComponentRegistry.setPrivacyAgreed(true)
        SplashUtils.trackColdStartPage()
        // Example: an empty OAID, or a non-empty one with oaidEnabled() false, skips the fast path
        // and loads on IO.
        val originOaid = OaidUtil.instance.getOaid()
        OaidTrackUtils.setOaidVersion(originOaid)
        if (originOaid.isNotEmpty() && AppSettings.instance.oaidEnabled()) {
            LogUtil.logInfo(tag, "onAgreePrivacyPolicyNew 本地oaid不为空，直接走后续流程")
            handleOaidExist(splashCallback)
            return
        }
        LogUtil.logDebug(tag, "onAgreePrivacyPolicyNew oaid不存在，准备切线程")
        // Runs in viewModelScope, so if the view model is cleared first, the job is cancelled and
        // handleOaidExist is not reached.
        viewModelScope.launch(Dispatchers.IO) {
            LogUtil.logDebug(tag, "onAgreePrivacyPolicyNew 切子线程初始化 oaid")
            AppStartup.preloadOaid(AppModule.application)
            OaidTrackUtils.setOaidLimited(AppSettings.instance.oaidEnabled())
            // A utdid or stored-id failure is only logged, so the flow still reaches
            // handleOaidExist.
            val result = runCatching {
                initUtdidIfNeeded()
            }
            result.exceptionOrNull()?.let { th ->
                LogUtil.logError(tag, "initUtdidIfNeeded 执行失败，异常信息=${th.message}")
            }
            LogUtil.logDebug(tag, "onAgreePrivacyPolicyNew 准备切主线程")
            // Switches back to Main so handleOaidExist and the callback run there after the IO
            // work.
            withContext(Dispatchers.Main) {
                LogUtil.logDebug(tag, "onAgreePrivacyPolicyNew 已经切到主线程")
                handleOaidExist(splashCallback)
            }
        }
    }

    /**
     * Exceptions are caught and logged, so handleOaidExist always continues to
     * HotSplashManager.register afterwards.
     */
    fun trackOaidByShumeng() {
        try {
            val oaid = OaidUtil.instance.getShumengOaid()
            OaidTrackUtils.setReferrer(oaid)
            // Any value other than "OAID_DEFAULT", null included, is sent as an error-type event,
            // with null written as the text "null".
            if (oaid != "OAID_DEFAULT") {
                DzTrackEvents.companion.adClose()
                    .error()
                    .setTitle("获取oaid")
                    .setContent(oaid ?: "null")
                    .track()
            }
            LogUtil.logInfo(tag, "trackOaidByShumeng oaid = $oaid")
        } catch (e: Exception) {
            LogUtil.logError(tag, "trackOaidByShumeng exception = ${e.message}")
        }
    }
}
