/*
 * Holds process-wide state in one object: cached server configs, UI flags, fixed page keys and
 * labels, and a few values kept in persistent settings. Plain fields live only in memory and reset
 * with the process. The kvDelegate properties and the search keyword hint go through AppSettings.
 * Several properties pair a @JvmName-renamed accessor with an explicit get/set function, so Java
 * and Kotlin callers reach the same backing field. The lazy values quickProtocolEnable,
 * shouldEncrypt and deepLinkScheme are computed once on first read and then kept; deepLinkMapTable
 * forces deepLinkScheme while the object initializes.
 */
package com.dz.business.base

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.ab.config.NativePageMonitorConfig
import com.dz.business.base.data.ab.config.QuickEnableConfig
import com.dz.business.base.data.bean.HomeInsertCardConf
import com.dz.business.base.data.bean.PersonalEditBean
import com.dz.business.base.data.bean.PersonalSettingBean
import com.dz.business.base.data.bean.PreloadAdVo
import com.dz.business.base.data.bean.QuitRetentionVo
import com.dz.business.base.data.bean.StageReadAward
import com.dz.business.base.data.bean.TheaterTabVo
import com.dz.business.base.data.bean.WelfareMallPop
import com.dz.business.base.network.DomainManager
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.welfare.WelfareService
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.CacheFileUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import java.io.File
import me.jessyan.autosize.AutoSizeConfig

object BBaseMC {

    /**
     * 退出挽留弹窗
     */
    var quitRetentionVo: QuitRetentionVo? = null
    /**
     * 福利页弹窗
     */
    @set:JvmName("assignWelfareMallPop")
    var welfareMallPop: WelfareMallPop? = null

    fun setWelfareMallPop(value: WelfareMallPop?) {
        welfareMallPop = value
    }

    /**
     * 首页插卡配置
     */
    var homeInsertCardConf: HomeInsertCardConf? = null

    var nativePageMonitorConfig: NativePageMonitorConfig? = null

    @set:JvmName("assignStageReadAwards")
    var stageReadAwards: List<StageReadAward>? = null

    /**
     * Same pairing as setWelfareMallPop: the property setter is exposed to Java as
     * assignStageReadAwards, and this function takes the plain setter name.
     */
    fun setStageReadAwards(value: List<StageReadAward>?) {
        stageReadAwards = value
    }

    var scrollRatio: Double? = null

    /**
     * The watch time (seconds) the server counted for today (the 1301 answer, kept by setProgressRatio), and the total the
     * feed shows (local + server).
     */
    val actualReadTimeSeconds: Long? get() = progressRatio?.toLong()
    var allPlayTime: Float = 0f

    var scaleFactor: Float? = null

    /**
     * actualReadTimeSeconds truncates this value toward zero on every read, so 95.8 gives 95, and
     * null stays null.
     */
    @set:JvmName("assignProgressRatio")
    var progressRatio: Double? = null

    /**
     * Takes a non-null Double, so it cannot clear the value; only assigning the property directly
     * can set it back to null.
     */
    fun setProgressRatio(ratio: Double) {
        progressRatio = ratio
    }

    var playCount: Int? = null

    @set:JvmName("assignAdShown")
    var adShown: Boolean = false

    /**
     * Both this function and setAdShown act on the same adShown field as the property, whose
     * setter Java sees as assignAdShown.
     */
    fun isAdShown(): Boolean = adShown

    fun setAdShown(value: Boolean) {
        adShown = value
    }

    var pageNumber: Int? = null

    var pendingVideoId: String? = null

    var pendingAwards: List<StageReadAward>? = null

    var timestamp: Long? = null

    var coldStartTime: Int? = null

    var pendingCount: Int? = null

    var retryCount: Int? = null

    var guideShown: Boolean = false

    /** The same flag under the name the share-code dialog sets it by. */
    var isGuideShown: Boolean
        get() = guideShown
        /**
         * Kotlin would give both guideShown and isGuideShown the JVM setter setGuideShown, so this
         * one is renamed to keep the two distinct; it has no field of its own.
         */
        @JvmName("assignIsGuideShown")
        set(value) {
            guideShown = value
        }

