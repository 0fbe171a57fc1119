/*
 * Registers the JavaScript bridge classes used by web pages and brings up the X5 browser core.
 * initWebView, initExternalWebView and releaseWebView add or remove bridge classes in
 * JsInterfaceRegistry. initWebView also queues removal of stale per-process WebView folders.
 * initX5Core either pre-initializes an already authorized core or downloads one, after which
 * X5AuthCallback and X5PreInitCallback continue the chain. Each step records its stage in
 * x5CoreState, from 0 for idle up to 7 for core ready.
 */
package com.dz.business.web

import android.content.Context
import android.os.Build
import com.dz.business.base.data.AppSettings
import com.dz.business.base.ui.web.jsinterface.JsInterfaceRegistry
import com.dz.business.base.ui.web.jsinterface.PageJsInterface
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.web.jsh.AppJsInterface
import com.dz.business.web.jsh.DeviceJsInterface
import com.dz.business.web.jsh.NetworkJSH
import com.dz.business.web.jsh.PayJsInterface
import com.dz.business.web.jsh.ShareJsInterface
import com.dz.business.web.jsh.StorageJsInterface
import com.dz.business.web.jsh.WebJsInterface
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsFramework
import com.tencent.smtt.sdk.X5Downloader
import com.tencent.smtt.utils.AppUtil

/** X5内核状态 (kept beside initX5Core, which drives it; WebMSImpl reads it) */
@Volatile
var x5CoreState: Int = 0

/**
 * Undoes initWebView's registrations, matching unregister to the eagerly registered classes and
 * unregisterLazy to the lazy ones; the two classes added by initExternalWebView stay registered.
 */
internal fun releaseWebView() {
    LogUtil.logDebug("StartUp", "releaseWebView start")
    JsInterfaceRegistry.instance().unregister(PageJsInterface::class.java)
    JsInterfaceRegistry.instance().unregister(WebJsInterface::class.java)
    JsInterfaceRegistry.instance().unregisterLazy(DeviceJsInterface::class.java)
    JsInterfaceRegistry.instance().unregisterLazy(ShareJsInterface::class.java)
    JsInterfaceRegistry.instance().unregisterLazy(NetworkJSH::class.java)
    JsInterfaceRegistry.instance().unregisterLazy(PayJsInterface::class.java)
    LogUtil.logDebug("StartUp", "releaseWebView complete. Thread:" + Thread.currentThread().name)
}

internal fun initWebView() {
    LogUtil.logDebug("StartUp", "initWebView start")
    val start = System.currentTimeMillis()
    JsInterfaceRegistry.instance().register(PageJsInterface::class.java)
    JsInterfaceRegistry.instance().register(WebJsInterface::class.java)
    JsInterfaceRegistry.instance().registerLazy(DeviceJsInterface::class.java)
    JsInterfaceRegistry.instance().registerLazy(ShareJsInterface::class.java)
    JsInterfaceRegistry.instance().registerLazy(NetworkJSH::class.java)
    JsInterfaceRegistry.instance().registerLazy(PayJsInterface::class.java)
    cleanOldPidDirectories(AppModule.getApplication())
    val end = System.currentTimeMillis()
    LogUtil.logDebug("StartUp_Consume",
            "initWebView 耗时:" + (end - start) + ". Thread:" + Thread.currentThread().name)
}

internal fun initExternalWebView() {
    LogUtil.logDebug("StartUp", "initExternalWebView start")
    val start = System.currentTimeMillis()
    JsInterfaceRegistry.instance().register(StorageJsInterface::class.java)
    JsInterfaceRegistry.instance().register(AppJsInterface::class.java)
    val end = System.currentTimeMillis()
    LogUtil.logDebug("StartUp_Consume",
            "initExternalWebView 耗时:" + (end - start) + ". Thread:" + Thread.currentThread().name)
}

/**
 * 清理 webview 的 app_webview_process_<PID> 和 app_webview_fallback_<PID> 缓存文件夹。
 */
internal fun cleanOldPidDirectories(context: Context) {
    // 仅在 Android 9+ 上处理
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return

    // The scan is wrapped in runCatching, so an error while listing or deleting is swallowed and
    // no exception escapes the task.
    TaskManager.execute {
        runCatching {
            val dataDir = context.dataDir
            // listFiles returns null when the directory cannot be read; the scan then ends with
            // nothing deleted.
            val list = dataDir.listFiles() ?: return@runCatching

            for (f in list) {
                if (!f.isDirectory) continue

                val name = f.name
                // Any folder with the fallback prefix matches, but a process folder matches only
                // when the rest of its name is digits: app_webview_process_4711 is deleted and
                // app_webview_process_main is kept. A bare app_webview_process_ also matches,
                // because all on an empty string is true.
                val isOldPidDir =
                        name.startsWith("app_webview_fallback_") ||
                                (name.startsWith("app_webview_process_") &&
                                        name.removePrefix("app_webview_process_")
                                                .all { it.isDigit() })

                if (isOldPidDir) {
                    // 仅删除目录，递归删除
                    f.deleteRecursively()
                }
            }
        }
    }
}

