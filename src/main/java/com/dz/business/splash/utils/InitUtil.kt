package com.dz.business.splash.utils

import android.os.Handler
import android.os.Looper
import com.dz.business.base.BBaseMC
import com.dz.business.base.ad.AdManager
import com.dz.business.base.data.AppSettings
import com.dz.business.base.dialog.DialogService
import com.dz.business.base.home.HomeService
import com.dz.business.base.network.CommonConfigRequest
import com.dz.business.base.notification.NotificationService
import com.dz.business.base.operation.OperationService
import com.dz.business.base.splash.InitCallback2
import com.dz.business.base.splash.data.InitBean
import com.dz.business.base.teen.TeenModeService
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.OaidUtil
import com.dz.business.base.video.VideoService
import com.dz.business.splash.R
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.welfare.WelfareMS
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.RequestException
import com.dz.platform.ad.data.AdUserInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AppEvents

/**
 * The user init (interface 1103) and what the start needs around it: one request at a time, run
 * off the main thread (doInitRequest), the user id it hands out, and the user info for the ads.
 */
object InitUtil {
    private val requesting = AtomicBoolean(false)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var loading = false

    internal fun requestingFlag(): AtomicBoolean = requesting

    /** Callers whose init came while another was under way: they are told that one's result. */
    private val waiting = CopyOnWriteArrayList<InitCallback2>()

    /**
     * Runs the 1103 init of requestType (1 cold start, 2 hot start) for scene. A request already
     * under way sends no second one unless force is set: its result goes to this callback too.
     */
    fun requestUserInit(requestType: Int, scene: String?, callback: InitCallback2?, force: Boolean = false) {
        if (!requesting.compareAndSet(false, true) && !force) {
            logSceneEvent(scene ?: "", "1103 already running")
            callback?.let { waiting.add(it) }
            return
        }
        requesting.set(true)
        SplashProtocolStore.requesting = true
        scope.launch { doInitRequest(requestType, scene ?: "", withWaiting(callback)) }
    }

    private fun withWaiting(callback: InitCallback2?) = object : InitCallback2 {
        override fun onInitSuccess(bean: InitBean) {
            callback?.onInitSuccess(bean)
            takeWaiting().forEach { it.onInitSuccess(bean) }
        }

        override fun onInitError(error: RequestException) {
            callback?.onInitError(error)
            takeWaiting().forEach { it.onInitError(error) }
        }
    }

    private fun takeWaiting(): List<InitCallback2> = waiting.toList().also { waiting.removeAll(it) }

    /** The user as the ad SDKs know it. */
    fun getUserAuthInfo(): AdUserInfoBean = AdUserInfoBean().apply {
        val setting = AppSettings
        user_id = setting.getUid()
        rel_uid = setting.getUid()
        nickname = setting.getNickName()
        avatar_url = setting.getAvatarUrl()
        oaid = OaidUtil.getOaid()
        channel = CommInfoUtil.getChannelCode()
        installTime = CommInfoUtil.getInstallTime()
        regTime = setting.getRegTime()
        chTime = setting.getChTime()
        nct = setting.getNct()
    }

    /** Asks the server for the common config again (1150), for source, and hands it on. */
    fun refreshConfig(source: String) {
        LogUtil.logDebug("splash", "refreshConfig source=$source")
        val request = CommonConfigRequest().withCommonParams()
        request.tag = "1150"
        val config = request.requestSync().data?.data ?: return
        // Handed on on the main thread: an uncaught exception on a worker thread ends the process.
        Handler(Looper.getMainLooper()).post {
            OperationService.getInstance()?.updateConfig(config)
            NotificationService.getInstance()?.updateConfig(config)
            WelfareMS.get()?.updateCommonConfig(true, config)
            VideoService.getInstance()?.updateCommonConfig(true, config)
            AdManager.get()?.applyCommonConfig(true, config)
            HomeService.get()?.onConfigLoaded(true, config)
            DialogService.get()?.saveConfig(config)
            TeenModeService.instance?.applyConfig(config.teenConfig, true)
            config.transLaunchFroms?.let { TransLaunchFromStore.saveTransLaunchFrom(it) }
            BBaseMC.coldStartTime = config.coldStartTime // the minutes away after which a hot start is a cold one (HotSplashManager)
            AppEvents.get().observeConfig().post(config)
        }
    }

    /** The line at the foot of the splash: the app's name. */
    fun getCopyrightText(): String =
        AppModule.getResources().getString(R.string.splash_copyright, AppModule.getAppName())

    /** After consent: the work the start put off until then (the device ids). */
    fun initDeferredTasks() {
        initUtdid()
        OaidUtil.getOaid()
    }

    /** This install's device id (utdid), made once. */
    fun initUtdid() {
        if (AppSettings.dataKey029.isEmpty()) {
            AppSettings.dataKey029 = UUID.randomUUID().toString()
        }
    }

    /** The splash's own init once its ad is requested: the device id, if consent is given. */
    fun initialize() {
        if (SplashProtocolStore.isPrivacyAgreed()) initUtdid()
    }

    internal fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }
}

internal fun requestingFlag(): AtomicBoolean = InitUtil.requestingFlag()

internal fun logSceneEvent(scene: String, message: String) {
    LogUtil.logDebug("splash", "1103[$scene] $message")
}

/** Keeps what 1103 hands out: the user id that every later request sends. */
internal fun applyInitBean(bean: InitBean, requestType: Int) {
    bean.userId?.takeIf { it.isNotEmpty() }?.let { AppSettings.uid = it }
}

internal fun applyExtras(bean: InitBean, requestType: Int) {
    logSceneEvent(if (requestType == 1) "cold_splash" else "hot_splash", "user ${bean.userId}")
}

internal fun reportScene(scene: String) {
    logSceneEvent(scene, "reported")
}

internal fun afterColdStart() {
    logSceneEvent("cold_splash", "cold start done")
}

internal fun setLoading(isColdStart: Boolean) {
    InitUtil.setLoading(isColdStart)
}

internal fun postParams(params: Map<String, Any>) {
    LogUtil.logDebug("splash", "1103 params $params")
}
