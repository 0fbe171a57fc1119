/*
 * Runs the theatre page: it loads theatre info through TheatreRepository, publishes channel
 * groups, operation-location config, the search switch and the recent-watch card through LiveData,
 * and sends the page's tracking events. After a successful load, an expired recent-watch card is
 * rebuilt in a coroutine that first waits for the splash screen to stop showing. updateRecentCard
 * queries local history for each content type, keeps the most recently updated match, and posts
 * the result on the main thread. The content types, watch progress and last card are cached in
 * fields, so later calls that pass null reuse the earlier values. The lifecycle callbacks record
 * pause time; each resume after the first reports the time spent in the background and runs
 * checkAndRefreshAds, which decides from the interval and close-cooldown values in AdVoMemCache.
 */
package com.dz.business.theatre.refactor.page.theatre

import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dz.business.DBHelper
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.main.MainService
import com.dz.business.base.reader.ReaderAudioService
import com.dz.business.base.reader.ReaderMR
import com.dz.business.base.search.SearchMR
import com.dz.business.base.splash.SplashService
import com.dz.business.base.theatre.TheatreConfig
import com.dz.business.base.theatre.TheatreEventService
import com.dz.business.base.vm.PageVM
import com.dz.business.reader.ReaderDBHelper
import com.dz.business.theatre.data.HistoryItem
import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.business.theatre.refactor.network.api.TheatreRequest1125
import com.dz.business.theatre.refactor.network.bean.ChannelDataItem
import com.dz.business.theatre.refactor.network.bean.OperLocationConf
import com.dz.business.theatre.refactor.network.bean.TheaterCard
import com.dz.business.theatre.refactor.network.bean.TheatreInfo
import com.dz.business.theatre.refactor.page.community.CommunityRepository
import com.dz.business.track.base.TrackEventBuilder
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.tracker.Tracker
import com.dz.foundation.base.component.splash.SplashComponentRegistry
import com.dz.foundation.base.utils.BeanSizeUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.router.RouteIntent
import com.dz.platform.ad.cache.AdVoMemCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.CoroutineUtils

/**
 * 剧场页ViewModel
 */