/**
 * 设置并且初始化X5内核。
 */
internal fun initX5Core(context: Context) {
    // Any state above zero, including the failure states 3 and 5, returns here. Within one
    // process, only the first call that gets past the key check starts any work.
    if (x5CoreState > 0) {
        LogUtil.logDebug("X5Init", "X5内核已初始化或正在初始化，跳过X5内核初始化")
        return
    }
    val appSettings = AppSettings.instance
    val key: String = appSettings.licenseKey
    var version = appSettings.x5Version64
    var url = appSettings.x5CoreUrl64
    if (!AppUtil.is64BitImpl()) {
        // 32位设备使用32位的X5内核配置。
        LogUtil.logDebug("X5Init", "32位设备，使用32位X5内核配置")
        version = appSettings.x5Version32
        url = appSettings.x5CoreUrl32
    }
    // The key is checked before the state is changed, so an empty key leaves x5CoreState at 0 and
    // a later call can try again.
    if (key.isEmpty()) {
        LogUtil.logError("X5Init", "X5内核授权Key为空，跳过X5内核初始化")
        return
    }
    x5CoreState = 1
    val map = HashMap<String, Any>()
    map["multi_process_type_default"] = 1
    QbSdk.initTbsSettings(map)
    TbsFramework.setUp(context, key)
    QbSdk.usePrivateCDN(QbSdk.PrivateCDNMode.STANDARD_IMPL)
    val map2 = HashMap<String, Any>()
    map2["use_private_classloader"] = true
    map2["use_speedy_classloader"] = true
    map2["use_dexloader_service"] = true
    QbSdk.initTbsSettings(map2)
    QbSdk.setDownloadWithoutWifi(appSettings.downloadWithCellular)

    val tbsCallback = X5PreInitCallback("X5Init")
    // fontSizeIndex holds the version saved by X5AuthCallback after authorization. A stored 5 with
    // a configured 5, or a stored 5 with a configured 0, pre-initializes directly. A stored 5 with
    // a configured 6, or a stored 0, takes the download branch.
    if (appSettings.fontSizeIndex > 0 && (version <= 0 || appSettings.fontSizeIndex == version)) {
        // 已经下载完成 直接初始化
        QbSdk.preInit(context, tbsCallback)
    } else {
        //下载x5内核
        if (version <= 0 || url.isEmpty()) {
            // Reached when the direct branch was not taken and the version is not positive or the
            // URL is empty; x5CoreState is left at 1, so later calls also return early.
            LogUtil.logError("X5Init", "X5内核版本或下载地址异常，跳过X5内核下载")
            return
        }

        // Each progress report sets state 2, a failure sets 3 and sends an error event, and
        // completion sets 4 and then requests authorization.
        val downloader = object : X5Downloader(AppModule.getApplication()) {
            override fun onProgress(progress: Int) {
                LogUtil.logDebug("X5Init", "X5内核下载中... $progress%")
                x5CoreState = 2
            }

            override fun onFailed(errorCode: Int, msg: String) {
                LogUtil.logError("X5Init",
                        "X5内核下载失败: code:"
                                + errorCode
                                + ", msg:"
                                + msg)
                DzTrackEvents.instance()
                        .error()
                        .errorType("x5")
                        .message("X5内核下载失败: code=$errorCode, msg=$msg, version=$version, url=$url")
                        .track()
                x5CoreState = 3
            }

            override fun onFinished() {
                x5CoreState = 4
                LogUtil.logDebug("X5Init", "X5内核下载完成")
                DzTrackEvents.instance().error().errorType("x5").message("X5内核下载完成: version=$version, url=$url").track()

                // The configured version is passed on so X5AuthCallback can save it, letting the
                // next launch take the direct pre-init branch above.
                TbsFramework.authenticateX5(true,
                        X5AuthCallback(version, "X5Init", context, tbsCallback))
            }
        }
        downloader.setTargetX5Version(version)
        downloader.setDownloadUrl(url)
        LogUtil.logDebug("X5Init", "X5内核开始下载")
        DzTrackEvents.instance().error().errorType("x5").message("X5内核开始下载: version=$version, url=$url").track()

        downloader.startDownload()
    }
}
