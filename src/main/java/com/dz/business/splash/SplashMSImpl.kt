/*
 * Implements the splash service mostly by handing each call to splash utilities, data holders,
 * repositories and the launcher. Its only state of its own is the splashShown flag, set by
 * setSplashVisible and read by isSplashEnabled. uploadNotificationStatus builds one push request,
 * copies optional values from a JSON object onto it and then starts it. The two debug methods
 * first call initDebugConfig and build the ad-priority config from AppSettings. They then write
 * cold-launch history, work out a target level and return a result. They return null when the
 * config is missing or any step throws. describeLevelChange produces the text that both debug
 * results carry.
 */
package com.dz.business.splash

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.dz.business.base.BBaseMC
import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.base.music.MusicService
import com.dz.business.base.splash.ColdLaunchResult
import com.dz.business.base.splash.DebugSimulateResult
import com.dz.business.base.splash.InitCallback2
import com.dz.business.base.splash.OptSceneType
import com.dz.business.base.splash.PushUploadCallback
import com.dz.business.base.splash.SplashDrawableHolder
import com.dz.business.base.splash.SplashListener
import com.dz.business.base.splash.SplashService
import com.dz.business.base.splash.interfaces.SplashInterface
import com.dz.business.splash.data.SplashDataHolder
import com.dz.business.splash.network.PushRequest
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.refactor.SplashLauncher
import com.dz.business.splash.refactor.component.ad.repository.SplashAdLoadRepository
import com.dz.business.splash.refactor.db.ColdLaunchHistoryRepository
import com.dz.business.splash.refactor.db.entity.ColdLaunchHistoryEntity
import com.dz.business.splash.refactor.strategy.buildAdPriorityConfig
import com.dz.business.splash.refactor.strategy.ColdLaunchAdLevelCalculator
import com.dz.business.splash.refactor.strategy.ColdLaunchAdPriorityManager
import com.dz.business.splash.refactor.strategy.ColdLaunchAdPriorityPlanner
import com.dz.business.splash.refactor.strategy.ColdLaunchLevelSortCache
import com.dz.business.splash.ui.HotSplashActivity
import com.dz.business.splash.utils.AppInstallListUtil
import com.dz.business.splash.utils.HotSplashManager
import com.dz.business.splash.utils.InitUtil
import com.dz.business.splash.utils.JumpUtil
import com.dz.business.splash.utils.LaunchUtil
import com.dz.business.splash.utils.SmUtils
import com.dz.business.splash.utils.SplashReporter
import com.dz.business.track.utis.ColdLaunchTracker
import com.dz.business.track.utis.ColdStartTrace
import com.dz.foundation.base.component.splash.SplashComponentRegistry
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.NetworkUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.platform.common.base.ui.PBaseActivity
import com.dz.platform.push.pushbase.GetuiPush
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SplashMSImpl : SplashService {

    /**
     * Starts false, so isSplashEnabled reports false until setSplashVisible(true) is called.
     */
    private var splashShown = false

    override fun getSplashKeys(): List<String> {
        // Falls back to an empty list when the utility returns null, so callers never receive
        // null.
        return AppInstallListUtil.getInstalledApps() ?: emptyList()
    }

    override fun refreshConfig(source: String) {
        // A new MainScope is created on every call and not kept, so the launched refresh cannot be
        // cancelled from here; the IO dispatcher keeps the refresh off the calling thread.
        MainScope().launch(Dispatchers.IO) {
            InitUtil.refreshConfig(source)
        }
    }

    override fun getSplashDuration(): Long {
        return SplashDataHolder.protocolStore.decodeLong()
    }

    override fun getQueryID(type: OptSceneType) {
        // Comment-page queries report only when commentPageStatus equals 1, while every other
        // scene reports unconditionally; in both paths the returned query id is only logged.
        when (type) {
            OptSceneType.CommentPage -> {
                val settings = AppSettings.instance
                if (settings.commentPageStatus == 1) {
                    SmUtils.report(type) { queryId ->
                        LogUtil.logDebug("splash", "getQueryID: type=$type, queryId=$queryId")
                    }
                }
            }

            else -> {
                SmUtils.report(type) { queryId ->
                    LogUtil.logDebug("splash", "getQueryID: type=$type, queryId=$queryId")
                }
            }
        }
    }

    override fun getSplashConfig(): String {
        // Returns the fully qualified class name of HotSplashActivity, not any configuration data.
        return HotSplashActivity::class.java.name
    }

    override fun requestInit(scene: String, callback: InitCallback2) {
        LogUtil.logDebug("splash", "reInit-->")
        InitUtil.requestUserInit(1, scene, callback)
    }

    override fun isFirstLaunch(): Boolean {
        return SplashDataHolder.protocolStore.isFirstLaunch()
    }

    override fun isSplashPlaying(): Boolean {
        // True only when the hot-splash manager would show a hot splash and an ad is currently
        // showing; if either check is false, the result is false.
        return HotSplashManager.shouldShowHotSplash() && SplashDrawableHolder.isAdShowing()
    }

    override fun isSplashEnabled(): Boolean {
        return splashShown
    }

    override fun setSplashVisible(visible: Boolean) {
        splashShown = visible
    }

    override fun getHotSplashManager(): SplashInterface {
        return HotSplashManager
    }

    override fun onAppBackground() {
        LaunchUtil.setBackground(true)
    }

    override fun resetSplashState() {
        // Resumes music only when a uid is stored; if MusicService.service is null, the safe call
        // does nothing.
        if (AppSettings.instance.uid.isNotEmpty()) {
            MusicService.service?.resumePlayer()
        }
    }

    override fun setSplashSkip(videoReady: Boolean) {
        // The player is marked ready whatever videoReady is; the prepare time and the trace stage
        // are recorded only when videoReady is true.
        SpeedUtil.setPlayerReady(true)
        if (videoReady) {
            SplashReporter.updatePlayerPrepareTime()
            ColdStartTrace.logStage("视频ready(videoPrepareTime更新)")
        }

        // Cold-launch reporting through startPreload runs only while the component registry says
        // the splash has not launched, so each earlier call can trigger it again.
        if (!SplashComponentRegistry.isLaunched()) {
            startPreload()
        }
    }

    override fun setPrivacyAgreed(agreed: Boolean) {
        // Passing false does nothing, so only agreement updates the display time and trace.
        if (agreed) {
            SplashReporter.updatePageDisplayTime()
            ColdStartTrace.logStage("剧名/内容展示(homeContentDisplayTime更新)")
        }
    }

    override fun showSplash(
        activity: PBaseActivity,
        callback: SplashListener
    ) {
        SplashLauncher.showSplash(
            activity,
            callback
        )
    }

    override fun isColdSplashShowing(): Boolean {
        return JumpUtil.isShowing()
    }

    override fun isHotSplashShowing(): Boolean {
        // The hot splash counts as showing whenever the ad-load cache holds a valid entry, not
        // based on any visible activity.
        return SplashAdLoadRepository.getCache().isValid()
    }

    override fun startSplashActivity(activity: Activity) {
        LogUtil.logDebug("splash_ocpc_tag", "进行页面跳转")
        // A finishing activity returns early, before lastSyncTime is touched or any jump is
        // attempted.
        if (activity.isFinishing){
            LogUtil.logDebug("splash_ocpc_tag", "activity is finishing,ignore deeplink jump")
            return
        }
        // lastSyncTime is stamped only when a jump is pending, and before LaunchUtil.jump runs.
        if (JumpUtil.hasPendingJump()) {
            BBaseMC.lastSyncTime = System.currentTimeMillis()
        }
        LaunchUtil.jump(activity)
    }

    override fun startPreload() {
        ColdLaunchTracker.reportColdLaunch()
    }

    override fun saveSplashTag(landPage: String) {
        AppInstallListUtil.reportPointWallInstallStatus(landPage)
    }

    override fun uploadNotificationStatus(
        params: JSONObject,
        callback: PushUploadCallback,
    ) {
        // The success and error callbacks are attached first. Nothing is sent until start() at the
        // end, so every with-call below must come before it.
        val request: PushRequest =
            SplashNetwork.getInstance().pushRequest().withThumbUrl(AppSettings.instance.thumbUrl)
                .onSuccess {
                    callback.onUploadSuccess(it)
                }
                .onError {
                    callback.onUploadError(it)
                }

        // 透传 Push 参数
        params.getString("pushCid")?.let { cid ->
            if (cid.isNotBlank()) {
                // Cid, provider and client id are attached only when pushCid is present and not
                // blank. The provider defaults to an empty string, and the client id is null when
                // no GetuiPush service is registered.
                val provider = params.getString("provider") ?: ""
                request.withCid(cid, provider)
                    .withClientId(ServiceRegistry.get(GetuiPush::class.java)?.clientId)
            }
        }
        // Each integer flag here and below is attached only when present and at least 0. A value
        // such as -1 leaves the field unset, while 0 is still sent.
        params.getInteger("payToFree")?.let { value ->
            if (value >= 0){
                request.withPayToFree(value)
            }
        }
        params.getInteger("signIn")?.let { value ->
            if (value >= 0){
                request.withSignIn(value)
            }
        }
        params.getInteger("continuePlaying")?.let { value ->
            if (value >= 0) {
                request.withContinuePlaying(value)
            }
        }
        params.getInteger("reservation")?.let { value ->
            if (value >= 0){
                request.withReservation(value)
            }
        }
        // Sends 1 on wifi and 0 otherwise, checked at the moment of upload.
        request.withWifi(if (NetworkUtil.isWifi(AppModule.application)) 1 else 0)

        request.start()
    }

    override fun debugSimulateColdLaunch(ratesByLevel: Map<Int, Float>): ColdLaunchResult? {
        // runCatching wraps every step, so any exception is logged and becomes null, the same
        // result as a missing config.
        return runCatching {
            // 0. 初始化调试配置
            initDebugConfig(ratesByLevel.keys)

            // 1. 从 AppSettings 构建广告优先级配置
            val cfg = buildAdPriorityConfig()
            if (cfg == null) {
                LogUtil.logDebug("splash", "debugSimulateColdLaunch: 配置为空")
                return@runCatching null
            }

            // 2. 清空旧历史记录
            val settings = AppSettings.instance
            // Blocks the calling thread until history is deleted. The level sort cache and
            // displayName are also cleared, so only the simulated records below feed the
            // calculation.
            runBlocking { ColdLaunchHistoryRepository.deleteAll() }
            settings.levelSortCacheJson = ""
            settings.displayName = ""

            // 3. 用 ratesByLevel 生成模拟历史记录（每层级 sampleCount 条）
            val sampleCount = settings.sampleCount.coerceAtLeast(1)
            // Covers every level from minLevel to maxLevel inclusive; levels absent from
            // ratesByLevel get a rate of 0.
            val levels = (cfg.minLevel..cfg.maxLevel).toList()
            val entities = levels.flatMap { level ->
                val rate = (ratesByLevel[level] ?: 0f).coerceIn(0f, 1f)
                // Rate is clamped to 0..1 first. With sampleCount 5 and rate 0.5, toInt(2.5) gives
                // 2 success records with status 3 and 3 failure records with status 1; a rate of
                // 1.7 becomes 1, giving 5 successes.
                val successCount = (sampleCount * rate).toInt()
                val failureCount = sampleCount - successCount
                (List(successCount) { 3 } + List(failureCount) { 1 })
                    .map { status ->
                        ColdLaunchHistoryEntity(
                            level = level,
                            adStatus = status,
                            levelConfig = "",
                            levelEcpm = 0.0,
                            date = System.currentTimeMillis()
                        )
                    }
            }
            // Records are saved one at a time inside a single blocking coroutine.
            runBlocking {
                entities.forEach { ColdLaunchHistoryRepository.save(it) }
            }

            // 4. 设置 previousLevel 为配置最大档位
            val previousLevel = cfg.maxLevel
            // The stored previous level is set to the config maximum and the retry flag is
            // cleared, so the calculation starts from the top level without a pending retry.
            settings.setPreviousLevel(previousLevel)
            ColdLaunchAdLevelCalculator.setRetryPending(false)

            // 5. 读取历史及预计算排序
            val data = runBlocking {
                ColdLaunchHistoryRepository.getRecentAdStatusByLevel(
                    cfg.minLevel,
                    cfg.maxLevel,
                    cfg.minLevelSampleCount
                )
            }
            // The precomputed sorted levels and success rates are saved to the sort cache before
            // calculateAdLevel is called.
            val precomputed = ColdLaunchAdPriorityPlanner.precompute(cfg, data)
            // 写入排序缓存
            ColdLaunchLevelSortCache.saveCache(precomputed.sortedLevels, precomputed.successRates)

            // 6. 推算目标档位
            val levelResult = ColdLaunchAdLevelCalculator.calculateAdLevel(null)
            // When the calculator yields no target level, the decision falls back to the previous
            // level, which describeLevelChange reports as keeping the level.
            val decided = levelResult.targetLevel ?: previousLevel

            // 7. 生成描述：降档 / 升档 / 保持档位 / 重试
            val isRetry = ColdLaunchAdLevelCalculator.isRetryPending()
            // The retry flag is read after calculateAdLevel, so it reflects whatever state that
            // call left.
            val description = describeLevelChange(previousLevel, decided, isRetry)
            LogUtil.logDebug(
                "splash",
                "debugSimulateColdLaunch: sortedLevels=${precomputed.sortedLevels}, successRates=${precomputed.successRates}, previous=$previousLevel, decided=$decided, description=$description"
            )

            ColdLaunchResult(
                sortedLevels = precomputed.sortedLevels,
                successRates = precomputed.successRates,
                previousLevel = previousLevel,
                decidedLevel = decided,
                description = description
            )
        }.onFailure { e ->
            LogUtil.logError("splash", "debugSimulateColdLaunch 失败: ${e.message}")
        }.getOrNull()
    }

    override fun debugSimulateOneColdLaunch(isSuccess: Boolean): DebugSimulateResult? {
        return runCatching {
            // 0. 初始化调试配置
            initDebugConfig(emptySet())

            // 1. 从 AppSettings 构建广告优先级配置
            val cfg = buildAdPriorityConfig()
            if (cfg == null) {
                LogUtil.logDebug("splash", "debugSimulateOneColdLaunch: 配置为空")
                return@runCatching null
            }

            val settings = AppSettings.instance

            // 2. 记录模拟前的层级并推算目标档位
            val previousLevel = settings.maxCacheAge
            // The previous level was read from maxCacheAge before the launch record is saved.
            // currentLevel in the result reads it again afterwards, so the two values can differ
            // if saving changes it.
            val levelResult = ColdLaunchAdLevelCalculator.calculateAdLevel(null)
            val decided = levelResult.targetLevel ?: previousLevel
            val description = describeLevelChange(
                previousLevel, decided, ColdLaunchAdLevelCalculator.isRetryPending()
            )
            // Retry count and success rate in SpeedUtil are set according to the outcome before
            // saveLaunchRecord runs.
            SpeedUtil.setRetryCount(if (isSuccess) 5 else 4)
            SpeedUtil.setSuccessRate(0.0)

            // 3. 记录当前 DB 的记录条数，用于后续确认写入完成
            val entityCountBefore = runBlocking { ColdLaunchHistoryRepository.countAll() }

            // 4. 保存一条冷启记录
            ColdLaunchAdPriorityManager.saveLaunchRecord()
            // adStatus uses the same 3/1 values as the history records, but here it is only
            // returned in the result; the saved record is built by saveLaunchRecord itself.
            val adStatus = if (isSuccess) 3 else 1

            // 5. 轮询等待 DB 写入完成
            runBlocking {
                // Polls countAll up to 20 times at 50 ms intervals, about one second in total, and
                // stops once the count has grown by one. The save is not awaited here. On timeout
                // it only logs a warning and continues, so the rates below may miss the new
                // record.
                val expected = entityCountBefore + 1
                repeat(20) {
                    delay(50)
                    if (ColdLaunchHistoryRepository.countAll() >= expected) return@runBlocking
                }
                LogUtil.logWarn(
                    "splash",
                    "debugSimulateOneColdLaunch: 等待 DB 写入超时，expected=$expected, actual=${ColdLaunchHistoryRepository.countAll()}"
                )
            }

            // 6. 读取历史并统计各档位成功率
            val (minLevel, maxLevel) = cfg.let { it.minLevel to it.maxLevel }
            // A minLevelSampleCount of 0 or less means no limit, expressed as Int.MAX_VALUE.
            val sampleLimit = if (cfg.minLevelSampleCount <= 0) Int.MAX_VALUE
            else cfg.minLevelSampleCount
            val data = runBlocking {
                ColdLaunchHistoryRepository.getRecentAdStatusByLevel(minLevel, maxLevel, sampleLimit)
            }
            // Statuses [3, 1, 3, 1] give 2 / 4 = 0.5; an empty list gives 0 instead of dividing by
            // zero.
            val successRates = data.mapValues { (_, statuses) ->
                if (statuses.isEmpty()) 0f
                else statuses.count { it == 3 }.toFloat() / statuses.size
            }
            val newRates = successRates.toString()
            LogUtil.logDebug(
                "splash",
                "debugSimulateOneColdLaunch: isSuccess=$isSuccess, targetLevel=$decided, description=$description, newRates=$newRates, currentLevel=${settings.maxCacheAge}"
            )

            // targetLevel is the level decided before the record was saved, while newRatesByLevel
            // and currentLevel reflect the state after it.
            DebugSimulateResult(
                targetLevel = decided,
                recordedAdStatus = adStatus,
                newRatesByLevel = successRates,
                currentLevel = settings.maxCacheAge,
                description = description,
            )
        }.onFailure { e ->
            LogUtil.logError("splash", "debugSimulateOneColdLaunch 失败: ${e.message}")
        }.getOrNull()
    }

    /**
     * 生成层级变化描述
     */
    fun describeLevelChange(
        previousLevel: Int,
        decided: Int,
        isRetry: Boolean
    ): String {
        // Retry is checked first, so a retry is labelled as one even when the level moved.
        // Otherwise 2 → 3 counts as a rise, 3 → 2 as a drop, and equal levels as kept.
        return when {
            isRetry -> "幂等重试: $previousLevel → $decided"
            decided > previousLevel -> "升档: $previousLevel → $decided"
            decided < previousLevel -> "降档: $previousLevel → $decided"
            else -> "保持档位: $previousLevel"
        }
    }

    /**
     * 初始化调试所需的 SP 值
     */
    fun initDebugConfig(levels: Set<Int>) {
        // Several settings are forced to fixed values on every call. The ones further down are
        // filled in only when they are 0 or less, so positive values already set are kept.
        val settings = AppSettings.instance
        settings.hapticEnabled = true
        settings.autoRotate = true
        settings.setColdLaunchEnabled(false)
        settings.setHotLaunchEnabled(false)
        settings.setCacheLimit(50)
        settings.setFailureCount(0)
        settings.setMaxSampleSize(100)
        settings.setPendingCount(0)
        settings.lastBackupTime = 0

        if (settings.sampleCount <= 0) {
            settings.setSampleCount(5)
        }
        if (settings.maxItemsPerPage <= 0) {
            settings.maxItemsPerPage = 4
        }
        if (settings.notificationCount <= 0) {
            settings.notificationCount = 2
        }
        if (settings.swipeThreshold <= 0) {
            // Read after the sampleCount default above, so it copies whatever sampleCount now
            // holds.
            settings.swipeThreshold = settings.sampleCount
        }
        if (settings.sampleRatio <= 0f) {
            settings.setSampleRatio(0.5f)
        }
        if (settings.layoutType <= 0) {
            settings.layoutType = 3
        }
        if (settings.chunkSize <= 0) {
            settings.chunkSize = 3
        }
        // 未配置 adPriorityConfig 时按传入档位（为空则 1~4）写入默认配置
        val originLevels = if (levels.isNotEmpty()) levels.sorted() else listOf(1, 2, 3, 4)
        // A default config is written only when none is stored, so an existing config takes
        // precedence over the passed levels.
        if (settings.adPriorityConfigJson.isEmpty()) {
            val json = JSONObject().apply {
                put("isOpen", true)
                // Each level gets an entry with an empty ad whitelist, under a config marked
                // isOpen true.
                put("adPriorityConfig", originLevels.map { level ->
                    JSONObject().apply {
                        put("level", level)
                        put("adWhitelist", emptyList<String>())
                    }
                })
            }
            settings.setColdLaunchAdPriorityConfig(json.toJSONString())
            LogUtil.logDebug(
                "splash",
                "debugSimulateColdLaunch: 自动写入默认 adPriorityConfig levels=$originLevels"
            )
        }
    }

}
