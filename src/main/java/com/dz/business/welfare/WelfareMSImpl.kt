/*
 * Sets up the welfare module, manages the offline welfare page package, takes in the common
 * config, and passes the remaining calls to the sign-in, reward, floating-widget and task-report
 * managers. updateCommonConfig is the main entry point. It stores task and switch settings in
 * WelfareKV, then calls downloadOfflineResource with the config's URL, version and token, and
 * keeps those values so stop() can retry. A downloaded zip is unzipped into
 * filesDir/webview/<version>. handleUnzipSuccess then records the version in
 * AppSettings.dataKey055, points WelfareKV.welfareNativeUrl at the unzipped files and prunes the
 * other version entries. saveMedia runs the same unzip-and-record steps for a user-picked zip
 * under the fixed version 9999. The volatile isDownloading flag blocks overlapping downloads, and
 * welfareNativeUrl is changed under WelfareNativeManager.lock's write lock.
 */
package com.dz.business.welfare

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.WelfarePlayingReadTask
import com.dz.business.base.download.DownloadService2
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.utils.ZipUtil
import com.dz.business.base.web.WebService
import com.dz.business.base.welfare.WelfareEvents
import com.dz.business.base.welfare.WelfareService
import com.dz.business.base.welfare.widget.FloatWidgetListener
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.welfare.data.WelfareKV
import com.dz.business.welfare.floatting.FloattingManager
import com.dz.business.welfare.interfaces.WelfareTaskCallback
import com.dz.business.welfare.local.WelfareNativeManager
import com.dz.business.welfare.report.TaskReportManager
import com.dz.business.welfare.reward.WelfareCompManager
import com.dz.business.welfare.signin.SignInManager
import com.dz.foundation.base.data.kv.KvStore
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.CacheFileUtil
import com.dz.foundation.base.utils.LogUtil
import unnamed.AppEvents
import java.io.File
import kotlin.concurrent.withLock

/**
 * <p>福利 模块 服务 实现类</p>
 */
class WelfareMSImpl : WelfareMS, WelfareService {

    /**
     * Set before a download starts. It is cleared by the already-downloaded early return,
     * onFailed, unzip success and unzip failure, and also by saveMedia and reset. While it is
     * true, further calls to downloadOfflineResource return at once.
     */
    @Volatile
    private var isDownloading = false

    override fun init() {
        SignInManager.init()
        WelfareCompManager.init()
    }