class TheatreFragmentVM : PageVM<RouteIntent>(),
    TheatreCardStore {
    /**
     * Last non-null content-type list given to getHistory; a later call that passes null reuses
     * it.
     */
    private var contentTypes: List<Int>? = null
    /**
     * Last non-null watch progress given to getHistory; it is reused the same way as contentTypes.
     */
    private var watchProgress: Int? = null
    /**
     * Card taken from the last load or last passed to updateRecentCard; updateRecentCard falls
     * back to it when called with a null card.
     */
    private var recentCard: TheaterCard? = null

    companion object {
        private const val TAG = "TheatreFragmentVM"
        /** 广告刷新日志Tag */
        private const val AD_TAG = "TheatreAdIPU"
        /**
         * 将运营位跳转链接中的 action 参数值映射为可读文字
         */
        private fun mapActionToLabel(action: String?): String {
            if (action.isNullOrEmpty()) return ""
            val params = Uri.parse(action)
            val queryMap = params.queryParameterNames.associateWith { params.getQueryParameter(it) }
            val actionType = queryMap["action"] ?: ""
            return when (actionType) {
                "new_opera" -> "上新日历"
                "web" -> "跳转福利中心"
                "flutter/HistoryHomePage" -> "跳转历史记录"
                "recharge" -> "跳转充值页"
                else -> ""
            }
        }
    }

    /**
     * A reload re-runs the full theatre request, including its loading and error states.
     */
    override fun reload() {
        loadTheatreData()
    }

    /**
     * Backing store for channelList; it is overwritten on every successful response, even when
     * that response holds no channel groups.
     */
    private val channelGroupLiveData: MutableLiveData<List<ChannelDataItem>> = MutableLiveData()
    override val channelList: MutableLiveData<List<ChannelDataItem>>
        get() = channelGroupLiveData
    /**
     * Holds null when no card should show; for example, updateRecentCard posts null in history
     * mode when no matching history exists.
     */
    override val recentCardLiveData: MutableLiveData<TheaterCard> = MutableLiveData()
    private val operLocationLiveData: MutableLiveData<OperLocationConf> = MutableLiveData()
    override val operLocationConf: MutableLiveData<OperLocationConf>
        get() = operLocationLiveData
    /**
     * Exposed through the interface as loadingState. It is set only when a load returns channel
     * groups, and is true when the theatre search switch equals 1.
     */
    private val searchEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData()
    override val loadingState: MutableLiveData<Boolean>
        get() = searchEnabledLiveData
    /**
     * Stays -1 until a response arrives; getServerTime returns it unchanged.
     */
    private var serverTime: Long = -1
    /**
     * 上次 onPause 的时间戳，用于计算退后台时长
     */
    private var lastPauseTime: Long = 0L
    /**
     * 上次广告曝光时间戳（首次 onResume 和每次广告刷新后更新）
     */
    private var lastAdRefreshTime: Long = 0L

    /**
     * 上报搜索底纹词运营位事件
     */
    fun trackSearchHotWordClick() {
        // Unlike handleCoinSearchText, no operation name is attached to this exposure.
        DzTrackEvents.getInstance().operationExposure()
            .positionName("搜索底纹词")
            .track()
    }

    /** 搜索框换成了带金币任务的底纹词（“最高…金币”）：上报该底纹词的运营位曝光。 */
    fun handleCoinSearchText() {
        // The operation name is the first hot word with a task, or null when the config or its
        // list is absent.
        DzTrackEvents.getInstance().operationExposure()
            .positionName("搜索底纹词")
            .setOperationName(operLocationLiveData.value?.hotWordsWithTask?.firstOrNull())
            .track()
    }

    /**
     * 获取剧场数据
     */
    fun loadTheatreData() {
        val params = TheatreRequest1125.I1125Params(
            isOneTime = "",
            showCollectEntry = false,
            pageType = 1,
        )
        // The ocpc book id is used once: an id that is non-empty is attached to this request and
        // then cleared from TheatreConfig, so later reloads don't send it. An empty string is
        // treated like null and leaves the parameter unset.
        val ocpcBookId = TheatreConfig.getOcpcBookId()?.takeIf { it.isNotEmpty() }
        ocpcBookId?.let {
            params.ocpcBookId = it
            TheatreConfig.setOcpcBookId(null)
        }
        TheatreRepository.loadTheatreInfo(params, object : TheatreRepository.TheatreRepositoryCallback<TheatreInfo> {
            override fun onStart() {
                // The loading status is shown before the request runs; both result branches below
                // replace it.
                statusPoster().loading().post()
            }

            override fun onComplete() {
                onRefreshComplete()
            }

            override fun onSuccess(value: TheatreInfo?) {
                val channelList = value?.channelGroupData
                // A missing or empty channel list shows an error whose "刷新" action calls
                // loadTheatreData again. Both branches fall through to the shared updates below,
                // so an empty response still overwrites channelList, the operation config and the
                // recent-card settings.
                if (channelList.isNullOrEmpty()) {
                    //没有数据
                    statusPoster().setError(Exception("服务异常"))
                        .setActionText("刷新")
                        .setActionListener {
                            loadTheatreData()
                        }
                        .post()

                } else {
                    //有数据
                    statusPoster().dismiss().post()
                    searchEnabledLiveData.value = AppSettings.getTheatreSearchSwitch() == 1
                }

                SplashService.instance?.updateRequestIdFromResponse(MainService.get()?.getActiveAdId() ?: "")

                TheatreManager.setRVideoInfo(value)
                bindCommunityChannel(value?.channelGroupData)
                setServerTime(value?.let { BeanSizeUtil.getSize(it) } ?: -1L)

                // Qualified with this@ because the local val channelList above shadows the
                // property inside this callback.
                this@TheatreFragmentVM.channelList.value = value?.channelGroupData
                operLocationConf.value = value?.operLocationConf
                // These persist flags from the card: showType 2 turns on history mode, and
                // littleCardSwitch 1 turns on the small card. A null card stores false for both.
                AppSettings.setRecentCardHistoryMode(value?.theaterCard?.showType == 2)
                AppSettings.setLittleCardSwitch(value?.theaterCard?.littleCardSwitch == 1)
                // The refresh result depends only on columnData, so a response with columns but no
                // channel groups is still tracked as success.
                if (value?.columnData.isNullOrEmpty()) {
                    trackChannelExposure(TheatreManager.RefreshResult.empty.value)
                } else {
                    trackChannelExposure(TheatreManager.RefreshResult.success.value)
                }
                LogUtil.debug(getTAG(), "最近观看 theatreInfo11: ${isRecentCardExpired()}")
                // Expiry is measured against the limitTime of the card currently shown. On the
                // first load recentCardLiveData is still null, so the limit is 0 and the card
                // always counts as expired.
                if (isRecentCardExpired())
                {
                    recentCard = value?.theaterCard
                    LogUtil.debug(getTAG(), "最近观看 theatreInfo22: ${AppSettings.isRecentCardHistoryMode()}")
                    // The coroutine runs in viewModelScope, so it is cancelled with the ViewModel.
                    // It reads history mode only after the splash wait, and that value was just
                    // stored from this same response above.
                    viewModelScope.launch {
                        // 等待开屏页结束
                        val startTime = SystemClock.elapsedRealtime()
                        LogUtil.debug(getTAG(), "开始等待开屏页结束.")
                        waitSplashDismiss()
                        LogUtil.debug(
                            getTAG(),
                            "开始等待开屏页结束.共用时:${(SystemClock.elapsedRealtime() - startTime) / 1000}秒"
                        )
                        // In history mode the card is rebuilt from local history with undertake
                        // forced on. Otherwise a server card that has a bookId is shown directly,
                        // and only a card without one falls back to a local history lookup.
                        if(AppSettings.isRecentCardHistoryMode())
                        {
                            updateRecentCard(value?.theaterCard, true)
                        } else {
                            val s = value?.theaterCard?.bookId
                            LogUtil.debug(getTAG(), "最近观看 theatreInfo44: ${s}")
                            if (value?.theaterCard?.bookId.isNullOrEmpty()) {
                                // 尝试从数据库获取最新的观看记录
                                updateRecentCard(value?.theaterCard)
                            }else
                            {
                                recentCardLiveData.value = value?.theaterCard
                            }
                        }

                    }
                }

            }

            // A failed request shows the error with a retry action and is tracked with the error
            // refresh result.
            override fun onFail(e: Exception) {
                statusPoster().setError(e).setActionText("刷新").setActionListener {
                    loadTheatreData()
                }.post()
                trackChannelExposure(TheatreManager.RefreshResult.error.value)
                e.printStackTrace()
            }
        })
    }


    /**
     * 获取运营位数据，内容有变化时才更新
     */
    fun loadOperLocation() {
        // Only changes to the hot words, the jump URL or the image repost the config; changes to
        // any other field are ignored. For example, on the first call (no old value), a config
        // with an empty hot-word list and no diversion config compares equal to nothing and is not
        // posted.
        TheatreRepository.loadOperLocationInfo(object : TheatreRepository.TheatreRepositoryCallback<TheatreInfo> {
            override fun onStart() {}

            override fun onComplete() {}

            override fun onSuccess(value: TheatreInfo?) {
                val newConf = value?.operLocationConf ?: return
                val newHotWords = newConf.hotWordsWithTask ?: emptyList()
                val oldConf = operLocationLiveData.value
                val oldHotWords = oldConf?.hotWordsWithTask ?: emptyList()
                val hotWordsChanged = newHotWords != oldHotWords
                val jumpUrlChanged = newConf.diversionConfig?.jumpUrl != oldConf?.diversionConfig?.jumpUrl
                val imgChanged = newConf.diversionConfig?.img != oldConf?.diversionConfig?.img
                if (hotWordsChanged || jumpUrlChanged || imgChanged) {
                    operLocationLiveData.value = newConf
                }
            }

            // A failure is only logged, and the previous config stays in the LiveData.
            override fun onFail(e: Exception) {
                e.printStackTrace()
            }
        })
    }


    /**
     * 绑定社区频道ID
     */
    private fun bindCommunityChannel(list: List<ChannelDataItem>?) {
        // The first group whose type is the string "3" sets the community id; if no group matches,
        // the id set earlier is left unchanged.
        val communityChannel = list?.firstOrNull {
            it.channelGroupType == "3"
        } ?: return
        CommunityRepository.setCommunityId(communityChannel.channelGroupId)
    }

    fun getTAG(): String {
        return TAG
    }

    fun getServerTime(): Long {
        return serverTime
    }

    fun setServerTime(time: Long) {
        serverTime = time
    }


    fun onRefreshComplete() {

    }


    fun trackChannelExposure(currentPosition: Int) {
        // The force-launch flag is cleared after it is read, so only the first tracked refresh
        // after it is set reports forceLaunch; every later one reports load.
        var refreshType = TheatreManager.RefreshType.load
        if (TheatreConfig.isForceLaunchRefresh()) {
            refreshType = TheatreManager.RefreshType.forceLaunch
            TheatreConfig.setForceLaunchRefresh(false)
        }

        val list = TheatreManager.getTheatreInfo()
        // The selected group is the first one flagged checked. Within it, the first checked
        // channel is used, or else the first channel. When no group is selected,
        // channelGroupId.toString() sends the text "null".
        val selectedChannel = list?.channelGroupData?.firstOrNull { it.checkedFlag == true }
        val selectedChannelData =
            selectedChannel?.channelData?.firstOrNull { it.checkedFlag } ?: selectedChannel?.channelData?.firstOrNull()

        val readingEvent = DzTrackEvents.getInstance().refreshPage()
            .refreshType(refreshType.value) // 刷新类型
            .refreshResult(currentPosition) // 刷新结果
            .pageName("剧场页") // 当前页面名称
            .pageChannel("剧场") // 当前页面频道
            .channelGroupId(selectedChannel?.channelGroupId.toString()) // 频道ID
            .channelGroupName(selectedChannel?.channelGroupName) // 频道名称
        // The nested addParam calls add channel_group_pos and then channel_name to the refresh
        // event before it is tracked.
        TrackEventBuilder.addParam(
            TrackEventBuilder.addParam(readingEvent, "channel_group_pos", selectedChannel?.bdChannelGroupPos),
            "channel_name",
            selectedChannelData?.channelName
        ).columnName(selectedChannelData?.channelName).track()
    }

    /**
     * 挂起等待开屏页面结束
     */
    private suspend fun waitSplashDismiss() {
        // Polls every 500 ms and returns at once if the splash is not showing. It suspends without
        // blocking, so cancelling viewModelScope ends the wait.
        while (SplashComponentRegistry.isShowing()) {
            delay(500) // 协程延迟，非阻塞
        }
    }

    /**
     * A null card falls back to the cached recentCard. The work runs on Dispatchers.Default and
     * changes the passed card in place. For showType 1 it forces contentType [1] and progress -1,
     * which limits the lookup to short-drama history with any unfinished progress.
     */
    override fun updateRecentCard(card: TheaterCard?, undertake: Boolean?) {
        val targetCard = card ?: recentCard
        recentCard = targetCard
        viewModelScope.launch(Dispatchers.Default) {
            try {
                if (targetCard?.showType == 1) {
                    targetCard?.contentType = mutableListOf(1)
                    targetCard?.watchProgress = -1
                }

                val history = getHistory(targetCard?.contentType, targetCard?.watchProgress)
                // When undertake is null, the flag currently shown by recentCardLiveData is
                // inherited. Undertake only holds when no history was found; for example,
                // undertake=true with a matching history gives false.
                val isUndertake = (if (undertake == null)
                    recentCardLiveData.value?.isShowUndertake ?: false else undertake == true) && (history == null)
                targetCard?.isShowUndertake = isUndertake

                // showType 2 shows only a history-based card and otherwise posts null. With no
                // history, a card that has a bookId is kept as it is. Otherwise a placeholder is
                // built: it copies the shown book fields only when undertaking, and its display
                // settings fall back from the target card to the shown card, then to 0, 0 and 2.
                val newCard = when {
                    targetCard?.showType == 2 -> {
                        if (history == null) null
                        else createCardFromHistory(history, targetCard)
                    }

                    history == null -> {
                        if (targetCard?.bookId != null) targetCard
                        else {
                            val latestCard = recentCardLiveData.value
                            TheaterCard(
                                bookName = if (isUndertake) latestCard?.bookName else null,
                                content = if (isUndertake) latestCard?.content else null,
                                coverWap = if (isUndertake) latestCard?.coverWap else null,
                                bookId = if (isUndertake) latestCard?.bookId else null,
                                chapterId = if (isUndertake) latestCard?.chapterId else null,
                                showCard = targetCard?.showCard ?: latestCard?.showCard ?: 0,
                                limitTime = targetCard?.limitTime ?: latestCard?.limitTime ?: 0,
                                showStyle = targetCard?.showStyle ?: latestCard?.showStyle
                                ?: 2,
                                firstPlaySource = targetCard?.firstPlaySource
                                    ?: latestCard?.firstPlaySource,
                                littleCardSwitch = targetCard?.littleCardSwitch
                                    ?: latestCard?.littleCardSwitch,
                                showType = targetCard?.showType ?: latestCard?.showType,
                                isShowUndertake = isUndertake
                            )
                        }
                    }

                    else -> createCardFromHistory(history, targetCard)
                }
                // LiveData.value must be set on the main thread, so the result is posted there
                // after the lookup on Default.
                withContext(Dispatchers.Main) {
                    recentCardLiveData.value = newCard
                }
            } catch (e: Exception) {
                // On failure the error is only logged, and recentCardLiveData keeps its previous
                // value.
                LogUtil.debug(getTAG(), "updateRecentCard failed: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    private suspend fun createCardFromHistory(
        history: HistoryItem,
        card: TheaterCard?,
    ): TheaterCard {
        // All three kinds of history build the same card shape. Book history reports cur_index as
        // it is ("第4集" for index 4), while novel and audio add 1 ("第5章" for index 4). Display
        // fields fall back from the given card to the shown card, then to 0, 0 and 2.
        return when (history) {
            is HistoryItem.BookHistoryItem -> {
                val currentVersion = history.entity
                // firstPlaySource comes first from the stored book row, then from the history
                // row's first_play_source, and finally "".
                val hisBookEntity = DBHelper.getBookDao().queryBook(currentVersion.bid)
                var firstPlaySource = hisBookEntity?.firstPlaySource
                if (firstPlaySource.isNullOrBlank()) {
                    firstPlaySource = currentVersion.first_play_source ?: ""
                }
                val content = "上次观看至第${currentVersion.cur_index}集"
                TheaterCard(
                    bookName = currentVersion.book_name,
                    content = content,
                    coverWap = currentVersion.coverurl,
                    bookId = currentVersion.bid,
                    chapterId = currentVersion.cur_cid,
                    showCard = card?.showCard ?: recentCardLiveData.value?.showCard ?: 0,
                    limitTime = card?.limitTime ?: recentCardLiveData.value?.limitTime
                    ?: 0,
                    showStyle = card?.showStyle ?: recentCardLiveData.value?.showStyle
                    ?: 2,
                    firstPlaySource = firstPlaySource,
                    historySealedEntity = history,
                    littleCardSwitch = card?.littleCardSwitch,
                    showType = card?.showType,
                    isShowUndertake = card?.isShowUndertake
                )
            }

            is HistoryItem.NovelHistoryItem -> {
                val currentVersion = history.entity
                val content = "上次阅读至第${currentVersion.cur_index + 1}章"
                TheaterCard(
                    bookName = currentVersion.book_name,
                    content = content,
                    coverWap = currentVersion.coverurl,
                    bookId = currentVersion.bid,
                    chapterId = currentVersion.cur_cid,
                    showCard = card?.showCard ?: recentCardLiveData.value?.showCard ?: 0,
                    limitTime = card?.limitTime ?: recentCardLiveData.value?.limitTime
                    ?: 0,
                    showStyle = card?.showStyle ?: recentCardLiveData.value?.showStyle
                    ?: 2,
                    historySealedEntity = history,
                    littleCardSwitch = card?.littleCardSwitch,
                    showType = card?.showType,
                    isShowUndertake = card?.isShowUndertake
                )
            }

            is HistoryItem.AudioHistoryItem -> {
                val currentVersion = history.entity
                val content = "上次播放至第${currentVersion.cur_index + 1}集"
                TheaterCard(
                    bookName = currentVersion.book_name,
                    content = content,
                    coverWap = currentVersion.coverurl,
                    bookId = currentVersion.bid,
                    chapterId = currentVersion.cur_cid,
                    showCard = card?.showCard ?: recentCardLiveData.value?.showCard ?: 0,
                    limitTime = card?.limitTime ?: recentCardLiveData.value?.limitTime
                    ?: 0,
                    showStyle = card?.showStyle ?: recentCardLiveData.value?.showStyle
                    ?: 2,
                    historySealedEntity = history,
                    littleCardSwitch = card?.littleCardSwitch,
                    showType = card?.showType,
                    isShowUndertake = card?.isShowUndertake
                )
            }
        }
    }

    /**
     * Each flag triggers its own group of events independently. The history type label defaults to
     * 短剧 for book history or a null entity.
     */
    override fun trackExposure(isShowHistory: Boolean, isHotWords: Boolean, isShowAd: Boolean, operationUrl: String) {
        if (isShowHistory) {
            //展示历史浮窗
            var type =  "短剧"
            val historySealedEntity = recentCardLiveData.value?.historySealedEntity
            if (historySealedEntity is HistoryItem.AudioHistoryItem) {
                type ="有声书"
            }else if (historySealedEntity is HistoryItem.NovelHistoryItem) {
                type ="小说"
            }
            DzTrackEvents.getInstance().popupExposure().apply {
                popupName("最近观看剧")
                bookId(recentCardLiveData.value?.bookId)
                bookName(recentCardLiveData.value?.bookName)
                bookType(type)
            }.track()
            DzTrackEvents.getInstance().bookView()
                .pageChannel("剧场")
                .columnName("剧场-最近观看卡片")
                .columnTitle("剧场-最近观看卡片")
                .track()

            // The omap node values here match the ones onRecentPopupClick uses for navigation from
            // the same card.
            DzTrackEvents.getInstance().hiveAppViewScreen().omapNode(
                OmapNode().apply {
                    origin = "nsc"
                    playletId = recentCardLiveData.value?.bookId ?: ""
                    playletName = recentCardLiveData.value?.bookName ?: ""
                    channelId = "zjgk"
                    channelName = "最近观看"
                    columnName = "最近在追剧"
                }
            ).track()
        }
        if (isHotWords) {
            val localHotWord = operLocationLiveData.value?.hotWordsWithTask

            // 搜索-底纹词曝光：有运营下发的底纹词或本地有搜索词时上报
            if (!localHotWord.isNullOrEmpty() || BBaseMC.getSearchHistory().isNotEmpty()) {
                TrackEventBuilder.addParam(
                    DzTrackEvents.getInstance().searchShow(),
                    "sceneName", "搜索-底纹词"
                ).track()
            }
        }
        if (isShowAd) {
            //展示广告曝光

            DzTrackEvents.getInstance().operationExposure()
                .apply {
                    positionPage("剧场")
                    positionName("剧场顶部导流")
                    setOperationName("剧场顶部导流")
                    // An operation URL that is not recognized is reported with an empty action
                    // label.
                    operationAction(mapActionToLabel(operationUrl))
                }.track()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Wall-clock time is used; 0 before the first pause is what onResume reads as the first
        // entry.
        lastPauseTime = System.currentTimeMillis()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        LogUtil.debug(AD_TAG, "onResume: lastPauseTime=$lastPauseTime lastAdRefreshTime=${lastAdRefreshTime} adCloseEndTime=${AdVoMemCache.getAdCloseEndTime()}")
        // 已有剧场数据且最近观看卡片非历史模式时，刷新运营位数据
        if (TheatreManager.getTheatreInfo() != null && !AppSettings.isRecentCardHistoryMode()) {
            loadOperLocation()
        }

        // Each resume after a pause posts the background time in milliseconds and then checks the
        // ads. Before any pause, the current time is stored as the ad baseline, so the next
        // interval is measured from the first display.
        if (lastPauseTime != 0L) {
            //仅恢复时检查并刷新广告
            val timeDiff = System.currentTimeMillis() - lastPauseTime
            TheatreEventService.instance.theatreResumeFromBackground().post(timeDiff)
            checkAndRefreshAds()
        } else {
            // 首次进入 page，记录初始广告曝光时间，不触发刷新
            lastAdRefreshTime = System.currentTimeMillis()
            LogUtil.debug(AD_TAG, "onResume: 首次进入，记录 lastAdRefreshTime=${lastAdRefreshTime}，不触发刷新")
        }
    }

    /**
     * 最近观看浮窗小卡片是否超过有效期
     *
     * @return true 表示已过期
     */
    fun isRecentCardExpired(): Boolean {
        // limitTime is in minutes. For example, 30 gives 1,800,000 ms, so a card saved 20 minutes
        // ago is not expired. A null card or a limit of 0 always counts as expired.
        val timeDiff = System.currentTimeMillis() - AppSettings.getRecentCardTime()
        val expireTime = (recentCardLiveData.value?.limitTime ?: 0) * 60 * 1000
        return timeDiff >= expireTime
    }

    /**
     * 检查并刷新广告
     * 两个条件满足其一即触发刷新：
     * 1. 距上次广告曝光时间 >= adIntervalTime 秒（时间间隔）
     * 2. 广告关闭冷却期已结束
     * 广告关闭冷却期内跳过刷新
     */
    fun checkAndRefreshAds() {
        val now = System.currentTimeMillis()
        // The interval is in seconds. elapsedSec and cooldownRemainSec only feed the log and are
        // -1 when there is no baseline or no end time.
        val iv = AdVoMemCache.getAdIntervalTime()
        val elapsedSec = if (lastAdRefreshTime > 0) (now - lastAdRefreshTime) / 1000 else -1L
        val cooldownRemainSec = if (AdVoMemCache.getAdCloseEndTime() > 0) (AdVoMemCache.getAdCloseEndTime() - now) / 1000 else -1L

        // The cooldown counts as expired only when an end time is set and has passed. The interval
        // counts as elapsed only for a positive interval with a baseline; for example, with an
        // interval of 30 and a last refresh 40 s ago, it is true.
        val cooldownExpired = AdVoMemCache.getAdCloseEndTime() > 0 && now >= AdVoMemCache.getAdCloseEndTime()
        val intervalElapsed = iv > 0 && lastAdRefreshTime > 0 && (now - lastAdRefreshTime) >= iv * 1000L

        LogUtil.debug(AD_TAG, "checkAndRefreshAds: lastAdRefreshTime=$lastAdRefreshTime adIntervalSec=$iv " +
                "elapsedSec=$elapsedSec cooldownRemainSec=$cooldownRemainSec " +
                "intervalElapsed=$intervalElapsed cooldownExpired=$cooldownExpired")

        // 首次进入（lastAdRefreshTime=0）不触发刷新
        if (lastAdRefreshTime == 0L) {
            LogUtil.debug(AD_TAG, "checkAndRefreshAds: 首次进入，跳过刷新")
            return
        }
        if (!intervalElapsed && !cooldownExpired) {
            LogUtil.debug(AD_TAG, "checkAndRefreshAds: 未触发刷新 — intervalElapsed=$intervalElapsed(需${iv}s已过${elapsedSec}s) cooldownExpired=$cooldownExpired(冷却剩余${cooldownRemainSec}s)")
            return
        }

        // 冷却期结束，重置广告关闭状态并清除冷却时间戳
        if (cooldownExpired) {
            AdVoMemCache.setAdClosed(false)
            AdVoMemCache.setAdCloseEndTime(0L)
        }

        // 广告关闭冷却期内跳过刷新
        if (AdVoMemCache.isAdClosed()) {
            LogUtil.debug(AD_TAG, "checkAndRefreshAds: 广告关闭1分钟冷却期内跳过刷新 cooldownRemainSec=$cooldownRemainSec")
            return
        }

        // 清除缓存并刷新广告，记录本次刷新时间点（用于下次时间间隔计算）
        AdVoMemCache.destroyAll()
        TheatreEventService.instance.refreshTheatreAd().post(Unit)
        lastAdRefreshTime = now
        LogUtil.info(AD_TAG, "checkAndRefreshAds: 触发广告刷新 intervalElapsed=$intervalElapsed cooldownExpired=$cooldownExpired")
    }

    // 跳转搜索页
    override fun toSearch() {
        // The current hot word from the repository is passed to the search page.
        val hotWord = TheatreRepository.getSearchHotWord()
        SearchMR.get().search().apply {
            this.hotWord = hotWord
        }.start()
    }

    override fun onRecentPopupClick(action: String) {
        // Every click is sent to the sensor tracker with the action text; only "观看" navigates. Any
        // Throwable along the way is caught and logged.
        try {
            val json = JSONObject().apply {
                put("\$element_content", action)
                put("PositionName", "【最近观看剧】弹窗")
            }
            Tracker.trackToSensor("\$AppClick", json)

            if (action == "观看") {
                val historySealedEntity = recentCardLiveData.value?.historySealedEntity
                // The history type picks the target: a null entity or book history opens the video
                // page, novel history opens the reader, and audio history opens the audio page.
                when (historySealedEntity) {
                    is HistoryItem.BookHistoryItem, null -> {
                        // videoList() may return null, in which case nothing is launched.
                        DetailMR.get().videoList()?.apply {
                            bookId = recentCardLiveData.value?.bookId
                            chapterId = recentCardLiveData.value?.chapterId
                            firstPlaySource = recentCardLiveData.value?.firstPlaySource
                            origin = "nsc"
                            columnName = "最近在追剧"
                            channelName = "最近观看"
                            channelId = "zjgk"
                            channelPos = 0
                            sourcePosition = "native/marketTab"
                            firstTierPlaySource = "剧场"
                            secondTierPlaySource = "剧场-观看历史浮窗"
                            thirdTierPlaySource = "剧场-观看历史浮窗"
                            backToRecommend = false
                        }?.start()
                    }

                    is HistoryItem.NovelHistoryItem -> {
                        val omapNode = OmapNode().apply {
                            reader_first_reading_source = "剧场"
                            reader_second_reading_source = "剧场-最近观看卡片"
                            reader_third_reading_source = "剧场-最近观看卡片"

                            origin = "nsc"
                            originName = "剧场"
                            channelId = "zjgk"
                            channelName = "最近观看"
                            firstPlaySource = "nsc_zjgk"
                        }
                        ReaderMR.get().reader().apply {
                            bookId = recentCardLiveData.value?.bookId ?: ""
                            chapterId = recentCardLiveData.value?.chapterId
                            routeSource = omapNode.toJson()
                        }.start()
                    }

                    is HistoryItem.AudioHistoryItem -> {

                        val omapNode = OmapNode().apply {
                            reader_first_reading_source = "剧场"
                            reader_second_reading_source = "剧场-最近观看卡片"
                            reader_third_reading_source = "剧场-最近观看卡片"

                            origin = "nsc"
                            originName = "剧场"
                            channelId = "zjgk"
                            channelName = "最近观看"
                            firstPlaySource = "nsc_zjgk"
                        }
                        ReaderAudioService.instance?.openAudioPage(
                            recentCardLiveData.value?.bookId ?: "",
                            recentCardLiveData.value?.chapterId,
                            omapNode.toJson(),
                            recentCardLiveData.value?.coverWap ?: "",
                        )
                    }
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * 获取最近观看数据
     */
    suspend fun getHistory(list: List<Int>?, watchProgress: Int?): HistoryItem? {
        // Non-null arguments replace the cached values, and null arguments reuse them. With no
        // content types or no progress, the result is null.
        list?.let {
            contentTypes = it
        }
        watchProgress?.let {
            this.watchProgress = it
        }

        val currentTypes = contentTypes
        val currentProgress = this.watchProgress
        LogUtil.debug(getTAG(), "contentType:$currentTypes,watchProgress:$currentProgress")

        if (currentTypes.isNullOrEmpty() || currentProgress == null) {
            return null
        }

        // One deferred lookup is made per content type and all are awaited. The match with the
        // largest update time wins; for example, with types [1,2], book utime 100 and novel utime
        // 200, the result is the novel. On a tie, maxByOrNull keeps the earlier type in the list.
        return coroutineScope {
            val deferredHistories = currentTypes.map { historyType ->
                CoroutineUtils.async {
                    fetchHistoryTask(historyType, currentProgress)
                }
            }
            val results = deferredHistories.awaitAll()
            results.filterNotNull().maxByOrNull { it.first }?.second
        }
    }

    /**
     * 按内容类型查询第一条符合观看进度条件的历史记录
     * @return 更新时间与历史记录，无符合条件的记录时为 null
     */
    private suspend fun fetchHistoryTask(
        type: Int,
        watchProgress: Int?
    ): Pair<Long, HistoryItem>? {
        // Each branch scans the 10 rows its DAO returns and keeps the first that passes the
        // filter, paired with its update time. Unknown types give null, and filterNotNull in
        // getHistory then drops them.
        return when (type) {
            1 -> {
                // 根据观看进度从数据库获取历史记录
                DBHelper.getHistoryDao()
                    .getRecentHistory(10, null)
                    ?.filter {
                        // With progress null or -1, any unfinished row passes (cur_index below
                        // update_num). Otherwise cur_index must also reach the progress; for
                        // example, with progress 3, index 5 of 20 passes and index 2 fails.
                        if (watchProgress == null || watchProgress == -1) {
                            // watchProgress 为 -1 时，展示未看完的
                            (it?.cur_index ?: 0) < (it?.update_num ?: 0)
                        } else {
                            (it?.cur_index ?: 0) >= watchProgress &&
                                    (it?.cur_index ?: 0) < (it?.update_num ?: 0)
                        }
                    }?.firstOrNull()
                    ?.let { Pair(it.utime, HistoryItem.BookHistoryItem(it)) }

            }

            // getHistory passes only non-null progress here. The row's index must be at least
            // progress-1, and at least one chapter must remain after it; for example, with
            // progress 3 and 10 chapters, index 2 passes and index 9 fails.
            2 -> {
                ReaderDBHelper.getNovelBookDao()
                    .getRecentBooks(10)
                    ?.filter {
                        (it?.cur_index ?: 0) >= watchProgress!! - 1 &&
                                (it?.total_chapter_num ?: 0) > ((it?.cur_index ?: 0) + 1)
                    }?.firstOrNull()
                    ?.let { Pair(it.utime, HistoryItem.NovelHistoryItem(it)) }
            }

            // The audio filter matches the novel one: an index of at least progress-1 and at least
            // one chapter left after it.
            3 -> {
                ReaderDBHelper.getAudioDao()
                    .getRecentAudioBooks(10)
                    ?.filter {
                        (it?.cur_index ?: 0) >= watchProgress!! - 1 &&
                                (it?.total_chapter_num ?: 0) > ((it?.cur_index ?: 0) + 1)
                    }?.firstOrNull()
                    ?.let { Pair(it.utime, HistoryItem.AudioHistoryItem(it)) }
            }

            else -> null
        }
    }
}