    var lastSearchQuery: String? = null

    var playerVisible: Boolean = false

    fun isPlayerVisible(): Boolean = playerVisible

    var pendingAction: String? = null

    var autoPlayEnabled: Boolean = false

    var selectedTab: Int = 0

    var immersiveMode: Boolean = false

    var themeIndex: Int = 0


    /**
     * Nullable, though it starts at false, so readers have to treat null separately from false.
     */
    var trialEnabled: Boolean? = false

    var userToken: String? = null

    /**
     * 搜索剧名/主角名下的预设提示语
     */
    var searchKeywords = mutableListOf<CharSequence>("搜索剧名/主角名")
        set(value) {
            // Runs only when the whole list is reassigned; calls such as add or clear on the list
            // do not reach this setter and are not persisted.
            field = value
            try {
                // Stored as one comma-joined string, so the list ["a", "b"] is saved as "a,b";
                // loadSearchKeywords splits it back.
                AppSettings.instance.entryKey317 = searchKeywords.joinToString(",")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    var debugMode: Boolean = false

    var defaultSpeed: String = "0"

    var nightMode = false

    /**
     * 剧场 tab 类型。 video:短剧 novel:小说
     */
    var theaterTabs: List<TheaterTabVo> = mutableListOf(
        TheaterTabVo("video", "短剧"),
        TheaterTabVo("novel", "小说")
    )

    var fontScale: Float = 0f

    var placeholder = ""

    val initDensity: Float = AutoSizeConfig.getInstance().initDensity

    var deviceId: String? = null

    var sessionKey = ""

    var policyAccepted: Boolean = false

    var accountName: String? = null

    var pageSize: Int? = 0

    /**
     * Read and written through AppSettings.kvDelegate under the given key, with the given default
     * when nothing is stored.
     */
    var selectedGender: Int by AppSettings.instance.kvDelegate("selectedGender", 0)

    /** The words the user searched, newest first, one a line (the search page writes them). */
    var searchHistoryWords: String by AppSettings.instance.kvDelegate("searchHistoryWords", "")

    /**
     * Splits on line breaks and drops blank lines, so "a\n\nb\n" gives ["a", "b"], and an empty
     * string gives an empty list.
     */
    fun getSearchHistory(): List<String> = searchHistoryWords.lines().filter { it.isNotBlank() }
    var selectedBirthDay: String by AppSettings.instance.kvDelegate("selectedBirthDay", "")
    var selectedText: String by AppSettings.instance.kvDelegate("selectedText", "")
    var selectedSign: String by AppSettings.instance.kvDelegate("selectedSign", "")



    var personalSettings: PersonalSettingBean? = null

    fun getPersonalSetting(): PersonalSettingBean? = personalSettings
    var personalEdit: PersonalEditBean = PersonalEditBean(0, "", "", 0, "", "")

    const val VIEW_TYPE_BANNER = 2
    const val VIEW_TYPE_LIST = 3

    /**
     * Non-const mirrors of the constants above, followed by further view types numbered 4 to 8
     * with no const form.
     */
    val viewTypeBanner = VIEW_TYPE_BANNER

    val viewTypeList = VIEW_TYPE_LIST

    val viewTypeGrid = 4

    val viewTypeCard = 5

    val viewTypeFeed = 6

    val viewTypeTab = 7

    val viewTypeFooter = 8

    var coverUrl: String? = null

    var preloadAd: PreloadAdVo? = null

    /**
     * Both start at -1, which lies outside every valid list index.
     */
    var pendingPosition = -1
    var lastPosition = -1

    var defaultFlag: Boolean? = false
    var playCountValue: Int = 0


    /**
     * quick 协议 host 白名单
     */
    var quickHostWhiteList: Map<String, Boolean> = LinkedHashMap()

    /**
     * Besides its own value, the first read fills quickHostWhiteList as a side effect, so the
     * whitelist stays empty until something reads this property.
     */
    val quickProtocolEnable: Boolean by lazy {
        try {
            LogUtil.logDebug(
                "quickProtocolHostWhiteList",
                "本次冷启动，接口使用quick协议白名单：${KvConfig.instance.quickEnableConfigJson()}"
            )
            val quickEnableConfig =
                JsonUtil.fromJson(KvConfig.instance.quickEnableConfigJson(), QuickEnableConfig::class.java)
            // A config that fails to parse to an object, or one without a host list, leaves an
            // empty map.
            quickHostWhiteList = quickEnableConfig?.hostWhiteList ?: LinkedHashMap()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.logDebug("quickProtocolHostWhiteList", "本次冷启动，接口不使用quick协议")
            quickHostWhiteList = LinkedHashMap()
        }
        // This is the value of the lazy block, and it comes from KvConfig whether or not the
        // whitelist was parsed.
        KvConfig.instance.quickProtocolEnable()
    }

    var shortcutKey = "shortcut"

    var lastSyncTime = 0L

    var cacheSize = 0

    var theaterTabLabel: String? = "剧场"

    var currentUrl: String? = null

    @set:JvmName("assignVipFlag")
    var vipFlag: Boolean = false

    fun setVipFlag(value: Boolean) {
        vipFlag = value
    }

    /** The welfare page is the welfare tab's fragment (the welfare service is on), not a page of its own. */
    fun isWelfareTabMode(): Boolean = WelfareService.instance()?.isEnabled() == true

    /** The side margin (px) of a page's content: 16dp. */
    fun getPageMargin(): Int = (16 * AppModule.getApplication().resources.displayMetrics.density).toInt()
    var userId: String? = null

    var appVersion: String? = null

    val feedKey: String
        get() = "tfsj"

    /**
     * The getter is renamed so that the explicit getHomeKey below holds the Java name getHomeKey;
     * getFlyKey, getWelfarePageLabel and getHomeLabel follow the same pattern.
     */
    @get:JvmName("homeKeyValue")
    val homeKey: String
        get() = "sy"

    fun getHomeKey(): String = homeKey

    val newShortcutKey: String
        get() = "nsc"

    @get:JvmName("flyKeyValue")
    val flyKey: String
        get() = "fly"

    fun getFlyKey(): String = flyKey
    //个人中心
    val personalCenterKey: String
        get() = "grzx"

    /**
     * 音乐页
     */
    val musicKey: String
        get() = "music"
    @get:JvmName("welfarePageLabelValue")
    val welfarePageLabel: String
        get() = "福利页"

    fun getWelfarePageLabel(): String = welfarePageLabel
    val castBookLabel: String
        get() = "投放书籍"
    val secondaryPlayerLabel: String
        get() = "二级播放器"
    @get:JvmName("homeLabelValue")
    val homeLabel: String
        get() = "首页"

    fun getHomeLabel(): String = homeLabel
    val personalCenterLabel: String
        get() = "个人中心"
    val bookstoreLabel: String
        get() = "书城"
    val theaterLabel: String
        get() = "剧场"
    /** The music notification's names for the two track labels. */
    val prevLabel: String get() = previousTrackLabel
    val nextLabel: String get() = nextTrackLabel

    /**
     * prevLabel and nextLabel delegate to these getters on every read.
     */
    val previousTrackLabel: String
        get() = "上一首"
    val nextTrackLabel: String
        get() = "下一首"

    val outsideAppLabel: String
        get() = "APP外"

    val shufflePlayLabel: String
        get() = "随机播放"
    val sequentialPlayLabel: String
        get() = "顺序播放"
    val singleLoopLabel: String
        get() = "单曲循环"

    /**
     * 下载目录
     */
    val downloadDir: String = CacheFileUtil.cacheDirPath() + "download" + File.separator

    /**
     * app给的深链的key
     */
    fun getDeepLinkScheme(): String = deepLinkScheme

    /**
     * Evaluates to "manju" unless the app's package name matches the one in the check, in which
     * case it is "hmjc". Computed once, and it already fixes the scheme used in deepLinkMapTable
     * while the object initializes.
     */
    @get:JvmName("deepLinkSchemeValue")
    val deepLinkScheme: String by lazy {
        if (AppModule.packageName != "com.dz.hmjc" && "manju".isNullOrEmpty().not()) {
            "manju"
        } else "hmjc"
    }

    /**
     * 推送点击场景
     * action
     * 20 主站，21 有声，22 小说
     */
    val deepLinkMapTable: String =
        """
        {
            "version": 1,
            "mapTable": [{
			"action": "20",
			"deepLink": "$deepLinkScheme://app.client?action=main&launchFrom=push"
		}, {
			"action": "21",
			"deepLink": "$deepLinkScheme://app.client?action=audio_book&launchFrom=push"
		}, {
			"action": "22",
			"deepLink": "$deepLinkScheme://app.client?action=reader&launchFrom=push"
		}]
        }
    """

    /**
     * 是否使用接口加密
     */
    val shouldEncrypt: Boolean by lazy {
        // autoSync is read once per process; if reading it throws, encryption defaults to true for
        // the rest of the run.
        try {
            LogUtil.logDebug("shouldEncrypt", "本次冷启动，是否使用接口加密：${AppSettings.instance.autoSync}")
            AppSettings.instance.autoSync
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.logDebug("shouldEncrypt", "本次冷启动，使用接口加密")
            true
        }
    }

    var mallHost = "store.example"

    /** Where the welfare page is asked to scroll to when it shows next ("" for nowhere). */
    var welfareShowPosition: String = ""

    /** The welfare page still has to scroll to [welfareShowPosition] (set by the player's pendant click). */
    var needWelfareShowPosition: Boolean = false

    /** The player's name for [needWelfareShowPosition]. */
    var watchTaskShowPositionPending: Boolean
        get() = needWelfareShowPosition
        set(value) {
            // Shares needWelfareShowPosition's field, so writing either name changes both.
            needWelfareShowPosition = value
        }

    /** The screen size (px) the welfare page lays its dynamic views out for. */
    val screenWidth: Int get() = ScreenUtil.getScreenWidth()
    /**
     * Both sizes are queried from ScreenUtil on every access, not cached.
     */
    val screenHeight: Int get() = ScreenUtil.getScreenHeight()

    /** The design width (dp) the screens are laid out for. */
    fun getDesignWidth(): Int = AutoSizeConfig.getInstance().designWidthInDp

    /** The host of the app's own server (its web pages keep their cookies under it). */
    val hostDomain: String get() = DomainManager.getCurrentHost()
    /**
     * 表情列表
     */
    fun getEmojiLabels(): String = emojiLabels

    /**
     * The getter is renamed so getEmojiLabels can use the plain Java name; the labels are
     * bracketed tokens joined by commas.
     */
    @get:JvmName("emojiLabelsValue")
    var emojiLabels: String =
        "[码住],[没看够],[大笑],[送心],[点赞],[鼓掌]"

    fun getExcludedIds(): MutableList<Int> = excludedIds

    /**
     * getExcludedIds returns this same mutable list, so changes a caller makes alter the shared
     * state.
     */
    @get:JvmName("excludedIdsValue")
    var excludedIds: MutableList<Int> = mutableListOf(3)

    val thumbnailWidth = 114

    val thumbnailHeight = 210


    var lastSelectedTitleValue = ""

    /**
     * Returns the live searchKeywords list, not a copy. For example, with the list still holding
     * only the default hint and entryKey317 stored as "a,b", the list becomes ["a", "b"].
     */
    fun loadSearchKeywords(): List<CharSequence>{
        try {
            var settings = AppSettings.instance
            // An emptied list gets the default hint back, so the hint always has at least one
            // entry.
            if (searchKeywords.isEmpty()) {
                searchKeywords.add("搜索剧名/主角名")
            }
            // Stored keywords replace the list only when it holds exactly the default hint and
            // something is stored, so a list already assigned in this process takes precedence.
            if (searchKeywords.size == 1 && searchKeywords.first() == "搜索剧名/主角名"&& settings.entryKey317.length > 0) {
                searchKeywords.clear()
                // The list is changed in place, so the setter is not run and the same stored
                // string is not written back.
                searchKeywords.addAll(settings.entryKey317.split(","))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return searchKeywords
    }
}