    /**
     * Downloads the package zip for a version and unzips it. Null or empty input and repeated
     * requests are dropped before any network call. cachedVersion is passed along as the in-use
     * version; when it is unset it becomes the string "null", since toString on a null Int? gives
     * that.
     */
    fun downloadOfflineResource(url: String?, version: Int?, downToken: String?) {
        val version2 = version.toString()
        val packageVersion = cachedVersion.toString()
        val dataKey055 = AppSettings.dataKey055
        // The token is masked as *** whenever it has content; a null or empty token is printed as
        // it is.
        LogUtil.logInfo(
            "WelfareNativeManager",
            "福利页下载离线资源: url=$url, version=$version2, downToken=${if (downToken.isNullOrEmpty()) downToken else "***"}, 当前使用版本=$packageVersion, 已下载版本=$dataKey055, isDownload=${isDownloading}"
        )
        if (version == null) {
            LogUtil.logDebug("WelfareNativeManager", "最新版本为空，version=$version")
            return
        }
        if (url == null || url.length == 0) {
            LogUtil.logDebug("WelfareNativeManager", "下载地址为空，url=$url")
            return
        }
        // A second config that arrives while a zip is still downloading or unzipping is ignored,
        // not queued.
        if (isDownloading) {
            LogUtil.logDebug("WelfareNativeManager", "正在下载中，不允许重复下载")
            return
        }
        // Per-version target directory: for example, version 12 gives <filesDir>/webview/12, under
        // the same root as webviewDirectory.
        val absolutePath =
            AppModule.getApplication().getFilesDir().getAbsolutePath() + File.separator + "webview" + File.separator + version
        // The flag is raised before the already-downloaded check, so that branch has to clear it
        // again before returning.
        isDownloading = true
        // Skips the download when this version is already recorded as downloaded and its zip is
        // still on disk, e.g. dataKey055 = 12 and webview/12/12.zip present. If the zip is gone,
        // the same version is fetched again.
        if (version == AppSettings.dataKey055 && File("$absolutePath/$version.zip").exists()) {
            LogUtil.logDebug("WelfareNativeManager", "要下载的资源已下载")
            isDownloading = false
            return
        }
        // Arguments in order: root directory, url, token, version string, zip file name, and the
        // in-use version string.
        DownloadService2.getInstance()?.startDownload(
            webviewDirectory,
            url,
            downToken,
            version.toString(),
            "${version}.zip",
            packageVersion,
            object : DownloadService2.DownloadCallback {
                override fun onStart() {
                    LogUtil.logDebug("WelfareNativeManager", "开始下载福利中心资源")
                    DzTrackEvents.get().error().module("福利中心资源").message("开始下载").track()
                }


                // Leaves isDownloading set; the flag is cleared by onSuccess's unzip callbacks or
                // by onFailed.
                override fun onFinished() {
                    LogUtil.logDebug("WelfareNativeManager", "福利中心资源下载已开始")
                }

                // Unzips into the per-version directory computed above; the two callbacks finish
                // the attempt and clear the flag.
                override fun onSuccess(fileName: String, filePath: String) {
                    LogUtil.logInfo(
                        "WelfareNativeManager",
                        "福利中心资源下载完成 开始解压缩 fileName==$fileName   filePath==$filePath  destDirectory==$absolutePath"
                    )
                    ZipUtil.unzip(
                        filePath,
                        absolutePath,
                        { unzipPath: String? -> handleUnzipSuccess(filePath, version, unzipPath) },
                        { handleUnzipFailure(fileName) })
                }

                override fun onFailed(error: String) {
                    LogUtil.logInfo("WelfareNativeManager", "福利中心资源错误  error==$error")
                    // Clearing the flag lets a later config or stop() try the same version again.
                    isDownloading = false
                    DzTrackEvents.get().error().module("福利中心资源").message("下载失败：$error").track()
                }
            })
    }

    /**
     * Once cachedMallName holds "", it is no longer null, so an empty tab value also stays cached
     * and this keeps returning false.
     */
    override fun isEnabled(): Boolean {
        // Read once per process. Later writes to WelfareKV.shoppingTab from updateCommonConfig are
        // not picked up here.
        if (cachedMallName == null) {
            cachedMallName = WelfareKV.shoppingTab
        }
        return !cachedMallName.isNullOrEmpty()
    }

    override fun start() {
        WelfareCompManager.start()
    }

    /**
     * Repeats the last download requested by updateCommonConfig, using the parameters saved in the
     * companion. The duplicate and already-downloaded checks in downloadOfflineResource still
     * apply, and nothing happens before a config has supplied both a URL and a version.
     */
    override fun stop() {
        val url = downloadUrl
        val version = downloadVersion
        val token = downloadToken

        LogUtil.logInfo(
            "WelfareNativeManager",
            "触发重新下载离线资源：url=$url, version=$version"
        )

        if (url.isNullOrEmpty() || version == null) {
            LogUtil.logInfo(
                "WelfareNativeManager",
                "上次下载参数为空，无法重新下载"
            )
            return
        }
        downloadOfflineResource(url, version, token)
    }

    override fun refresh() {
        SignInManager.refresh(null)
    }

    override fun isReady(): Boolean {
        return WelfareCompManager.isReady()
    }

