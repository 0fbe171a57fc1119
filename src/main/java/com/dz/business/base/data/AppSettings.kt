package com.dz.business.base.data

import com.dz.foundation.base.data.kv.KvStore2

/**
 * Settings kept in the key-value store; most are written from the server configuration and the AB
 * switches and read on the next start.
 */
object AppSettings : KvStore2 {
    override fun storeName(): String = "com.dz.business.base.data.BBaseKV"

    val instance: AppSettings get() = this

    @get:JvmName("accessTokenKv") var accessToken: String by kvDelegate("accessToken", "")
    var accountId: String by kvDelegate("accountId", "")
    var adDisplayTimeout: Long by kvDelegate("customShowTimeout", 0L) // the splash ad's show timeout (read as getCustomShowTimeout())
    @set:JvmName("adEnvIndexKvSet") var adEnvIndex: Int by kvDelegate("adEnvIndex", 0)
    @get:JvmName("adFreeStateKv") @set:JvmName("adFreeStateKvSet") private var adFreeState: Int by kvDelegate("adFreeState", 0)
    @get:JvmName("adFreeStatusKv") @set:JvmName("adFreeStatusKvSet") private var adFreeStatus: Int by kvDelegate("adFreeStatus", 0)
    @get:JvmName("adInsertModeKv") private var adInsertMode: Int by kvDelegate("adInsertMode", 0)
    private var adListModeStored: Int by kvDelegate("adListMode", 0)
    @set:JvmName("answerChTimeKvSet") var answerChTime: Long by kvDelegate("nowChTime", 0L) // the answers' chTime (read as nowChTime)
    /** The cold-launch ad priority config (JSON), as setColdLaunchAdPriorityConfig / coldLaunchAdPriorityConfig store it. */
    var adPriorityJson: String
        get() = coldLaunchAdPriorityConfig
        set(value) {
            coldLaunchAdPriorityConfig = value
        }
    @set:JvmName("adSlotTestModeKvSet") var adSlotTestMode: Int by kvDelegate("adSlotTestMode", 0)
    private var adStrategySwitchOn: Boolean by kvDelegate("isAdStrategyEnabled", false)
    var addShelfNewStyleSwitch: Boolean by kvDelegate("addShelfNewStyleSwitch", false)
    var anchorAdStopMiniWindow: Boolean by kvDelegate("anchorAdStopMiniWindow", false)
    var animationEnabled: Boolean by kvDelegate("animationEnabled", false)
    @set:JvmName("appChannelKvSet") var appChannel: Int by kvDelegate("appChannel", 0)
    @get:JvmName("audioBookKv") @set:JvmName("audioBookKvSet") var audioBook: Int by kvDelegate("audioBook", 0)
    var audioFocusPauseEnable: Boolean by kvDelegate("audioFocusPauseEnable", false)
    var audioRankNative: Boolean by kvDelegate("audioRankNative", false)
    var recreateOnHotToCold: Boolean by kvDelegate("recreateWebOnSplash", false)
    @get:JvmName("ignoreSubFrameErrorKv") var ignoreSubFrameError: Boolean by kvDelegate("autoCacheEnabled", false)
    var autoLogin: Boolean by kvDelegate("autoLogin", false)
    @set:JvmName("firstScreenAutoPlayKvSet") var firstScreenAutoPlay: Boolean by kvDelegate("hasLastAd", false) // whether this cold launch's adStatus was 3, first-screen autoplay (read next launch as hasLastAd)
    @get:JvmName("autoPlayNextKv") @set:JvmName("autoPlayNextKvSet") private var autoPlayNext: Boolean by kvDelegate("autoPlayNext", false)
    var autoProbeWebViewHealth: Boolean by kvDelegate("autoProbeWebViewHealth", false)
    var autoProbeWebViewHealthAfterCreate: Boolean by kvDelegate("autoProbeWebViewHealthAfterCreate", false)
    var autoRotate: Boolean by kvDelegate("isNewPathEnabled", false)
    var reDownloadOnFileNotFound: Boolean by kvDelegate("autoSaveEnabled", false)
    private var autoSwitchToOnline: Boolean by kvDelegate("autoSwitchToOnline", false)
    var autoSwitchToOnlineV35: Boolean by kvDelegate("autoSwitchToOnline", false)
    var autoSwitchToX5: Boolean by kvDelegate("switchX5Enabled", false)
    var autoSync: Boolean by kvDelegate("autoSync", false)
    private var avatarPathStored: String by kvDelegate("avatarPath", "")
    var avatarUrl2: String by kvDelegate("avatarUrl2", "")
    private var avatarUrlStored: String by kvDelegate("avatarUrl", "")
    private var nctStored: String by kvDelegate("nct", "")
    var backNextSwitch: Boolean by kvDelegate("backNextSwitch", false)
    @set:JvmName("backgroundPlayKvSet") var backgroundPlay: Boolean by kvDelegate("backgroundPlay", false)
    var adStartShowCostLimit: Long by kvDelegate("backgroundTime", 0L)
    var badgeCount: Int by kvDelegate("badgeCount", 0)
    var bigDataUploadSwitch: Boolean by kvDelegate("bigDataUploadSwitch", false)
    var bookRankNative: Boolean by kvDelegate("bookRankNative", false)
    var boxId: String by kvDelegate("boxId", "")
    var boxIdSwitch: Int by kvDelegate("boxIdSwitch", 0)
    var brightness: Float by kvDelegate("brightness", 0f)
    var bufferSeconds: Int by kvDelegate("bufferSeconds", 0)
    var buglySetting: Int by kvDelegate("buglySetting", 0)
    var cacheBatch: Int by kvDelegate("cacheBatch", 0)
    var cacheExpiry: Long by kvDelegate("cacheExpiry", 0L)
    var preHeatHighFreqVisitThreshold: Int by kvDelegate("sessionCount2", 0)
    private var userStepsEachDayStored: Int by kvDelegate("cardSpacing", -1)
    @get:JvmName("userStepsKv") @set:JvmName("userStepsKvSet") private var userSteps: Int by kvDelegate("cardWidth", 0)
    var carrierName: Long by kvDelegate("carrierName", 0L)
    /** The native page monitor AB config as JSON. */
    var nativePageMonitorConfig: String by kvDelegate("nativePageMonitorConfig", "")
    @get:JvmName("categoryModeKv") private var categoryMode: Int by kvDelegate("categoryMode", 0)
    @set:JvmName("cellularDownloadAllowedKvSet") private var cellularDownloadAllowed: Boolean by kvDelegate("cellularDownloadAllowed", false)
    /** The app's channel code (the requests' channelCode, mchid and nchid). */
    var channelCode: String by kvDelegate("channelCode", "")
    /** The unlock ads' show counts per user and drama (JSON), as saveAdShowCountData stores them. */
    var adShowCountData: String by kvDelegate("channelCode2", "")
    private var channelInitSkipped: Boolean by kvDelegate("channelInitSkipped", false)
    @get:JvmName("channelParamKv") private var channelParam: Int by kvDelegate("channelParam", 0)
    var chunkSize: Int by kvDelegate("chunkSize", 0)
    var coldDirtyEnable: Boolean by kvDelegate("coldDirtyEnable", false)
    /** The comment switch the requests send as "commentSwitch" (AppBadgeRequest reads it as commentSwitchIn). */
    var commentSwitch: Int by kvDelegate("commentSwitch", 0)
    val commentSwitchIn: Int get() = commentSwitch
    var compactMode: Boolean by kvDelegate("compactMode", false)
    var contactsPermissionDenied: Boolean by kvDelegate("hasAgreedPolicy", false) // the contacts asks read it as hasAgreedPolicy
    var contentDisplayCostLimit: Int by kvDelegate("contentDisplayCostLimit", 0)
    @set:JvmName("continuePlayingStatusKvSet") var continuePlayingStatus: Int by kvDelegate("subscribeContinuePlayStatus", 0)
    private var continueWatchSwitchStored: Int by kvDelegate("continueWatchSwitch", 0)
    var copyAssetToFile: Boolean by kvDelegate("copyAssetToFile", false)
    var coverUrl: String by kvDelegate("coverUrl", "")
    @get:JvmName("customShowTimeoutKv") private var customShowTimeout: Long by kvDelegate("customShowTimeout", 0L)
    private var customShowTimeoutEnabled: Boolean by kvDelegate("splashTimeoutLimitSwitch", false) // the same config's timeout switch
    @get:JvmName("customerServiceTelKv") private var customerServiceTel: Int by kvDelegate("customerServiceTel", 0)
    @set:JvmName("dailyStepFlagKvSet") var dailyStepFlag: Int by kvDelegate("dailyStepFlag", 0)
    @get:JvmName("darkModeKv") private var darkMode: Boolean by kvDelegate("darkMode", false)
    @set:JvmName("darkThemeEnabledKvSet") var darkThemeEnabled: Boolean by kvDelegate("darkThemeEnabled", false)
    var dataKey002: Int by kvDelegate("dataKey002", 0)
    var dataKey029: String by kvDelegate("dataKey029", "")
    @get:JvmName("dataKey033Kv") @set:JvmName("dataKey033KvSet") var dataKey033: String by kvDelegate("dataKey033", "")
    var dataKey044: Int by kvDelegate("vipStatus", 0) // the stored VIP status (vipStatus), which its readers compare and test
    private var voicePlayStatusStored: Int by kvDelegate("subscribeVoicePlayStatus", 0) // the coin voice switch of the message settings
    private var dataKey049Stored: String by kvDelegate("dataKey049", "")
    var dataKey050: String by kvDelegate("dataKey050", "")
    var dataKey051: String by kvDelegate("dataKey051", "")
    var dataKey055: Int by kvDelegate("dataKey055", 0)
    private var dataKey056Stored: Boolean by kvDelegate("dataKey056", false)
    private var dataKey057Stored: Boolean by kvDelegate("dataKey057", false)
    var dataKey090: String by kvDelegate("dataKey090", "")
    var dataKey105: Boolean by kvDelegate("dataKey105", false)
    var dataKey106: Boolean by kvDelegate("dataKey106", false)
    private var dataKey107Stored: Boolean by kvDelegate("dataKey107", false)
    private var dataKey151Stored: Int by kvDelegate("dataKey151", 0)
    var dataKey99: Int by kvDelegate("dataKey99", 0)
    @set:JvmName("debugModeKvSet") var debugMode: Boolean by kvDelegate("debugMode", false)
    @set:JvmName("coldLaunchAdPriorityConfigKvSet") var coldLaunchAdPriorityConfig: String by kvDelegate("deepLink", "")
    @set:JvmName("defaultHostKvSet") var defaultHost: String by kvDelegate("defaultHost", "")
    var deleteLocalWhenWhiteScreen: Boolean by kvDelegate("deleteLocalWhenWhiteScreen", false)
    var detailNative: Boolean by kvDelegate("detailNative", false)
    var devQuickConfigJson: String by kvDelegate("devQuickConfigJson", "")
    var developerDebugEnable: Boolean by kvDelegate("developerDebugEnable", false)
    @set:JvmName("deviceIdKvSet") var deviceId: String by kvDelegate("deviceId", "")
    @get:JvmName("deviceScoreKv") var deviceScore: Int by kvDelegate("deviceScore", 0)
    @get:JvmName("displayModeKv") private var displayMode: Int by kvDelegate("displayMode", 0)
    var displayName: String by kvDelegate("displayName", "")
    var downgradeConsecutiveLimit: Int by kvDelegate("downgradeConsecutiveLimit", 0)
    var downgradeSuccessCount: Int by kvDelegate("downgradeSuccessCount", 0)
    var downgradeThreshold: Int by kvDelegate("downgradeConsecutiveLimit", 0)
    var downgradeToLowestWithoutFill: Boolean by kvDelegate("enableDowngradeToLowestWithoutFill", false)
    @set:JvmName("downloadBytesKvSet") var downloadBytes: Long by kvDelegate("downloadBytes", 0L)
    var downloadCount: Int by kvDelegate("downloadCount", 0)
    /** The download switch of the common config (funSwitchConf.downloadFlag); the downloader reads it. */
    var downloadFlag: Boolean by kvDelegate("downloadFlag", false)
    var downloadNative: Boolean by kvDelegate("downloadNative", false)
    @get:JvmName("drawAdModeKv") private var drawAdMode: Int by kvDelegate("drawAdMode", 0)
    var dynamicViewReuse: Boolean by kvDelegate("dynamicViewReuse", false)
    var emojiList: String by kvDelegate("emojiList", "")
    var emojiVersion: String by kvDelegate("emojiVersion", "")
    var enableDowngradeToLowestWithoutFill: Boolean by kvDelegate("enableDowngradeToLowestWithoutFill", false)
    var entryKey115: String by kvDelegate("entryKey115", "")
    var entryKey116: String by kvDelegate("entryKey116", "")
    var entryKey144: Int by kvDelegate("entryKey144", 0)
    private var entryKey151Stored: String by kvDelegate("entryKey151", "")
    var entryKey161: Int by kvDelegate("entryKey161", 0)
    /** The scenes (comma list, "2" the theatre's cards) where a book's hashtags open the tag search. */
    var entryKey163: String by kvDelegate("entryKey163", "")
    var entryKey164: Int by kvDelegate("entryKey164", 0)
    private var introductionLinesStored: Int by kvDelegate("sortOrder", 0) // the intro lines the common config stores with setIntroductionLines (1: one line)
    @get:JvmName("countDownTimePushListKv") @set:JvmName("countDownTimePushListKvSet") private var countDownTimePushList: String by kvDelegate("entryKey214", "")
    var entryKey217: Long by kvDelegate("entryKey217", 0L)
    private var entryKey261Stored: Boolean by kvDelegate("entryKey261", false)
    private var entryKey267Stored: Boolean by kvDelegate("entryKey267", false)
    var entryKey298: Int by kvDelegate("entryKey298", 0)
    private var entryKey305Stored: Boolean by kvDelegate("entryKey305", false)
    private var entryKey311Stored: Int by kvDelegate("entryKey311", 0)
    var entryKey317: String by kvDelegate("entryKey317", "")
    // The AB's splash-ad migration switch (SplashAdMigration_Android, setSplashMigrationSwitch): the user info brings the splash ads.
    private var splashMigrationOn: Boolean by kvDelegate("splashMigrationSwitch", false)
    private var splashMigrationSwitchStored: Boolean by kvDelegate("splashMigrationSwitch", false)
    private var entryKey358Stored: Int by kvDelegate("subscribeContinuePlayStatus", 0)
    private var entryKey360Stored: Int by kvDelegate("subscribeSignInStatus", 0)
    private var entryKey361Stored: Int by kvDelegate("subscribePayToFreeStatus", 0)
    var entryKey65: Boolean by kvDelegate("entryKey65", false)
    var entryKey93: Int by kvDelegate("entryKey93", 0)
    var entryKey99: Int by kvDelegate("entryKey99", 0)
    var exchangeNative: Boolean by kvDelegate("exchangeNative", false)
    var simToastShownAt: Long by kvDelegate("lastSeenAt", 0L) // when the free-flow SIM toast last showed (read as lastSeenAt)
    private var firstLaunch: Boolean by kvDelegate("firstLaunch", false)
    private var followTipEnabled: Boolean by kvDelegate("followTipEnabled", false)
    @get:JvmName("introductionStyleKv") @set:JvmName("introductionStyleKvSet") var introductionStyle: Int by kvDelegate("fontScale", 0)
    @get:JvmName("fontSizeIndexKv") var fontSizeIndex: Int by kvDelegate("fontSizeIndex", 0)
    var reservationPushShownDay: String by kvDelegate("footerText", "")
    var groupKey7: String by kvDelegate("groupKey7", "")
    var hapticEnabled: Boolean by kvDelegate("isAdStrategyEnabled", false)
    var harmonyIncomeWidget: Int by kvDelegate("harmonyIncomeWidget", 0)
    var hasAgreedPolicy: Boolean by kvDelegate("hasAgreedPolicy", false)
    var hasLastAd: Boolean by kvDelegate("hasLastAd", false)
    @set:JvmName("preHeatEnableKvSet") var preHeatEnable: Boolean by kvDelegate("isHasLaunched", false)
    @get:JvmName("hasSeenIntroKv") private var hasSeenIntro: Boolean by kvDelegate("hasSeenIntro", false)
    @get:JvmName("hashtagModeKv") private var hashtagMode: Int by kvDelegate("hashtagMode", 0)
    @get:JvmName("hashtagTypesKv") private var hashtagTypes: String by kvDelegate("hashtagTypes", "")
    @get:JvmName("heartbeatIntervalKvGet") @set:JvmName("heartbeatIntervalKvSet") var heartbeatInterval: Int by kvDelegate("heartbeatInterval", 0)
    var historyHomeNative: Boolean by kvDelegate("historyHomeNative", false)
    @set:JvmName("historyPingStatKvSet") var historyPingStat: String by kvDelegate("historyPingStat", "")
    var historyRecordKeepCount: Int by kvDelegate("historyRecordMaxSize", 0)
    var historyRecordMaxSize: Int by kvDelegate("historyRecordMaxSize", 0)
    var hiveNonRealtimeConfig: Int by kvDelegate("hiveNonRealtimeConfig", 0)
    var hiveRealtimeConfig: Int by kvDelegate("hiveRealtimeConfig", 0)
    var homeAddShelfSwitch: Boolean by kvDelegate("homeAddShelfSwitch", false)
    @set:JvmName("iaaRetainShowTimeKvSet") var iaaRetainShowTime: Long by kvDelegate("updateIntervalMs", 0L) // the retain check reads it as iaaRetainLastShowTime
    var idempotentRetryBaseCount: Int by kvDelegate("layoutType", 0)
    var idempotentRetryMaxCount: Int by kvDelegate("chunkSize", 0)
    var ignoreAppBackend: Boolean by kvDelegate("ignoreAppBackend", false)
    @set:JvmName("imageQualityKvSet") var imageQuality: Int by kvDelegate("imageQuality", 0)
    /** Set once the user init (1103) has answered: the flag the splash ad loads read as isAppInitialized. */
    var initSucceeded: Boolean by kvDelegate("isAppInitialized", false)
    @set:JvmName("insertCardEnabledKvSet") var insertCardEnabled: Boolean by kvDelegate("insertCardEnabled", false)
    @set:JvmName("installIdKvSet") var installId: String by kvDelegate("installId", "")
    var enterImmediatelyThreshold: Long by kvDelegate("coldStartEnterThreshold", 0L)
    var interactionPopKillSwitch: Boolean by kvDelegate("interactionPopKillSwitch", false)
    var interstitialCount: Int by kvDelegate("interstitialCount", 0)
    var inviteNative: Boolean by kvDelegate("inviteNative", false)
    @get:JvmName("inviteStatusKv") private var inviteStatus: Int by kvDelegate("inviteStatus", 0)
    var isAbExperimentHit: Boolean by kvDelegate("isAdStrategyEnabled", false)
    var isAdStrategyEnabled: Boolean by kvDelegate("isAdStrategyEnabled", false)
    @get:JvmName("isAppInitializedKv") var isAppInitialized: Boolean by kvDelegate("isAppInitialized", false)
    var isCategoryEnabled: Boolean by kvDelegate("isCategoryEnabled", false)
    var isColdLaunchHistoryDbEnabled: Boolean by kvDelegate("isColdLaunchHistoryDbEnabled", false)
    var isDebugPage: Boolean by kvDelegate("isDebugPage", false)
    var isDirectDowngradeEnabled: Boolean by kvDelegate("enableDowngradeToLowestWithoutFill", false)
    var isEmojiEnabled: Boolean by kvDelegate("isEmojiEnabled", false)
    @get:JvmName("isExperimentOnKv") var isExperimentOn: Boolean by kvDelegate("isExperimentOn", false)
    @set:JvmName("welfarePreHeatSwitchKvSet") var welfarePreHeatSwitch: Boolean by kvDelegate("isHasLaunched", false)
    var isHintsShown: Boolean by kvDelegate("autoSwitchToOnline", false)
    var isImeiEnabled: Boolean by kvDelegate("isImeiEnabled", false)
    var isNewPathEnabled: Boolean by kvDelegate("isNewPathEnabled", false)
    @get:JvmName("isNewUserKv") var isNewUser: Boolean by kvDelegate("isNewUser", false)
    @get:JvmName("isRecommendTabKv") var isRecommendTab: Boolean by kvDelegate("isRecommendTab", false)
    var isSearchFallStyle: Boolean by kvDelegate("searchResultFall", false)
    var isSecureMode: Boolean by kvDelegate("isSecureMode", false)
    var isTutorialSeen: Boolean by kvDelegate("isTutorialSeen", false)
    var isWaterfallStyle: Boolean by kvDelegate("searchResultFall", false)
    var isWideScreen: Boolean by kvDelegate("isWideScreen", false)
    @set:JvmName("key160KvSet") var key160: Boolean by kvDelegate("key160", false)
    private var kvDelegateStored: String by kvDelegate("kvDelegate", "")
    @get:JvmName("uidKv") var uid: String by kvDelegate("languageCode", "")
    @get:JvmName("transLaunchFromKv") @set:JvmName("transLaunchFromKvSet") var transLaunchFrom: String by kvDelegate("lastError", "")
    @set:JvmName("lastLaunchTimeKvSet") var lastLaunchTime: Long by kvDelegate("lastLaunchTime", 0L)
    var totalCostLimit: Long by kvDelegate("lastPurchaseTime", 0L)
    var lastRefreshMillis: Long by kvDelegate("lastRefreshMillis", 0L)
    @get:JvmName("lastRenewTimeKv") @set:JvmName("lastRenewTimeKvSet") private var lastRenewTime: Long by kvDelegate("lastRenewTime", 0L)
    var lastRetryTime: Long by kvDelegate("lastRetryTime", 0L)
    var lastRewardTipTime: Long by kvDelegate("lastRewardTipTime", 0L)
    var lastSeenAt: Long by kvDelegate("lastSeenAt", 0L)
    var adEndCostLimit: Long by kvDelegate("lastSeenTime", 0L)
    @get:JvmName("lastStepTimeKv") @set:JvmName("lastStepTimeKvSet") private var lastStepTime: Long by kvDelegate("lastStepTime", 0L)
    /** The cold-launch history records: the JSON list sessionLabel keeps, parsed. */
    val launchHistory: List<Any>
        get() = try {
            com.google.gson.Gson().fromJson(sessionLabel, Array<Any>::class.java)?.toList() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    var launchTypeSuffix: Int by kvDelegate("launchTypeSuffix", 0)
    var layoutColumns: Int by kvDelegate("noAdFillDowngradeCount", 0)
    var layoutType: Int by kvDelegate("layoutType", 0)
    var levelChangeCount: Int by kvDelegate("levelChangeCount", 0)
    var levelSuccessRateFactor: Float by kvDelegate("levelSuccessRateFactor", 0f)
    var licenseKey: String by kvDelegate("licenseKey", "")
    private var likesInfoReady: Boolean by kvDelegate("likesInfoReady", false)
    private var likesSyncDisabled: Boolean by kvDelegate("likesSyncDisabled", false)
    var limitMultiProcessModifyData: Boolean by kvDelegate("limitMultiProcessModifyData", false)
    var listOffset: Int by kvDelegate("listOffset", 0)
    @set:JvmName("littleCardSwitchKvSet") var littleCardSwitch: Boolean by kvDelegate("littleCardSwitch", false)
    @get:JvmName("liveTabRankKv") private var liveTabRank: Int by kvDelegate("liveTabRank", 0)
    /** The home page's live (drama) tab: on/off, how it is placed, its title. */
    @get:JvmName("liveTabEnabledKv") private var liveTabEnabled: Boolean by kvDelegate("liveTabEnabled", false)
    @get:JvmName("liveTabModeKv") private var liveTabMode: Int by kvDelegate("liveTabMode", 0)
    @get:JvmName("dramaTabTitleKv") private var dramaTabTitle: String by kvDelegate("dramaTabTitle", "")
    /** The guest account's user id (empty while the user is signed in under their own). */
    @get:JvmName("guestUserIdKv") private var guestUserId: String by kvDelegate("guestUserId", "")
    var liveTime: Int by kvDelegate("liveTime", 0)
    var loadActionRewardAdWhenInvisible: Boolean by kvDelegate("loadActionRewardAdWhenInvisible", false)
    var loadCount: Int by kvDelegate("loadCount", 0)
    var lockTimes: Int by kvDelegate("lockTimes", 0)
    @get:JvmName("loginStyleKv") private var loginStyle: Int by kvDelegate("loginStyle", 0)
    var loginType: Int by kvDelegate("loginType", 0)
    var lowestLevelStageCount: Long by kvDelegate("lowestLevelStageCount", 0L)
    var mainActivityCreateCostLimit: Int by kvDelegate("mainActivityCreateCostLimit", 0)
    var marketSinglePageNative: Boolean by kvDelegate("marketSinglePageNative", false)
    @get:JvmName("maxCacheAgeKv") var maxCacheAge: Int by kvDelegate("maxCacheAge", 0)
    var maxDeviceScore: Int by kvDelegate("scoreUpperBound", 0)
    var maxItemsPerPage: Int by kvDelegate("maxItemsPerPage", 0)
    var maxScoreWithoutAdLowest: Int by kvDelegate("listOffset", 0)
    var mellDelayTime: Long by kvDelegate("mellDelayTime", 0L)
    var mellOpen: Boolean by kvDelegate("mellOpen", false)
    var minDeviceScore: Int by kvDelegate("queueSize", 0)
    var minLevelSampleCount: Int by kvDelegate("swipeThreshold", 0)
    var minScoreWithoutAdLowest: Int by kvDelegate("badgeCount", 0)
    @set:JvmName("miniPlayerModeKvSet") var miniPlayerMode: Int by kvDelegate("miniPlayerMode", 0)
    @set:JvmName("miniProgramTypeKvSet") var miniProgramType: Int by kvDelegate("miniProgramType", 0)
    var mirrorHost: String by kvDelegate("mirrorHost", "")
    @set:JvmName("monitorChannelEnableKvSet") var monitorChannelEnable: Boolean by kvDelegate("monitorChannelEnable", false)
    var monitorDelaySeconds: String by kvDelegate("monitorDelaySeconds", "")
    var multipleSpeedNative: Boolean by kvDelegate("multipleSpeedNative", false)
    @set:JvmName("netEnvKvSet") var netEnv: Int by kvDelegate("netEnv", 0)
    @set:JvmName("netQualityLogIntervalKvSet") var netQualityLogInterval: Int by kvDelegate("netQualityLogInterval", 0)
    private var newStyle: Boolean by kvDelegate("searchResultFall", false) // the search results' waterfall (AB searchResultFall)
    @get:JvmName("nicknameKv") @set:JvmName("nicknameKvSet") var nickname: String by kvDelegate("nickname", "")
    var noAdFillDowngradeCount: Int by kvDelegate("noAdFillDowngradeCount", 0)
    var notificationCount: Int by kvDelegate("downgradeSuccessCount", 0)
    var notificationEnabled: Boolean by kvDelegate("notificationEnabled", false)
    @get:JvmName("nowChTimeKv") var nowChTime: Long by kvDelegate("nowChTime", 0L)
    @get:JvmName("nowChTypeKv") @set:JvmName("nowChTypeKvSet") private var nowChType: String by kvDelegate("nowChType", "")
    var oaid: String by kvDelegate("oaid", "")
    private var oaidEnabledStored: Boolean by kvDelegate("oaidEnabled", false)
    var offlineMode: Boolean by kvDelegate("offlineMode", false)
    var preloadEnable: Boolean by kvDelegate("welfarePreloadSwitch", false)
    var reuseHighFreqVisitThreshold: Int by kvDelegate("orientation2", 0)
    var pageAvailableTest: Boolean by kvDelegate("webAvailabilityCheckEnabled", false)
    var pageCount: Int by kvDelegate("pageCount", 0)
    var welfarePreloadVisitThreshold: Int by kvDelegate("pageCount2", 0)
    private var showFreeStored: Int by kvDelegate("timeoutSeconds", 0) // the common config's showFree, stored with setShowFree (1: the permanent-free tag)
    @set:JvmName("coldStartAdFreeStateKvSet") var coldStartAdFreeState: Int by kvDelegate("adFreeState", 0) // the cold-start ad-free flag (read as getAdFreeState())
    @get:JvmName("teenModeKv") @set:JvmName("teenModeKvSet") var teenMode: Int by kvDelegate("pageTitleLength", 0)
    @set:JvmName("payToFreeStatusKvSet") var payToFreeStatus: Int by kvDelegate("subscribePayToFreeStatus", 0)
    @set:JvmName("pipEnabledKvSet") private var pipEnabled: Boolean by kvDelegate("pipEnabled", false)
    @set:JvmName("planIdKvSet") var planId: String by kvDelegate("planId", "")
    private var introductionStyleStored: Int by kvDelegate("fontScale", 0) // the intro style the common config stores with setIntroductionStyle (1: the whole intro)
    var plotGuideShown: Boolean by kvDelegate("plotGuideShown", false)
    var pointWallPreUpload: Boolean by kvDelegate("pointWallPreUpload", false)
    @get:JvmName("pollingIntervalMsKv") private var pollingIntervalMs: Long by kvDelegate("pollingIntervalMs", 0L)
    private var portraitUserImmersive: Boolean by kvDelegate("portraitUserImmersive", false)
    private var powerSaver: Boolean by kvDelegate("powerSaver", false)
    var useX5WebView: Boolean by kvDelegate("prefetchEnabled", false)
    var preloadAfterTheatre: Boolean by kvDelegate("preloadAfterTheatre", false)
    var preloadDelay: Long by kvDelegate("preloadDelay", 0L)
    @set:JvmName("reservationPushDayKvSet") var reservationPushDay: String by kvDelegate("footerText", "") // the day the reservation push dialog showed (read as reservationPushShownDay)
    /** The lowest device score (inclusive) the cold-launch ad levels apply to. */
    var queueSize: Int by kvDelegate("queueSize", 0)
    var quickEnableJson: String by kvDelegate("quickEnableJson", "")
    @get:JvmName("recSwitchKv") var recSwitch: Boolean by kvDelegate("recSwitch", false)
    @set:JvmName("recentCardHistoryModeKvSet") private var recentCardHistoryMode: Boolean by kvDelegate("recentCardHistoryMode", false)
    @get:JvmName("recentCardTimeKv") private var recentCardTime: Long by kvDelegate("recentCardTime", 0L)
    var recentEmojiList: String by kvDelegate("recentEmojiList", "")
    @set:JvmName("recentPingStatKvSet") var recentPingStat: String by kvDelegate("recentPingStat", "")
    var rechargedBalance: Long by kvDelegate("rechargedBalance", 0L)
    private var recommendChannel: Boolean by kvDelegate("recommendChannel", false)
    private var recommendColumn: Boolean by kvDelegate("recommendColumn", false)
    private var recommendMode: Boolean by kvDelegate("recommendMode", false)
    @get:JvmName("recommendRatioKv") private var recommendRatio: Int by kvDelegate("recommendRatio", 0)
    var refererUrl: String by kvDelegate("refererUrl", "")
    var refreshInterval: Int by kvDelegate("refreshInterval", 0)
    var refreshOnAdShow: Boolean by kvDelegate("refreshOnAdShow", false)
    var refreshOnAdShowMode: Int by kvDelegate("refreshOnAdShowMode", 0)

    // Cold-launch report: the switches and the dirty-data thresholds (ms) of the AB config
    // ColdLaunchDirtyDataFilterConfig_Android (HmAbUtil stores them under their own names), and the three counters.
    var isColdDirtyFilterEnabled: Boolean by kvDelegate("coldDirtyEnable", false)
    var isShowAds: Boolean by kvDelegate("ignoreAppBackend", false)
    val applicationCreateCostThreshold: Long get() = applicationCreateCostLimit.toLong()
    val splashActivityCostThreshold: Long get() = splashActivityCostLimit.toLong()
    val splashReadyCostThreshold: Long get() = splashReadyCostLimit.toLong()
    val mainActivityCreateCostThreshold: Long get() = mainActivityCreateCostLimit.toLong()
    val sdkStartInitCostThreshold: Long get() = sdkStartInitCostLimit.toLong()
    var adStartShowCostThreshold: Long by kvDelegate("backgroundTime", 0L)
    var adEndCostThreshold: Long by kvDelegate("lastSeenTime", 0L)
    val videoPrepareCostThreshold: Long get() = videoPrepareCostLimit.toLong()
    var lastBackupTime: Long
        get() = contentDisplayCostLimit.toLong()
        set(value) { contentDisplayCostLimit = value.toInt() }
    val videoPlayCostThreshold: Long get() = videoPlayCostLimit.toLong()
    var isEntryKey344: Boolean by kvDelegate("entryKey344", false)
    var entryKey342: Long by kvDelegate("entryKey342", 0L)
    var entryKey345: Long by kvDelegate("entryKey345", 0L)
    var entryKey343: Long by kvDelegate("entryKey343", 0L)

    /** The counters entryKey342, entryKey345 and entryKey343 under the names the report resets them by. */
    var entryKey45: Long
        get() = entryKey342
        set(value) {
            entryKey342 = value
        }
    var retentionMs: Long
        get() = entryKey345
        set(value) {
            entryKey345 = value
        }
    var maxAgeMs: Long
        get() = entryKey343
        set(value) {
            entryKey343 = value
        }

    /** Whether the cold-launch report was sent: the same flag as [isEntryKey344]. */
    var featureFlag: Boolean
        get() = isEntryKey344
        set(value) {
            isEntryKey344 = value
        }
    @get:JvmName("regTimeKv") @set:JvmName("regTimeKvSet") var regTime: Long by kvDelegate("registerTime", 0L) // read as rgts / registerTime()
    @get:JvmName("transDeepLinkKv") private var transDeepLink: String by kvDelegate("transDeepLink", "") // the deep link the welfare page reports (BBaseKV.transDeepLink)
    private var registerTimeStored: Long by kvDelegate("registerTime", 0L)
    var reissueSupport: Boolean by kvDelegate("entryKey305", false)
    @set:JvmName("requestFlagKvSet") var requestFlag: Int by kvDelegate("requestFlag", 0)
    var requireVisitedHomeWelfare: Boolean by kvDelegate("requireVisitedHomeWelfare", false)
    var resetIdempotentRetryLogic: Boolean by kvDelegate("vipStatus2", false)
    @set:JvmName("resolutionRateKvSet") var resolutionRate: String by kvDelegate("resolutionRate", "")
    @get:JvmName("resolutionRateSwitchKv") @set:JvmName("resolutionRateSwitchKvSet") private var resolutionRateSwitch: Boolean by kvDelegate("resolutionRateSwitch", false)
    private var resolutionVisible: Boolean by kvDelegate("resolutionRateSwitch", false) // the common config's resolution switch (setResolutionRateSwitch): the landscape resolution button
    @set:JvmName("restartFeatureKvSet") var restartFeature: Boolean by kvDelegate("restartFeature", false)
    @set:JvmName("restartFlagKvSet") var restartFlag: Boolean by kvDelegate("restartFlag", false)
    @set:JvmName("restartModeKvSet") var restartMode: Boolean by kvDelegate("restartMode", false)
    @set:JvmName("restartOptionKvSet") var restartOption: Boolean by kvDelegate("restartOption", false)
    @set:JvmName("restartSettingKvSet") var restartSetting: Boolean by kvDelegate("restartSetting", false)
    @set:JvmName("restartToggleKvSet") var restartToggle: Boolean by kvDelegate("restartToggle", false)
    var retryCount: Int by kvDelegate("retryCount", 0)
    var retryFlag: Int by kvDelegate("retryFlag", 0)
    var preloadHighFreqVisitThreshold: Int by kvDelegate("pageCount2", 0)
    @get:JvmName("reuseCrossPageKv") private var reuseCrossPage: Int by kvDelegate("reuseCrossPage", 0)
    var rewardCode: String by kvDelegate("rewardCode", "")
    var rewardTipShowTime: Long by kvDelegate("rewardTipShowTime", 0L)
    /** The register time under its short name (the same stored value as registerTime()). */
    @get:JvmName("rgtsKv") val rgts: Long get() = registerTimeStored
    var rowCount: Int by kvDelegate("rowLimit", 0)
    @get:JvmName("userStepsEachDayKv") @set:JvmName("userStepsEachDayKvSet") var userStepsEachDay: Int by kvDelegate("cardSpacing", -1) // the step counter's stored steps (read as getUserStepsEachDay())
    var rowLimit: Int by kvDelegate("rowLimit", 0)
    @get:JvmName("scaleFactorKv") var scaleFactor: Int by kvDelegate("scaleFactor", 0)
    /** The device score (exclusive) up to which the cold-launch ad levels apply. */
    var scoreUpperBound: Int by kvDelegate("scoreUpperBound", 0)
    private var screenRatioStored: Int by kvDelegate("screenRatio", 0)
    @set:JvmName("screenRecordEnabledKvSet") var screenRecordEnabled: Boolean by kvDelegate("screenRecordEnabled", false)
    @get:JvmName("screenWidthRatioKv") private var screenWidthRatio: Int by kvDelegate("screenWidthRatio", 0)
    var scrollPosition: Int by kvDelegate("scrollPosition", 0)
    var sdkStartInitCostLimit: Int by kvDelegate("sdkStartInitCostLimit", 0)
    var searchHistory: String by kvDelegate("searchHistory", "")
    var levelSortCacheJson: String by kvDelegate("searchQuery", "")
    var searchResultFall: Boolean by kvDelegate("searchResultFall", false)
    var welfareHighFreqVisitThreshold: Int by kvDelegate("selectedTab", 0)
    var welfarePreHeatVisitThreshold: Int by kvDelegate("sessionCount2", 0)
    var sessionId: String by kvDelegate("sessionId", "")
    var sessionLabel: String by kvDelegate("sessionLabel", "")
    @get:JvmName("sessionLimit2Kv") var sessionLimit2: Int by kvDelegate("sessionLimit2", 0)
    var sessionStartTime: Long by kvDelegate("sessionStartTime", 0L)
    @set:JvmName("sessionTokenKvSet") var sessionToken: String by kvDelegate("sessionToken", "")
    private var setWelfareLoadModeStored: Int by kvDelegate("setWelfareLoadMode", 0)
    var settingsFlag: Int by kvDelegate("settingsFlag", 0)
    var shareConfigVersion: String by kvDelegate("shareConfigVersion", "")
    // The splash-ad migration switch too: while it is on, the user init's end asks for the user info that brings the splash ads.
    private var shouldRefreshUserInfoStored: Boolean by kvDelegate("splashMigrationSwitch", false)
    private var shouldShowFollowTipDialogStored: Boolean by kvDelegate("shouldShowFollowTipDialog", false)
    private var showFollowTip: Boolean by kvDelegate("showFollowTip", false)
    private var showRealRateStored: Boolean by kvDelegate("showRealRate", false)
    @get:JvmName("signCacheKv") @set:JvmName("signCacheKvSet") private var signCache: String by kvDelegate("signCache", "")
    @set:JvmName("signInStatusKvSet") var signInStatus: Int by kvDelegate("subscribeSignInStatus", 0)
    var downloadWithCellular: Boolean by kvDelegate("silentMode", false)
    var sortMode2: Int by kvDelegate("sortMode2", 0)
    @get:JvmName("introductionLinesKv") @set:JvmName("introductionLinesKvSet") var introductionLines: Int by kvDelegate("sortOrder", 0)
    var sourceUrl: String by kvDelegate("sourceUrl", "")
    private var speedTipEnabled: Boolean by kvDelegate("speedTipEnabled", false)
    var splashActivityCostLimit: Int by kvDelegate("splashActivityCostLimit", 0)
    var splashEnabled: Boolean by kvDelegate("splashEnabled", false)
    var splashMaxTimeout: Long by kvDelegate("splashMaxTimeout", 0L)
    @set:JvmName("splashMigrationSwitchKvSet") var splashMigrationSwitch: Boolean by kvDelegate("splashMigrationSwitch", false)
    var splashReadyCostLimit: Int by kvDelegate("splashReadyCostLimit", 0)
    var splashTimeoutLimitSwitch: Boolean by kvDelegate("splashTimeoutLimitSwitch", false)
    var statusCode: Int by kvDelegate("downgradeConsecutiveLimit", 0)
    @get:JvmName("strategyOrderKv") private var strategyOrder: String by kvDelegate("strategyOrder", "")
    var subscribed: Boolean by kvDelegate("subscribed", false)
    var swipeThreshold: Int by kvDelegate("swipeThreshold", 0)
    private var switchTargetNameStored: String by kvDelegate("switchTargetName", "")
    @set:JvmName("coldStartAdFreeStatusKvSet") var coldStartAdFreeStatus: Int by kvDelegate("adFreeStatus", 0) // the same flag, read as getAdFreeStatus()
    @get:JvmName("tabJumpModeKv") private var tabJumpMode: Int by kvDelegate("tabJumpMode", 0)
    @get:JvmName("tabNameSettingKv") private var tabNameSetting: String by kvDelegate("tabNameSetting", "")
    /** The cold-launch ad level decided for the next launch: the current level (maxCacheAge). */
    var targetLevel: Int by kvDelegate("maxCacheAge", 0)
    var teenDailyLimitMinutes: Int by kvDelegate("teenDailyLimitMinutes", 0)
    @get:JvmName("theatreSearchSwitchKv") private var theatreSearchSwitch: Int by kvDelegate("theatreSearchSwitch", 0)
    @set:JvmName("coldLaunchLevelOrderKvSet") var coldLaunchLevelOrder: String by kvDelegate("strategyOrder", "") // the cold-launch level order (read as getStrategyOrder())
    var thermalMapJson: String by kvDelegate("thermalMapJson", "")
    @get:JvmName("thumbUrlKv") var thumbUrl: String by kvDelegate("thumbUrl", "")
    var timeLimit: Int by kvDelegate("timeLimit", 0)
    var timeoutLimitSwitch: Boolean by kvDelegate("splashTimeoutLimitSwitch", false) // the splash reads it as splashTimeoutLimitSwitch
    @get:JvmName("timeoutMsKv") private var timeoutMs: Long by kvDelegate("webViewFinishTimeout", 0L) // the welfare no-response wait (AB webViewFinishTimeoutMillis)
    @get:JvmName("showFreeKv") @set:JvmName("showFreeKvSet") var showFree: Int by kvDelegate("timeoutSeconds", 0)
    var timeval: Int by kvDelegate("timeval", 0)
    @set:JvmName("tipsShownCountKvSet") var tipsShownCount: Int by kvDelegate("tipsShownCount", 0)
    @set:JvmName("todayAdCountKvSet") var todayAdCount: Int by kvDelegate("todayAdCount", 0)
    var applicationCreateCostLimit: Int by kvDelegate("tokenExpiry", 0)
    var trackOpt: Int by kvDelegate("trackOpt", 0)
    var networkSpeedEnabled: Boolean by kvDelegate("tutorialShown", false)
    var networkSpeedSwitch: Boolean by kvDelegate("tutorialShown", false)
    var preloadRetryCount: Int by kvDelegate("welfarePreloadMaxRetry", 0)
    var iaaRetainLastShowTime: Long by kvDelegate("updateIntervalMs", 0L)
    @set:JvmName("userAgentKvSet") var userAgent: String by kvDelegate("userAgent", "")
    @get:JvmName("userIdKv") private var userId: String by kvDelegate("languageCode", "") // the user id init and login keep as uid
    var userName: String by kvDelegate("userName", "")
    private var vibrate: Boolean by kvDelegate("vibrate", false)
    var videoPlayCostLimit: Int by kvDelegate("videoPlayCostLimit", 0)
    var videoPrepareCostLimit: Int by kvDelegate("videoPrepareCostLimit", 0)
    var viewMode: Int by kvDelegate("viewMode", 0)
    @get:JvmName("vipStatusKv") @set:JvmName("vipStatusKvSet") var vipStatus: Int by kvDelegate("vipStatus", 0)
    var vipStatus2: Boolean by kvDelegate("vipStatus2", false)
    @set:JvmName("vipStatusCnKvSet") var vipStatusCn: String by kvDelegate("vipStatusCn", "")
    var volume: Int by kvDelegate("volume", 0)
    var loadStatusEventType: Int by kvDelegate("volumeBoost", 0)
    var volumeLevel: Int by kvDelegate("volumeLevel", 0)
    var webViewFinishTimeout: Long by kvDelegate("webViewFinishTimeout", 0L)
    var webViewScrollEnabled: Boolean by kvDelegate("webViewScrollEnabled", false)
    var weightsJson: String by kvDelegate("weightsJson", "")
    @set:JvmName("welfareCenterUrlKvSet") var welfareCenterUrl: String by kvDelegate("welfareCenterUrl", "")
    @set:JvmName("welfareDebugTypeKvSet") var welfareDebugType: Int by kvDelegate("welfareDebugType", 0)
    var welfareDownloadVersion: Int by kvDelegate("welfareDownloadVersion", 0)
    /** The welfare page resource type forced by the developer panel; -1 for none. */
    var welfareDebugResType: Int by kvDelegate("welfareDebugResType", -1)
    var debugModeEnabled: Boolean by kvDelegate("debugModeEnabled", false)
    var guideShown: Boolean by kvDelegate("guideShown", false)
    /** The source tag and channel label the reader tracks the opened book under (openers that have none clear them). */
    var sourceTag: String by kvDelegate("sourceTag", "")
    var channelLabel: String by kvDelegate("channelLabel", "")
    @set:JvmName("welfareEngineKvSet") var welfareEngine: Int by kvDelegate("welfareEngine", 0)
    @get:JvmName("welfareFreeStatusKv") private var welfareFreeStatus: Int by kvDelegate("adFreeStatus", 0) // the cold-start ad-free flag
    private var welfareGuideDateStored: String by kvDelegate("welfareGuideDate", "")
    /** The welfare preload delay (ms) the AB config stores as preloadDelay. */
    val welfarePreloadDelay: Int get() = preloadDelay.toInt()
    var welfarePreloadSwitch: Boolean by kvDelegate("welfarePreloadSwitch", false)
    var mallTabPreloadEnable: Boolean by kvDelegate("mallTabPreloadEnable", false)
    var welfareReuse: Boolean by kvDelegate("welfareReuse", false)
    var welfareReuseOverride: Int by kvDelegate("welfareReuseOverride", 0)
    var welfareTabRetain: Boolean by kvDelegate("welfareTabRetain", false)
    @set:JvmName("welfareVisibleKvSet") var welfareVisible: Int by kvDelegate("welfareVisible", 0)
    var welfareWhiteDetectionDelay: Long by kvDelegate("welfareWhiteDetectionDelay", 0L)
    var x5CoreUrl32: String by kvDelegate("x5CoreUrl32", "")
    var x5CoreUrl64: String by kvDelegate("x5CoreUrl64", "")
    var x5Version32: Int by kvDelegate("x5Version32", 0)
    var x5Version64: Int by kvDelegate("x5Version64", 0)
    fun adListMode(): Int = adListModeStored
    fun avatarPath(): String = avatarPathStored
    fun continueWatchSwitch(): Int = continueWatchSwitchStored
    fun voicePlayStatus(): Int = voicePlayStatusStored
    fun dataKey048(): Int = webViewFinishTimeout.toInt()
    /** The lottie shown over the bottom bar (a url; empty: none). */
    fun dataKey049(): String? = dataKey049Stored
    fun dataKey056(): Boolean = dataKey056Stored
    fun dataKey057(): Boolean = dataKey057Stored
    fun dataKey090(): String = dataKey090
    fun dataKey107(): Boolean = dataKey107Stored
    fun dataKey151(value: Int) {
        dataKey151Stored = value
    }
    fun entryKey151(): String = entryKey151Stored
    fun getIntroductionLines(): Int = introductionLinesStored
    fun getAudioBook(): Int = audioBook // the common config's 有声化 switch (funSwitchConf.audioBook): the search results' 听书 tab
    fun entryKey261(): Boolean = entryKey261Stored
    fun entryKey267(): Boolean = entryKey267Stored
    fun entryKey305(): Boolean = entryKey305Stored
    fun entryKey311(): Int = entryKey311Stored
    fun splashMigrationSwitch(): Boolean = splashMigrationSwitchStored
    fun entryKey358(): Int = entryKey358Stored
    fun entryKey360(): Int = entryKey360Stored
    fun entryKey361(): Int = entryKey361Stored
    fun getAccessToken(): String = accessToken
    fun getAdFreeState(): Int = adFreeState
    fun getAdFreeStatus(): Int = adFreeStatus
    fun getAdInsertMode(): Int = adInsertMode
    fun getIgnoreSubFrameError(): Boolean = ignoreSubFrameError
    fun getAutoPlayNext(): Boolean = autoPlayNext
    fun setAutoPlayNext(value: Boolean) { autoPlayNext = value }
    fun getUserStepsEachDay(): Int = userStepsEachDayStored
    fun getUserSteps(): Int = userSteps
    fun getCategoryMode(): Int = categoryMode
    fun getChannelParam(): Int = channelParam
    fun getCurrentUid(): String = uid // the user id, as the unlock-ad counts' readers key them
    fun getCustomShowTimeout(): Long = customShowTimeout
    fun getCustomerServiceTel(): Int = customerServiceTel
    fun getDarkMode(): Boolean = darkMode
    fun getDataKey033(): String = dataKey033
    fun getDeviceScore(): Int = deviceScore
    fun getDisplayMode(): Int = displayMode
    fun getDrawAdMode(): Int = drawAdMode
    /** The countdown push list (JSON), as setCountDownTimePushList stored it. */
    fun getCountDownTimePushList(): String = countDownTimePushList
    fun getFontSizeIndex(): Int = fontSizeIndex
    fun getHasSeenIntro(): Boolean = hasSeenIntro
    fun getHashtagMode(): Int = hashtagMode
    fun getHashtagTypes(): String = hashtagTypes
    fun getInviteStatus(): Int = inviteStatus
    fun getUid(): String = uid
    fun getLastRenewTime(): Long = lastRenewTime
    fun setLastRenewTime(value: Long) {
        lastRenewTime = value
    }
    fun getHeartbeatInterval(): Int = heartbeatInterval
    fun getLastStepTime(): Long = lastStepTime
    fun getLiveTabRank(): Int = liveTabRank
    fun isLiveTabEnabled(): Boolean = liveTabEnabled
    fun getLiveTabMode(): Int = liveTabMode
    fun getDramaTabTitle(): String = dramaTabTitle
    fun getGuestUserId(): String? = guestUserId
    fun getLoginStyle(): Int = loginStyle
    fun getMaxCacheAge(): Int = maxCacheAge
    fun getNickname(): String = nickname
    /** The user's name (the user info kept in UserInfoKV); getNickname is the sign-in token the requests send. */
    fun getNickName(): String = UserInfoKV.getNickName()
    fun getNowChTime(): Long = nowChTime
    fun getRegTime(): String = regTime.toString()
    fun getChTime(): String = nowChTime.toString()
    fun getNct(): String = nctStored
    fun getAvatarUrl(): String = avatarUrlStored
    fun getNowChType(): String = nowChType
    fun getNowChannelTime(): Long = nowChTime
    fun getShowFree(): Int = showFreeStored
    fun getIntroductionStyle(): Int = introductionStyleStored
    fun getPollingIntervalMs(): Long = pollingIntervalMs
    fun getRecSwitch(): Boolean = recSwitch
    fun getRecentCardTime(): Long = recentCardTime
    fun getRecommendRatio(): Int = recommendRatio
    fun getTransDeepLink(): String = transDeepLink
    fun getResolutionRateSwitch(): Boolean = resolutionRateSwitch

    /** The resolution's text where the page names none: the resolution chosen last. */
    fun getDefaultResolutionText(): String = resolutionRate
    fun getReuseCrossPage(): Int = reuseCrossPage
    fun getRgts(): Long = rgts
    fun getRights(): Long = rgts
    fun getScaleFactor(): Int = scaleFactor
    fun getScreenWidthRatio(): Int = screenWidthRatio
    fun getSessionLimit2(): Int = sessionLimit2
    /** The ad preview signs (AdPreviewSignStore), stored with setSignCache. */
    fun getSignCache(): String = signCache
    fun getStrategyOrder(): String = strategyOrder
    fun getTabJumpMode(): Int = tabJumpMode
    fun getTabNameSetting(): String = tabNameSetting
    fun getTheatreSearchSwitch(): Int = theatreSearchSwitch
    fun getThumbUrl(): String = thumbUrl
    fun getTimeoutMs(): Long = timeoutMs
    /** The launch sources kept across starts (a JSON list, stored with setTransLaunchFrom). */
    fun getTransLaunchFrom(): String = transLaunchFrom
    fun getUserId(): String = userId
    fun getVipStatus(): Int = vipStatus
    fun getWelfareFreeStatus(): Int = welfareFreeStatus
    fun isAdStrategySwitchOn(): Boolean = adStrategySwitchOn
    fun isAppInitialized(): Boolean = isAppInitialized
    fun isSubFrameErrorIgnored(): Boolean = ignoreSubFrameError
    fun isAutoSwitchToOnline(): Boolean = autoSwitchToOnline
    fun isCellularDownloadAllowed(): Boolean = cellularDownloadAllowed
    fun setCellularDownloadAllowed(value: Boolean) { cellularDownloadAllowed = value }
    fun isChannelInitSkipped(): Boolean = channelInitSkipped
    fun isCustomShowTimeoutEnabled(): Boolean = customShowTimeoutEnabled
    fun isDownloadFlagOn(): Boolean = downloadFlag
    fun isSplashMigrationOn(): Boolean = splashMigrationOn
    fun isExperimentOn(): Boolean = isExperimentOn
    fun isFirstLaunch(): Boolean = firstLaunch
    fun isFollowTipEnabled(): Boolean = followTipEnabled
    fun isLikesInfoReady(): Boolean = likesInfoReady
    fun isLikesSyncDisabled(): Boolean = likesSyncDisabled
    /** Signed in: the user token is held (the server's login-expired answer clears it). */
    fun isLogin(): Boolean = !getUserToken().isNullOrEmpty()
    fun isNewStyle(): Boolean = newStyle
    fun isNewUser(): Boolean = isNewUser
    fun isPipEnabled(): Boolean = pipEnabled
    fun setPipEnabled(value: Boolean) { pipEnabled = value }
    fun isPortraitUserImmersive(): Boolean = portraitUserImmersive
    fun isPowerSaver(): Boolean = powerSaver
    fun isRecentCardHistoryMode(): Boolean = recentCardHistoryMode
    fun isRecommendChannel(): Boolean = recommendChannel
    fun isRecommendColumn(): Boolean = recommendColumn
    fun isRecommendMode(): Boolean = recommendMode
    fun isRecommendTab(): Boolean = isRecommendTab
    fun isResolutionVisible(): Boolean = resolutionVisible
    fun isShowFollowTip(): Boolean = showFollowTip
    fun isSpeedTipEnabled(): Boolean = speedTipEnabled
    fun isNetworkSpeedEnabled(): Boolean = networkSpeedEnabled
    fun isVibrate(): Boolean = vibrate
    fun isVip(): Int = vipStatus
    fun kvDelegate(value: String) {
        kvDelegateStored = value
    }
    fun nowChTime(): Long = nowChTime
    fun nowChannelTime(): Long = nowChTime
    fun oaidEnabled(): Boolean = oaidEnabledStored
    fun registerTime(): Long = registerTimeStored
    fun rgts(): Long = rgts
    fun saveAdShowCountData(value: String) {
        adShowCountData = value
    }
    fun screenRatio(): Int = screenRatioStored
    fun setAdEnvIndex(value: Int) {
        adEnvIndex = value
    }
    fun setChTime(value: Long) {
        answerChTime = value
    }
    fun setAdSlotTestMode(value: Int) {
        adSlotTestMode = value
    }
    fun setAppChannel(value: Int) {
        appChannel = value
    }
    fun setAudioBook(value: Int) {
        audioBook = value
    }
    fun setFirstScreenAutoPlay(value: Boolean) {
        firstScreenAutoPlay = value
    }
    fun setBackgroundPlay(value: Boolean) {
        backgroundPlay = value
    }
    fun setUserSteps(value: Int) {
        userSteps = value
    }
    fun setContinuePlayingStatus(value: Int) {
        continuePlayingStatus = value
    }
    fun setDailyStepFlag(value: Int) {
        dailyStepFlag = value
    }
    fun setDarkThemeEnabled(value: Boolean) {
        darkThemeEnabled = value
    }
    fun setDataKey033(value: String) {
        dataKey033 = value
    }
    fun setDebugMode(value: Boolean) {
        debugMode = value
    }
    fun setColdLaunchAdPriorityConfig(value: String) {
        coldLaunchAdPriorityConfig = value
    }
    fun setDefaultHost(value: String) {
        defaultHost = value
    }
    fun setDeviceId(value: String) {
        deviceId = value
    }
    fun setDownloadBytes(value: Long) {
        downloadBytes = value
    }
    fun setIntroductionStyle(value: Int) {
        introductionStyle = value
    }
    fun setHeartbeatInterval(value: Int) {
        heartbeatInterval = value
    }
    fun setHighContrast(value: Boolean) {
        downloadFlag = value
    }
    fun setHistoryPingStat(value: String) {
        historyPingStat = value
    }
    fun setIaaRetainShowTime(value: Long) {
        iaaRetainShowTime = value
    }
    fun setImageQuality(value: Int) {
        imageQuality = value
    }
    fun setInsertCardEnabled(value: Boolean) {
        insertCardEnabled = value
    }
    fun setInstallId(value: String) {
        installId = value
    }
    fun setKey160(value: Boolean) {
        key160 = value
    }
    fun setTransLaunchFrom(value: String) {
        transLaunchFrom = value
    }
    fun setLastLaunchTime(value: Long) {
        lastLaunchTime = value
    }
    fun setLastStepTime(value: Long) {
        lastStepTime = value
    }
    fun setLittleCardSwitch(value: Boolean) {
        littleCardSwitch = value
    }
    fun setMiniPlayerMode(value: Int) {
        miniPlayerMode = value
    }
    fun setMiniProgramType(value: Int) {
        miniProgramType = value
    }
    fun setMonitorChannelEnable(value: Boolean) {
        monitorChannelEnable = value
    }
    fun setNetEnv(value: Int) {
        netEnv = value
    }
    fun setNetQualityLogInterval(value: Int) {
        netQualityLogInterval = value
    }
    fun setNowChType(value: String) {
        nowChType = value
    }
    fun setAdFreeState(value: Int) {
        coldStartAdFreeState = value
    }
    fun setPayToFreeStatus(value: Int) {
        payToFreeStatus = value
    }
    fun setPlanId(value: String) {
        planId = value
    }
    fun setReservationPushDay(value: String) {
        reservationPushDay = value
    }
    fun setRecentCardHistoryMode(value: Boolean) {
        recentCardHistoryMode = value
    }
    fun setRecentPingStat(value: String) {
        recentPingStat = value
    }
    fun setRegTime(value: Long) {
        regTime = value
    }
    fun setRequestFlag(value: Int) {
        requestFlag = value
    }
    fun setResolutionRate(value: String) {
        resolutionRate = value
    }
    fun setResolutionRateSwitch(value: Boolean) {
        resolutionRateSwitch = value
    }
    fun setRestartFeature(value: Boolean) {
        restartFeature = value
    }
    fun setRestartFlag(value: Boolean) {
        restartFlag = value
    }
    fun setRestartMode(value: Boolean) {
        restartMode = value
    }
    fun setRestartOption(value: Boolean) {
        restartOption = value
    }
    fun setRestartSetting(value: Boolean) {
        restartSetting = value
    }
    fun setRestartToggle(value: Boolean) {
        restartToggle = value
    }
    fun setUserStepsEachDay(value: Int) {
        userStepsEachDay = value
    }
    fun setScreenRecordEnabled(value: Boolean) {
        screenRecordEnabled = value
    }
    fun setSessionToken(value: String) {
        sessionToken = value
    }
    fun setSignCache(value: String) {
        signCache = value
    }
    fun setSignInStatus(value: Int) {
        signInStatus = value
    }
    fun setIntroductionLines(value: Int) {
        introductionLines = value
    }
    fun setSplashMigrationSwitch(value: Boolean) {
        splashMigrationSwitch = value
    }
    fun setAdFreeStatus(value: Int) {
        coldStartAdFreeStatus = value
    }
    fun setColdLaunchLevelOrder(value: String) {
        coldLaunchLevelOrder = value
    }
    fun setShowFree(value: Int) {
        showFree = value
    }
    fun setTipsShownCount(value: Int) {
        tipsShownCount = value
    }
    fun setTodayAdCount(value: Int) {
        todayAdCount = value
    }
    fun setUserAgent(value: String) {
        userAgent = value
    }
    fun setVipStatus(value: Int) {
        vipStatus = value
    }
    fun setVipStatusCn(value: String) {
        vipStatusCn = value
    }
    fun setWelfareCenterUrl(value: String) {
        welfareCenterUrl = value
    }
    fun setWelfareDebugType(value: Int) {
        welfareDebugType = value
    }
    fun setWelfareEngine(value: Int) {
        welfareEngine = value
    }
    fun setWelfareLoadMode(): Int = setWelfareLoadModeStored
    fun setWelfareVisible(value: Int) {
        welfareVisible = value
    }
    fun shouldRefreshUserInfo(): Boolean = shouldRefreshUserInfoStored
    fun shouldShowFollowTipDialog(): Boolean = shouldShowFollowTipDialogStored
    fun showRealRate(): Boolean = showRealRateStored
    fun switchTargetName(): String = switchTargetNameStored
    fun welfareGuideDate(): String = welfareGuideDateStored

    // ---- the bridge's and the local push's forms ----

    /** The teen mode (1: on) the server answered (applyMode writes it with setTeenMode) or the teen password page set. */
    fun getTeenMode(): Int = teenMode
    fun setTeenMode(value: Int) {
        teenMode = value
    }

    /** The user token: the value the request headers send as "token" (kept as nickname). */
    fun getUserToken(): String? = nickname
    fun setNickname(value: String) {
        nickname = value
    }

    /** The channel id the server last answered (chid() reads what setChid stored). */
    @set:JvmName("chidKvSet") var chid: String by kvDelegate("themeName", "")
    fun chid(): String = chid
    fun setChid(value: String) {
        chid = value
    }

    var monitorChannelEnabled: Boolean by kvDelegate("monitorChannelEnable", false) // the same config's channel monitoring (setMonitorChannelEnable)
    fun isMonitorChannelEnabled(): Boolean = monitorChannelEnabled

    /** The current mchid (setMchid) and the one before it (setPreviousMchid). */
    @set:JvmName("mchidKvSet") var mchid: String by kvDelegate("deviceModel2", "")
    fun setMchid(value: String) {
        mchid = value
    }
    @set:JvmName("previousMchidKvSet") var previousMchid: String by kvDelegate("previousMchid", "")
    fun setPreviousMchid(value: String) {
        previousMchid = value
    }

    /** The AB native switches of the invite, user preferences and exchange pages (web pages instead of flutter). */
    var isReduceMotion: Boolean by kvDelegate("inviteNative", false)
    var isUserPreferencesEnabled: Boolean by kvDelegate("isUserPreferencesEnabled", false)
    var isSyncPaused: Boolean by kvDelegate("exchangeNative", false)

    /** The local push of the day: whether to show (1), the frequency and weekdays, the config of 1150 and when it was stored. */
    var entryKey50: Int by kvDelegate("entryKey50", 0)
    var orientation: Int by kvDelegate("orientation", 0)
    var segmentTag: String by kvDelegate("segmentTag", "")
    var groupKey3: Long by kvDelegate("groupKey3", 0L)
    var pushConfig: String by kvDelegate("pushConfig", "")
    /** The daily push limit, kept as sessionLimit2. */
    var topLimit: Int
        get() = sessionLimit2
        set(value) {
            sessionLimit2 = value
        }
    var lastEventTime: Long by kvDelegate("lastEventTime", 0L)
    var lastUid: String by kvDelegate("lastLanguageCode", "")
    /** The user id the countdown push list was saved for (the one lastUid keeps). */
    val pushListUid: String get() = lastUid
    // ---- the start's and splash's forms ----

    /** The ad server environment the developer page chose (-1: the default). */
    var adNetworkEnv: Int by kvDelegate("adNetworkEnv", -1)
    /** The developer launch status (positive: no cold splash). */
    var developerLaunchStatus: Int by kvDelegate("sessionLimit", 0)
    /** The push type the push registry registered under (its vendor: vivo, xiaomi...). */
    @set:JvmName("pushTypeKvSet") var pushType: String by kvDelegate("shareUrl", "")
    fun setPushType(value: String) {
        pushType = value
    }
    var splashShowCount: Int by kvDelegate("splashShowCount", 0)
    var commentPageStatus: Int by kvDelegate("commentPageStatus", 0)

    /** The splash ad priority debug settings of the developer page. */
    @set:JvmName("sampleCountKvSet") var sampleCount: Int by kvDelegate("sampleCount", 0)
    fun setSampleCount(value: Int) {
        sampleCount = value
    }
    @set:JvmName("sampleRatioKvSet") var sampleRatio: Float by kvDelegate("sampleRatio", 0f)
    fun setSampleRatio(value: Float) {
        sampleRatio = value
    }
    @set:JvmName("previousLevelKvSet") var previousLevel: Int by kvDelegate("previousLevel", 0)
    fun setPreviousLevel(value: Int) {
        previousLevel = value
    }
    val adPriorityConfigJson: String get() = coldLaunchAdPriorityConfig
    @set:JvmName("coldLaunchEnabledKvSet") var coldLaunchEnabled: Boolean by kvDelegate("coldLaunchEnabled", false)
    fun setColdLaunchEnabled(value: Boolean) {
        coldLaunchEnabled = value
    }
    @set:JvmName("hotLaunchEnabledKvSet") var hotLaunchEnabled: Boolean by kvDelegate("hotLaunchEnabled", false)
    fun setHotLaunchEnabled(value: Boolean) {
        hotLaunchEnabled = value
    }
    @set:JvmName("cacheLimitKvSet") var cacheLimit: Int by kvDelegate("cacheLimit", 0)
    fun setCacheLimit(value: Int) {
        cacheLimit = value
    }
    @set:JvmName("failureCountKvSet") var failureCount: Int by kvDelegate("failureCount", 0)
    fun setFailureCount(value: Int) {
        failureCount = value
    }
    @set:JvmName("maxSampleSizeKvSet") var maxSampleSize: Int by kvDelegate("maxSampleSize", 0)
    fun setMaxSampleSize(value: Int) {
        maxSampleSize = value
    }
    @set:JvmName("pendingCountKvSet") var pendingCount: Int by kvDelegate("pendingCount", 0)
    fun setPendingCount(value: Int) {
        pendingCount = value
    }

    /** The Shumei device id (read as smid, written as shumeiId: one value). */
    var shumeiId: String by kvDelegate("regionName", "")
    val smid: String? get() = shumeiId
    /** How often fetching the Shumei id failed (read with smidErrorCount()). */
    var smidErrorCount: Int by kvDelegate("feedDepth", 0)
    fun smidErrorCount(): Int = smidErrorCount
    /** How often the Shumei id was asked for. */
    var smidFetchCount: Int by kvDelegate("pageIndex", 0)
    /** When the Shumei id was last stored. */
    var smidSavedTime: Long by kvDelegate("pingMillis", 0L)

    // ---- the operation repository's forms ----

    var opAllowFetchConfig: Boolean by kvDelegate("opAllowFetchConfig", true)
    /** The day ("yyyyMMdd") the recommendation operations were fetched. */
    @set:JvmName("opFetchDateKvSet") @get:JvmName("opFetchDateKv") var opFetchDate: String by kvDelegate("streamUrl", "")
    fun setOpFetchDate(value: String) {
        opFetchDate = value
    }
    fun getOpFetchDate(): String = opFetchDate
    var recommendOpShowDate: String by kvDelegate("recommendOpShowDate", "")
    var recommendOpShowNum: Int by kvDelegate("recommendOpShowNum", 0)
    /** When the retain popup last showed (written with setRetainShowTime, read with getRetainShowTime). */
    private var retainShownAt: Long by kvDelegate("retainShownAt", 0L)
    fun setRetainShowTime(value: Long) {
        retainShownAt = value
    }
    fun getRetainShowTime(): Long = retainShownAt
    /** How often the retain popup showed today (written with setRetainShowCount, read with getRetainShowCount). */
    private var retainShownCount: Long by kvDelegate("retainShownCount", 0L)
    fun setRetainShowCount(value: Long) {
        retainShownCount = value
    }
    fun getRetainShowCount(): Long = retainShownCount

    /** The version code of the last launch (-1 before the first); AppStartHelper compares it. */
    var lastLaunchVersionCode: Long by kvDelegate("maxRetries2", -1L)

    /** The install's ad attribution (JSON of OcpcInfoVo), kept by OCPCManager. */
    var ocpcInfo: String by kvDelegate("ocpcInfo", "")

    fun setCountDownTimePushList(json: String) {
        countDownTimePushList = json
    }
}