    /**
     * Imports a user-picked zip as the local package under the fixed version 9999. It copies the
     * Uri's bytes to webview/9999/9999.zip, unzips them beside it and switches the page to the
     * result. The callback is called from inside the launched task with success or a failure
     * message.
     */
    override fun saveMedia(uri: Uri, context: Context, callback: (Boolean, String) -> Unit) {
        val destDir = File(webviewDirectory, 9999.toString())
        val zipDest = File(destDir, "${9999}.zip")
        val importVersion = 9999
        TaskManager.launch {
            try {
                destDir.mkdirs()
                // If openInputStream returns null, the elvis branch reports failure and leaves the
                // task; a thrown exception is caught below with the same result.
                context.contentResolver.openInputStream(uri)?.use { input ->
                    zipDest.outputStream().use { output -> input.copyTo(output) }
                }
                    ?: run {
                        callback.invoke(false, "无法读取文件")
                        return@launch
                    }
            } catch (e: Exception) {
                LogUtil.logErrorWithThrowable("WelfareNativeManager", "导入离线资源：复制zip失败", e)
                callback.invoke(false, "复制文件失败：${e.message}")
                return@launch
            }

            ZipUtil.unzip(zipDest.absolutePath, destDir.absolutePath, { unzipPath ->
                WelfareNativeManager.lock.writeLock().withLock {
                    AppSettings.dataKey055 = importVersion
                    // Falls back to the destination directory when the unzip callback gives no
                    // path.
                    val finalPath = unzipPath ?: destDir.absolutePath
                    WelfareKV.welfareNativeUrl = finalPath
                    WelfareKV.nativeMatchStrategy = true
                    setCachedVersion(null)
                    isDownloading = false
                }
                // Runs after the lock is released. Because cachedVersion is already cleared, the
                // names passed to keep are "null" and "9999".
                deleteStaleFiles(importVersion)
                LogUtil.logInfo(
                    "WelfareNativeManager",
                    "导入离线资源成功，路径=$unzipPath"
                )
                callback.invoke(true, "导入成功，重新进入福利页生效")
            }, {
                isDownloading = false
                LogUtil.logError(
                    "WelfareNativeManager",
                    "导入离线资源：解压失败"
                )
                callback.invoke(false, "解压失败，请确认文件格式正确")
            })
        }
    }

    /**
     * Delegates to WelfareNativeManager.resolveResourcePath, the same lookup as
     * getLocalResourcePath in the companion.
     */
    override fun getToken(): String {
        return WelfareNativeManager.resolveResourcePath()
    }

    /**
     * Finishes a successful download: records the version as downloaded, points the page at
     * unzipPath and prunes the other versions.
     */
    fun handleUnzipSuccess(zipPath: String?, version: Int, unzipPath: String?) {
        LogUtil.logInfo(
            "WelfareNativeManager",
            "福利页离线资源解压成功:压缩包路径=$zipPath, 解压后路径=$unzipPath"
        )
        AppSettings.dataKey055 = version
        WelfareNativeManager.lock.writeLock().withLock {
            // With a null unzipPath, the previous welfareNativeUrl is kept.
            if (unzipPath != null) {
                WelfareKV.welfareNativeUrl = unzipPath
            }
            // Keeps the cachedVersion and new version entries, following the names passed in
            // deleteStaleFiles.
            deleteStaleFiles(version)
            isDownloading = false
            DzTrackEvents.get().error().module("福利中心资源").message("解压成功." + unzipPath).track()
        }
    }

    /**
     * Only clears the flag and reports the failure. dataKey055 is left unchanged, so the next
     * config call downloads this version again.
     */
    fun handleUnzipFailure(fileName: String?) {
        LogUtil.logInfo("WelfareNativeManager", "福利中心资源解压失败  fileName==$fileName")
        isDownloading = false
        DzTrackEvents.get().error().module("福利中心资源").message("解压失败.$fileName").track()
    }

    /**
     * Asks CacheFileUtil to remove entries under webviewDirectory except the two names given.
     * cachedVersion is passed as a string even when null ("null"), while a null upVersion stays
     * null; reset passes null for both.
     */
    fun deleteStaleFiles(upVersion: Int?) {
        LogUtil.logInfo(
            "WelfareNativeManager",
            "福利页离线资源：删除除${cachedVersion}" +
                    " 与  ${upVersion}  目录外的所有文件"
        )
        CacheFileUtil.removeStaleFiles(
            webviewDirectory,
            cachedVersion.toString(),
            upVersion?.toString()
        )
    }

    override fun addWelfareWidget(
        position: String, activity: Activity, listener: FloatWidgetListener?,
        attachToRoot: Boolean, offsetX: Int, offsetY: Int
    ) {
        FloattingManager.addWidget(position, activity, listener, attachToRoot, offsetX, offsetY)
    }

    /**
     * Returns resolveWelfareUrl's result: the configured address or the built-in default.
     */
    override fun getTitle(): String {
        return resolveWelfareUrl()
    }

    override fun getCount(): Int {
        return WelfareNativeManager.packageVersion
    }

    override fun setTaskCount(type: Int) {
        WelfareKV.testPackageVersion = (type)
    }

    override fun setVolume(progress: Double) {
        return WelfareCompManager.setVolume(progress)
    }

    override fun setMuted(muted: Boolean) {
        return WelfareCompManager.setMuted(muted)
    }

    override fun setProgress(loginType: Int) {
        LogUtil.logDebug("login", "setFrom = $loginType")
        WelfareCompManager.setProgress(loginType)
    }

    override fun setRate(progress: Double) {
        return WelfareCompManager.setRate(progress)
    }

    override fun getBalance(): Double? {
        return WelfareCompManager.balance
    }

    override fun getRate(): Double {
        return WelfareCompManager.getRate()
    }

    /**
     * Calls WelfareCompManager.getProgress twice, once for the log line and once for the result.
     */
    override fun getProgress(): Int {
        LogUtil.logDebug("login", "getFrom = ${WelfareCompManager.getProgress()}")
        return WelfareCompManager.getProgress()
    }

    /**
     * Stores the value in the companion's scene, which getScene reads back; it starts as
     * "viewDidAppear".
     */
    override fun setUserToken(scene: String) {
        WelfareMSImpl.scene = scene
    }

    override fun getUserId(): String? {
        return WelfareCompManager.userId
    }

    override fun setUserId(tips: String) {
        return WelfareCompManager.setUserId(tips)
    }

    /**
     * Passes all arguments straight to TaskReportManager in the same order.
     */
    override fun reportPlayingDuration(
        taskId: Int,
        bookId: String,
        chapterId: String,
        listener: WelfareTaskCallback,
        bookReads: Map<String, Long>,
        partIndex: Int,
        bookId2: Int
    ) {
        TaskReportManager.reportPlayingDuration(
            taskId,
            bookId,
            chapterId,
            listener,
            bookReads,
            partIndex,
            bookId2
        )
    }

    /**
     * Applies the common config. It sets the task TaskReportManager reports and caches the
     * read-task JSON, shopping tab and offline-page switches in WelfareKV. It also starts the
     * package download and saves the cold-start operation.
     */
    override fun updateCommonConfig(reset: Boolean, configBean: CommonConfigBean) {
        if (configBean != null) {
            try {
                // Types are stamped on the beans before copying, so TaskReportManager.task carries
                // 1 for a stage task or 2 for a specific task; the stage task wins when both
                // exist.
                configBean.stageReadTask?.type = 1
                configBean.specificTask?.type = 2
                // 优先使用阶段读任务，其次使用特定任务
                TaskReportManager.task =
                    configBean.stageReadTask?.copy() ?: configBean.specificTask?.copy()
                // readTaskConfig holds the stage task as JSON, or the literal "None" when there is
                // none. An exception here is logged, and the rest of the config is still applied.
                configBean.stageReadTask?.let {
                    WelfareKV.readTaskConfig = it.toJson()
                    LogUtil.logDebug("welfare_report", "Cache read task config: ${WelfareKV.readTaskConfig}")
                } ?: run {
                    WelfareKV.readTaskConfig = "None"
                    LogUtil.logDebug("welfare_report", "Read task not config.")
                }
            } catch (e: Exception) {
                LogUtil.logError("welfare_report", "任务中心配置保存失败！")
                LogUtil.logException(e)
            }
            // Listeners get 1 only when the stage task has both a taskId and an action.
            if (configBean.stageReadTask != null && configBean.stageReadTask?.taskId != null && configBean.stageReadTask?.action != null) {
                WelfareEvents.getInstance().readTaskConfigEvent().post(1)
            }
            LogUtil.logDebug("welfare_report", "获取任务中心挂件配置获取成功")
            // A missing tab value is stored as "", which isEnabled treats as disabled.
            val shoppingTab = configBean.funSwitchConf?.shoppingTab
            if (shoppingTab != null) {
                WelfareKV.shoppingTab = shoppingTab
            } else {
                WelfareKV.shoppingTab = ""
            }
            LogUtil.logDebug("welfare_report", "获取福利中心配置成功  funSwitchConf?.shoppingTab==${configBean.funSwitchConf?.shoppingTab}  WelfareKV.shoppingTab==${WelfareKV.shoppingTab}")

            configBean.welfareConfigVo?.let { welfareConfig ->
                val matchResult = welfareConfig.onlineSwitch != 1 || welfareConfig.welfVersion != null
                WelfareKV.nativeMatchStrategy = matchResult
                // welfareNativeSwitch becomes true only for onlineSwitch 0. If it was true and the
                // new value is anything else, including null, welfareConfigEvent is posted. For
                // example, true followed by onlineSwitch 1 gives false plus the event, while false
                // followed by 1 posts nothing.
                if (WelfareKV.welfareNativeSwitch) {
                    WelfareKV.welfareNativeSwitch = (welfareConfig.onlineSwitch != null && welfareConfig.onlineSwitch == 0)
                    if (welfareConfig.onlineSwitch == null || welfareConfig.onlineSwitch != 0) {
                        WelfareEvents.getInstance().welfareConfigEvent().post("获取福利中心配置成功")
                    }
                } else {
                    WelfareKV.welfareNativeSwitch = (welfareConfig.onlineSwitch != null && welfareConfig.onlineSwitch == 0)
                }
                val url = welfareConfig.downUrl
                val version = welfareConfig.welfVersion
                val downToken = welfareConfig.downToken
                // The download is requested before the parameters are saved; stop() later reuses
                // the saved values.
                downloadOfflineResource(url, version, downToken)
                downloadUrl = url
                downloadVersion = version
                downloadToken = downToken
            } ?: run {
                // Without a welfare config, the native match strategy is turned off.
                WelfareKV.nativeMatchStrategy = false
            }
            LogUtil.logInfo(
                "WelfareNativeManager",
                "1150更新福利页资源配置:" +
                "是否命中=${WelfareKV.nativeMatchStrategy}, " +
                    "强制走线上：${!WelfareKV.welfareNativeSwitch}, " +
                    "下载地址：${configBean.welfareConfigVo?.downUrl}, " +
                    "最新版本：${configBean.welfareConfigVo?.welfVersion}," +
                    "安装包版本:${WelfareNativeManager.packageVersion}"
            )
        } else {
            WelfareEvents.getInstance().readTaskConfigEvent().post(0)
            LogUtil.logError("welfare_report", "获取任务中心配置失败")
        }
        // The cold-start operation is saved with the caller's reset flag whatever happened above,
        // including a failed task save.
        configBean?.operlocationMap?.coldStartOperation?.let {
            WelfareDialogManager.saveConfig(reset, it)
        }
    }

    override fun isWelfareShowing(activity: Activity): Boolean {
        return FloattingManager.isWelfareShowing(activity)
    }

    /**
     * Preload takes precedence over preheat: when both are enabled, only the lazy-page event is
     * posted, delayed by welfarePreloadDelay. Tab mode decides which page tag is used.
     */
    override fun preloadWelfarePage(activity: Activity, trigger: String?) {
        if (isPreloadEnabled()) {
            LogUtil.logInfo("welfare_accelerate", "触发福利页预加载，trigger=$trigger")
            val delay = AppSettings.welfarePreloadDelay
            if (BBaseMC.isWelfareTabMode()) {
                AppEvents.getInstance().observePageLazyTag().post(BaseLazyFragment.PageLazyTag.FRAGMENT_WELFARE_TAB, delay.toLong())
            } else {
                AppEvents.getInstance().observePageLazyTag().post(BaseLazyFragment.PageLazyTag.FRAGMENT_WELFARE, delay.toLong())
            }
        } else if (isPreheatEnabled()) {
            LogUtil.logInfo("welfare_accelerate", "触发福利页预热，trigger=$trigger")
            WebService.getInstance()?.preheatWelfarePage(activity)
        }
    }

    /**
     * Prefers the in-use cachedVersion. Otherwise it uses the downloaded version in dataKey055,
     * where -1 (set by reset) yields null.
     */
    override fun getRewardCount(): Int? {
        if (cachedVersion != null) {
            LogUtil.logDebug("welfare_report", "使用中的版本：$cachedVersion")
            return cachedVersion
        }
        return AppSettings.dataKey055.takeIf { it != -1 }?.also {
            LogUtil.logDebug("welfare_report", "离线资源版本为:$it")
        }
    }

    /**
     * Returns cachedMallName as last read by isEnabled, so it is null before the first isEnabled
     * call.
     */
    override fun getWelfareUrl(): String? {
        LogUtil.logDebug("welfare_report", "获取福利商城开关 welfareMallName==" + cachedMallName)
        return cachedMallName
    }

    override fun onWelfareResume() {
        TaskReportManager.onResume()
    }

    /**
     * Clears the package path, downloaded version, in-use version and download flag under the
     * write lock. It then prunes outside the lock, passing null for both names to keep.
     */
    override fun reset() {
        WelfareNativeManager.lock.writeLock().withLock {
            LogUtil.logDebug("WelfareNativeManager", "清除福利中心本地缓存")
            WelfareKV.welfareNativeUrl = ""
            AppSettings.dataKey055 = -1
            cachedVersion = null
            isDownloading = false
        }
        deleteStaleFiles(null)
    }

    override fun getPlayingReadTask(): WelfarePlayingReadTask? {
        return TaskReportManager.playingReadTask
    }

    override fun openWelfarePage(position: String, activity: Activity) {
        FloattingManager.openWelfarePage(position, activity)
    }

    override fun openWelfareByUrl(position: String, activity: Activity): Boolean {
        return FloattingManager.openWelfareByUrl(position, activity)
    }

    /**
     * 预热开关：配置值大于 0 时以配置为准，否则按高频用户判断
     */
    fun isPreheatEnabled(): Boolean {
        // A positive bufferSeconds overrides the switches: 1 means on and any other positive value
        // means off, e.g. 2 gives false. At 0 or below, preheat needs the switch, no KvStore
        // restriction or interception, and a high-frequency user by the preheat visit threshold.
        val preloadType = AppSettings.bufferSeconds
        if (preloadType > 0) return AppSettings.bufferSeconds == 1
        return AppSettings.welfarePreHeatSwitch
                && !KvStore.isRestricted()
                && !KvStore.isIntercepted()
                && WelfareHighFreqManager.isHighFrequencyUser("welfare_preheat", AppSettings.welfarePreHeatVisitThreshold)
    }

    /**
     * 预加载开关：配置值大于 0 时以配置为准，否则按高频用户判断
     */
    fun isPreloadEnabled(): Boolean {
        // Same override rule, using sortMode2. Unlike preheat, the fallback does not check
        // KvStore.isIntercepted, and the switch is checked before the high-frequency lookup.
        val preloadType = AppSettings.sortMode2
        if (preloadType > 0) return AppSettings.sortMode2 == 1
        return AppSettings.welfarePreloadSwitch
                && WelfareHighFreqManager.isHighFrequencyUser("welfare_preload", AppSettings.welfarePreloadVisitThreshold)
                && !KvStore.isRestricted()
    }

    companion object {
        /**
         * Filled once, by isEnabled, from WelfareKV.shoppingTab.
         */
        var cachedMallName: String? = null

        /**
         * Version of the package in use, set through setCachedVersion and cleared by reset.
         * Downloads and pruning receive it as the version to keep.
         */
        private var cachedVersion: Int? = null

        /**
         * Last download parameters from updateCommonConfig, replayed by stop().
         */
        @Volatile
        var downloadUrl: String? = null

        @Volatile
        var downloadVersion: Int? = null

        @Volatile
        var downloadToken: String? = null

        private var scene: String = "viewDidAppear"

        /**
         * Root directory for every package version, built on first access from the application's
         * files directory.
         */
        val webviewDirectory: File by lazy {
            File(AppModule.getApplication().filesDir, "webview")
        }

        /**
         * Picks dataKey051, then dataKey050, skipping empty values; only when the built-in default
         * is used is it logged.
         */
        fun resolveWelfareUrl(): String {
            val url: String = AppSettings.dataKey051.takeIf { it.isNotEmpty() }
                ?: AppSettings.dataKey050.takeIf { it.isNotEmpty() }
                ?: run {
                    val default = "https://h5.example/welfare/index.html"
                    LogUtil.logDebug("welfare_report", "福利中心地址:$default")
                    default
                }
            return url
        }

        fun getScene(): String {
            return scene
        }

        fun getLocalResourcePath(): String = WelfareNativeManager.resolveResourcePath()

        /** The offline welfare page in use (a downloaded package's file URL, "" for the bundled one), null when online. */
        fun getCachedUrl(): String? = WelfareNativeManager.resolveResourcePath

        fun setCachedVersion(version: Int?) {
            cachedVersion = version
        }
    }
}
