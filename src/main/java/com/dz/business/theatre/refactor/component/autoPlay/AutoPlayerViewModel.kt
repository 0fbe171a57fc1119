/*
 * Runs cover-video autoplay for theatre book cards: it keeps a play list of card items whose
 * bookId is in the current tab's cover set and plays them one after another on a single shared
 * player and TextureView. Autoplay starts only when two flags are set, listReady from
 * markListReady and coverLoaded from markCoverDone. Until then, updatePlayList just stores
 * candidates in pendingList. startAutoPlay resolves each item's link from PlayLinkCache under
 * cacheKey, then bindAndPlay attaches the player. Player callbacks go through requestSwitch, which
 * checks switchToken so that late events from an earlier binding cannot advance playNext.
 */
package com.dz.business.theatre.refactor.component.autoPlay

import android.text.TextUtils
import android.view.TextureView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.ui.player.VideoPlayer
import com.dz.business.theatre.refactor.component.doubleCardComp.bookItem.DoubleCardBookItemComp
import com.dz.business.theatre.refactor.component.singleCardComp.bookItem.SingleCardBookItemComp
import com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardBookItemComp
import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.business.theatre.refactor.network.bean.ChannelDataItem
import com.dz.business.theatre.refactor.network.bean.ColumnDataItem
import com.dz.business.theatre.refactor.network.bean.PlayLinkVO
import com.dz.business.theatre.refactor.page.theatre.TheatreRepository
import com.dz.business.theatre.util.AutoPlayVoiceSwitch
import com.dz.platform.ad.cache.AdVoMemCache
import com.dz.platform.player.listener.PlayerListener3

/**
 * 自动播放逻辑管理ViewModel
 */
class AutoPlayerViewModel : ViewModel(), DefaultLifecycleObserver {
    /**
     * Shared texture surface, refreshed from AutoPlayVoiceSwitch's player before each bind and
     * dropped in onCleared.
     */
    private var textureView: TextureView? = null
    
    private var player: VideoPlayer? = null
    
    /**
     * Visibility source; it must be set through bindExposureTracker, and until then every exposure
     * call here does nothing and visibility checks count as false.
     */
    private var exposureTracker: ExposureTracker? = null
    
    /**
     * Item that owns the TextureView now; requestSwitch compares against it by identity to reject
     * callbacks from items that were replaced.
     */
    private var currentItem: AbsUICardBookItemComp<*, *>? = null
    
    /**
     * 播放列表
     */
    private val playList = mutableListOf<AbsUICardBookItemComp<*, *>>()
    
    /**
     * 当前播放索引
     */
    private var currentIndex = 0
    
    /**
     * 每次绑定、切换或重置时自增，用于区分自动切集事件所属的轮次。
     */
    private var switchToken = 0L
    
    /**
     * 最近一次接受切集请求的 token，防止同一轮事件重复触发。
     */
    private var lastAcceptedToken: Long? = null

    /** 待播放列表的 bookId 集合，用于快速判断是否在播放列表内 */
    private val coverBookIdSet = mutableSetOf<String>()
    
    /**
     * True only when the tracker reports cover video for the current channel group; onEvent type 2
     * ANDs the visibility flag with it.
     */
    var hasCoverVideo = false
    /**
     * Set in onPause and cleared in onResume and resetState; while true, updatePlayList, playNext
     * and requestSwitch all return early.
     */
    var paused = false

    /**
     * Both readiness flags must be true before updatePlayList rebuilds the list and
     * flushPendingExposure schedules an idle check; resetState clears both.
     */
    private var listReady = false
    private var coverLoaded = false
    /**
     * Candidates filtered by updatePlayList, held until both readiness flags are set;
     * flushPendingExposure empties it.
     */
    private val pendingList = mutableListOf<AbsUICardBookItemComp<*, *>>()

    /** 当前缓存key对应的封面视频播放链接 */
    private var coverVideoLinks: Set<PlayLinkVO>? = null

    /**
     * Recorded by updateCacheKey; onChannelData uses its own local groupId instead of this field.
     */
    private var groupId = "0"
    
    /** 当前频道组封面视频播放时长（秒） */
    private var coverVideoDuration: Int? = 0

    /** 当前Tab的封面视频bookId列表 */
    private val coverBookIds = mutableListOf<String>()

    /** 视频缓存key（groupId + cnId + appViewId） */
    private var cacheKey = ""

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        try {
            // Picks up the current shared player before resuming, since the player reference may
            // have changed while paused. Any exception here is swallowed, so the log line still
            // runs.
            refreshPlayer()
            paused = false
            // 手动调用Resume,视频正常播放
            currentItem?.onResume()
        } catch (e: Throwable) {
        }
        TraceLog.debug("页面已resume")
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        paused = true
        // Only pauses the current item; playList and currentItem are kept, so onResume can
        // continue with the same card.
        pausePlayback()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        TraceLog.debug("onDestroy")
    }

    override fun onCleared() {
        super.onCleared()
        TraceLog.debug("onCleared")
        textureView = null
        player = null
        // Empties the whole link cache, not only this cacheKey's entry.
        PlayLinkCache.clear()
        playList.clear()
    }

    /**
     * 切换到播放列表中的下一个
     */
    private fun playNext(reason: String) {
        // Post-increment: invalidateToken holds the old value, so any pending callback carrying it
        // now fails the token check in requestSwitch.
        val invalidateToken = switchToken++
        TraceLog.info(
            "[AutoPlaySwitch] playNext reason=$reason invalidateToken=$invalidateToken newToken=$switchToken fromIndex=$currentIndex current=${describeItem(currentItem)}"
        )

        // Resets the finished item's progress to 0 and detaches it before any abort check, so even
        // an aborted switch leaves no item holding the surface.
        currentItem?.let { resetProgress(it) }
        currentItem?.removeTextureView()
        currentItem = null
        
        if (paused) {
            TraceLog.info("[AutoPlaySwitch] playNext abort reason=pagePaused")
            return
        }
        if (coverVideoLinks.isNullOrEmpty()) {
            TraceLog.info("[AutoPlaySwitch] playNext abort reason=coverCacheEmpty")
            return
        }
        if (playList.isEmpty()) {
            TraceLog.info("[AutoPlaySwitch] playNext abort reason=playlistEmpty")
            return
        }
        
        // 继续下一个
        currentIndex = (currentIndex + 1) % playList.size
        TraceLog.info(
            "[AutoPlaySwitch] playNext targetIndex=$currentIndex target=${describeItem(playList[currentIndex])}"
        )
        startAutoPlay()
    }

    // ==================== 页控调用 - 列表更新 ====================

    /**
     * 更新播放列表
     *
     * 先筛选出封面视频 bookId 集合内的 item 存入待处理列表，列表与封面数据都就绪后再重建播放列表。
     */
    fun updatePlayList(list: Set<AbsUICardBookItemComp<*, *>>) {
        try {
            if (paused) {
                TraceLog.debug("页面已pause,不进行后续处理")
                return
            }

            // Filters against coverBookIdSet, which is filled only by collectCoverBookIds. Before
            // cover ids are collected, every item is dropped.
            val filtered = list.filter { isInPlayList(it) }

            pendingList.clear()
            pendingList.addAll(filtered)

            // Not ready yet: the filtered items wait in pendingList and are rebuilt by a later
            // updatePlayList call once both flags are set.
            if (!listReady || !coverLoaded) {
                return
            }

            // 封面数据已就绪，立即构建
            rebuildPlayList()
        } catch (e: Throwable) {
            TraceLog.error("updatePlayList 异常: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 处理 ViewModel 事件
     */
    fun onEvent(type: Int, data: Any?) {
        try {
            when (type) {
                // Type 1 clears the cover cache for the channel group carried in data;
                // non-ChannelDataItem payloads are ignored.
                1 -> {
                    if (data is ChannelDataItem) {
                        val groupId = data.channelGroupId
                        if (groupId != null) {
                            clearCoverCache(groupId.toString())
                        }
                    }
                }

                2 -> {
                    // 通过 ExposureTracker 管理可见性
                    if (data is Boolean) {
                        val visible = data && hasCoverVideo
                        setExposureEnabled(visible)
                    }
                }

                3 -> {
                    TraceLog.info("请求封面视频数据")
                    // Unchecked cast: only the Pair itself is checked at runtime, so wrong element
                    // types would fail inside onChannelData and be swallowed by the catch below.
                    val pair = data as? Pair<ChannelDataItem, List<ColumnDataItem>>
                    if (pair != null) {
                        onChannelData(pair.first, pair.second)
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    // ==================== 数据加载 ====================

    /** 记录频道组ID并更新视频缓存key */
    fun updateCacheKey(channelGroupId: String, cnId: Long?, appViewId: Long?) {
        groupId = channelGroupId
        cacheKey = buildCacheKey(channelGroupId, cnId, appViewId)
        TraceLog.info("视频缓存key:$cacheKey")
    }

    /** 计算新的视频缓存key（groupId + cnId + appViewId） */
    fun buildCacheKey(channelGroupId: String, cnId: Long?, appViewId: Long?): String {
        // Example: group "5", cnId 12, appViewId null gives "g_5_cn_12"; with appViewId 3 it gives
        // "g_5_cn_12_sub_3".
        return buildString {
            append("g_${channelGroupId}")
            if (cnId != null) {
                append("_cn_${cnId}")
            }
            if (appViewId != null) {
                append("_sub_${appViewId}")
            }
        }
    }

    fun setExposureEnabled(enable: Boolean) {
        exposureTracker?.setEnabled(enable)
    }

    /**
     * 根据频道组数据加载对应的封面视频
     */
    fun onChannelData(channelGroup: ChannelDataItem, tabContentData: List<ColumnDataItem>) {
        try {
            // A missing group id is treated as 0 for both the flag lookup and the fallback cache
            // key.
            val groupId = channelGroup.channelGroupId ?: 0L
            coverVideoDuration = channelGroup.coverVideoDuration
            
            // 推算封面视频flag
            hasCoverVideo = exposureTracker?.updateCoverVideoFlag(groupId) ?: false
            // Falls back to the bare group id only when updateCacheKey was never called, so the
            // key format differs ("5" rather than "g_5").
            if (TextUtils.isEmpty(cacheKey)) {
                cacheKey = groupId.toString()
            }
            exposureTracker?.setEnabled(hasCoverVideo)
            
            if (hasCoverVideo) {
                // Captured locally so the async success callback reports the key this request was
                // made for; markCoverDone then ignores it if cacheKey has since changed.
                val cacheKey = this.cacheKey
                val savedData = TheatreManager.getTheatreInfo()

                val channelItem = savedData?.channelGroupData?.takeIf { it.isNotEmpty() }
                    ?.find { it.channelGroupId == groupId }

                if (channelItem != null) {
                    val coverVideoFlag = channelItem.coverVideoFlag
                    // The saved theatre info must also mark this group with coverVideoFlag 1;
                    // otherwise coverLoaded stays false and autoplay never starts.
                    if (coverVideoFlag != null && coverVideoFlag == 1) {
                        collectCoverBookIds(tabContentData)

                        val bookIds = coverBookIds.toMutableList()
                        if (bookIds.isEmpty()) {
                            TraceLog.debug("当前Tab无封面视频bookId，跳过封面视频请求")
                            // No ids to fetch, so the cover side counts as loaded right away,
                            // letting list rebuilds proceed with an empty cover set.
                            markCoverDone(cacheKey)
                        } else {
                            // 请求封面视频信息
                            TheatreRepository.requestCoverVideoLinks(
                                cacheKey,
                                bookIds,
                                channelItem.coverVideoPriority,
                                object : TheatreRepository.TheatreRepositoryCallback<Boolean> {
                                    override fun onSuccess(result: Boolean?) {
                                        // Only success marks loading done; on error coverLoaded
                                        // stays false and playback waits for another
                                        // onChannelData.
                                        markCoverDone(cacheKey)
                                    }

                                    override fun onComplete() {}

                                    override fun onError(e: Exception) {}

                                    override fun onStart() {}
                                })
                        }
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * 从频道TAB内容数据中提取styleType 1/2/3的bookId
     *
     * 遍历所有栏目,筛选styleType=1/2/3的栏目,提取其下所有videoData的bookId
     */
    private fun collectCoverBookIds(tabContentData: List<ColumnDataItem>) {
        // Clears the ordered list, but coverBookIdSet below is only added to, so ids from earlier
        // tabs stay in the set until resetState.
        coverBookIds.clear()
        // Example: columns with styleType 1 and 4 yield bookIds only from the styleType 1 column's
        // videoData; videos with a null bookId are skipped.
        val filteredColumns = tabContentData.filter { column ->
            column.styleType in listOf(1, 2, 3)
        }
        val allVideos = filteredColumns.flatMap { column ->
            column.videoData ?: emptyList()
        }
        val bookIds = allVideos.mapNotNull { it.bookId }
        coverBookIds.addAll(bookIds)
        coverBookIdSet.addAll(coverBookIds)
    }

    // ==================== 生命周期延迟处理工具方法 ====================

    /**
     * 标记封面视频列表数据加载完成，并在列表页也就绪时重新计算曝光
     */
    private fun markCoverDone(key: String) {
        // Stale completion for an old key is dropped, so a slow response cannot mark a newer tab
        // as loaded.
        if (key != this.cacheKey) return
        coverLoaded = true
        // Clearing currentItem makes the next rebuild start from index 0 instead of keeping the
        // old item's position.
        currentItem = null
        flushPendingExposure()
    }

    /**
     * 清除指定key的封面视频缓存
     */
    fun clearCoverCache(key: String) {
        // Exposure is disabled first so no autoplay is triggered while links are being removed.
        exposureTracker?.setEnabled(false)
        if (cacheKey.isNotEmpty()) {
            PlayLinkCache.removePlayLinks(key)
        } else {
            PlayLinkCache.removePlayLinks(cacheKey)
        }
    }

    /**
     * 标记列表页就绪（列表加载完成）
     */
    fun markListReady() {
        listReady = true
        flushPendingExposure()
    }

    /**
     * 列表与封面数据均就绪时清空待处理列表并重新计算曝光
     */
    fun flushPendingExposure() {
        // Both conditions are required; the order of markListReady and markCoverDone does not
        // matter, since whichever comes second does the flush.
        if (listReady && coverLoaded) {
            pendingList.clear()
            // 重新计算曝光
            exposureTracker?.scheduleIdleCheck()
        }
    }
    /**
     * 根据待处理列表重建播放列表并开始自动播放
     */
    private fun rebuildPlayList() {
        // 构建精确播放列表（包含视频信息的item）
        val newList = pendingList.filter { isInPlayList(it) }
        
        playList.clear()
        playList.addAll(newList)
        
        if (playList.isEmpty()) {
            return
        }
        
        // 处理索引
        val oldItem = currentItem
        val index = if (oldItem != null) {
            // Keeps the current card if it is still in the list. Example: if the old item is now
            // at position 2, playback continues from 2; if it was removed, playback restarts at 0.
            playList.indexOf(oldItem).takeIf { it >= 0 } ?: 0
        } else {
            0
        }
        currentIndex = index
        
        // 立即开始自动播放
        startAutoPlay()
    }

    /** 刷新播放器视图引用 */
    fun refreshPlayer() {
        player = AutoPlayVoiceSwitch.getPlayer()
        textureView = player?.getTextureView()
    }

    /** 暂停当前 item 的播放 */
    private fun pausePlayback() {
        TraceLog.debug("onPause")
        currentItem?.let {
            TraceLog.debug("执行onPause")
            it.onPause()
        }
    }

    /** 滚动后检查曝光，不在曝光区则停止播放 */
    fun onScroll() {
        currentItem?.let {
            // Despite its name, outOfRange holds isVisibleEnough; playback stops when the item is
            // not visible enough, or when no tracker is bound.
            val outOfRange = exposureTracker?.isVisibleEnough(it) ?: false
            if (!outOfRange) {
                 stopPlayback()
                TraceLog.info("onScroll,outOfRange:${outOfRange}")
            }
        }
    }

    /** 移除当前 TextureView 并重置引用 */
    fun stopPlayback() {
        TraceLog.debug("onStop")
        // Progress is not reset here, unlike playNext, so a later bind of the same item uses its
        // stored progress.
        currentItem?.removeTextureView()
        currentItem = null
    }
    // ==================== 内部方法 - 自动播放逻辑 ====================

    /** 重置全部播放状态（停止播放、清空列表、切换 token） */
    fun resetState() {
        // Bumping the token invalidates every callback from the current binding, and clearing
        // lastAcceptedToken allows the next token to be accepted.
        switchToken++
        lastAcceptedToken = null
        currentItem?.let {
            resetProgress(it)
        }
        currentItem?.removeTextureView()
        currentItem = null

        playList.clear()
        pendingList.clear()
        coverVideoLinks = null
        currentIndex = 0

        coverBookIds.clear()
        coverBookIdSet.clear()

        listReady = false
        coverLoaded = false
        hasCoverVideo = false
        paused = false

        // Tracker is reset and disabled, but the player and TextureView references are kept for
        // the next bind.
        exposureTracker?.reset()
        exposureTracker?.setEnabled(false)
    }

    /** 重置单个 item 的播放进度为 0 */
    private fun resetProgress(item: AbsUICardBookItemComp<*, *>?) {
        try {
            (item?.mData as? BookInfoVo)?.progress = 0L
        } catch (e: Throwable) {
        }
    }

    /** 判断 item 是否在封面视频 bookId 集合中 */
    private fun isInPlayList(item: AbsUICardBookItemComp<*, *>): Boolean {
        // Empty or missing bookIds never match, even if the set happens to hold an empty string.
        val bookId = (item.mData as? BookInfoVo)?.bookId?.takeIf { it.isNotEmpty() }
        return bookId != null && coverBookIdSet.contains(bookId)
    }

    /** 获取播放器并绑定曝光追踪器 */
    fun bindExposureTracker(tracker: ExposureTracker) {
        player = AutoPlayVoiceSwitch.getPlayer()
        textureView = player?.getTextureView()
        exposureTracker = tracker
    }

    /** 判断封面位是否为广告位（adSpace 为 1 且存在广告缓存） */
    private fun isAdCoverSpace(adSpace: Int?): Boolean {
        // Ad slot only when adSpace is exactly 1 and the ad memory cache has an ad id; such items
        // are skipped rather than played.
        return adSpace != null && adSpace == 1 && AdVoMemCache.hasAdId()
    }

    /**
     * 启动自动切集播放
     *
     * 流程：判断是否需要 stop → 解析视频播放链接 → 绑定 item 到播放器
     */
    fun startAutoPlay() {
        if (playList.isEmpty()) {
            return
        }
        
        // currentIndex must be in range here; callers set it to 0, to a value from indexOf, or to
        // a value wrapped by modulo before calling.
        currentItem = playList[currentIndex]

        // 如果同一个视频重新播放,直接恢复播放
        if (currentItem?.getTextureViewParent() == currentItem?.getPlayerView() &&
            !AutoPlayVoiceSwitch.needRebind()) {
            if (resumeCurrent()) {
                return
            }
        } else {
            TraceLog.info("开始播放新剧,先调用stop")
            currentItem?.onStop()
        }

        TraceLog.info("开始播放新剧")

        val currentCompItem = currentItem
        // Only these three card types are resolved and played. Any other item type ends the call
        // here with currentItem set but nothing bound.
        if (currentCompItem is ThreeCardBookItemComp ||
            currentCompItem is DoubleCardBookItemComp ||
            currentCompItem is SingleCardBookItemComp
        ) {
            val comp = when (currentCompItem) {
                is ThreeCardBookItemComp -> "三卡样式-单剧卡片"
                is DoubleCardBookItemComp -> "双卡卡样式-单剧卡片"
                else -> "单卡"
            }

            TraceLog.debug(comp)
            val bookInfo = currentItem?.mData as? BookInfoVo
            var matchedLink: PlayLinkVO? = null

            bookInfo?.let { info ->
                info.bookId?.let { bookId ->
                    coverVideoLinks = PlayLinkCache.getPlayLinks(cacheKey)
                    // 精确查找：按 bookId 匹配
                    val link: PlayLinkVO? = coverVideoLinks
                        ?.firstOrNull { it.bookId == bookId }
                    matchedLink = link

                    info.m3u8720pUrl = link?.playLink
                    info.coverType = link?.linkType.orEmpty()
                    // Duration is stored in seconds and converted to milliseconds; 15 becomes
                    // 15000, and null becomes 0.
                    info.coverVideoDuration = (coverVideoDuration ?: 0) * 1000

                    TraceLog.info("封面播放视频url:${info.m3u8720pUrl}")
                }
            }

            // 封面视频链接为空时跳过本次调度
            if (coverVideoLinks.isNullOrEmpty()) {
                TraceLog.info("封面播放列表视频url为空,停止")
                return
            }

            if (bookInfo != null &&
                !TextUtils.isEmpty(bookInfo.m3u8720pUrl) &&
                !isAdCoverSpace(bookInfo.adSpace)
            ) {
                TraceLog.debug("开始自动播放")
                val item = currentItem
                if (item != null) {
                    bindAndPlay(item)
                } else {
                    TraceLog.info("currentItem 为空")
                }
            } else {
                TraceLog.info("封面播放视频url为空，播放下一个")

                val link = matchedLink
                if (link != null) {
                    // 移除当前无效的播放链接
                    coverVideoLinks?.let { (it as MutableCollection<PlayLinkVO>).remove(link) }
                } else {
                    // 当前 item 无对应链接时，确认播放列表与封面缓存仍有交集
                    runCatching {
                        val bookIds: Set<String?> = coverVideoLinks?.mapNotNull { it.bookId }?.toSet() ?: emptySet()
                        val common = playList.firstOrNull { playItem ->
                            val info = playItem.mData as? BookInfoVo
                            info != null && bookIds.contains(info.bookId)
                        }
                        if (common == null) {
                            TraceLog.info("找不到共有的bookId,停止")
                            // runCatching is inline, so this return exits startAutoPlay itself. If
                            // no play-list item has a cached link, it stops rather than calling
                            // playNext in an endless loop.
                            return
                        }
                        TraceLog.info("找到共有的bookId,存在交集")
                    }
                    if (coverVideoLinks.isNullOrEmpty()) {
                        TraceLog.info("封面播放列表视频url为空,停止")
                        return
                    }
                }
                // Skips to the next item; playNext increments switchToken, so callbacks still
                // pending from the skipped binding are ignored.
                playNext("skipInvalidItem")
            }
        }
    }

    /** 恢复当前复用位的播放（同一 item 重新绑定时调用） */
    private fun resumeCurrent(): Boolean {
        val item = currentItem ?: return false
        val data = item.mData

        if (playList.isEmpty()) {
            TraceLog.debug("待播放列表为空")
            stopPlayback()
            return false
        }

        // Matched by data equality, not identity, so a recreated item with equal data still counts
        // as in the list.
        val playing = playList.find { it.mData == data }
        if (playing == null) {
            TraceLog.debug("没有正在播放的item")
            stopPlayback()
            return false
        }

        TraceLog.debug("当前正在播放的还没有播放完毕:")
        val outOfRange = exposureTracker?.isVisibleEnough(item) ?: false

        // Resumes only when visible enough, calling onStart only if a URL was already resolved;
        // otherwise it returns false without stopping, and startAutoPlay rebinds.
        if (outOfRange) {
            TraceLog.debug("当前正在播放的没有超过指定阈值范围,继续播放,currentIndex重置为:$currentIndex")
            if (data is BookInfoVo) {
                val url = data.m3u8720pUrl
                if (!TextUtils.isEmpty(url)) {
                    item.onStart()
                }
            }
            return true
        } else {
            return false
        }
    }
    /**
     * 绑定 item 到 TextureView 并启动播放
     *
     * 播放完成/错误/超时/阈值到达时统一走 requestSwitch() 切换到下一集。
     */
    private fun bindAndPlay(item: AbsUICardBookItemComp<*, *>) {
        try {
            // Pre-increment gives this binding a token of its own; every callback below captures
            // it and compares it in requestSwitch.
            val token = ++switchToken
            // Becomes true on the first playing state; timeout, completion and threshold events
            // before that are ignored, so early events cannot skip an item that never played.
            var started = false
            val info = item.mData as? BookInfoVo
            // Starts from saved progress, which is 0 after resetProgress, so a looped-back item
            // starts from the beginning.
            val startPosition = info?.progress ?: 0L
            TraceLog.info("[AutoPlaySwitch] bind token=$token item=${describeItem(item)} position=$startPosition")
            refreshPlayer()
            val targetTextureView = textureView
            val targetPlayer = player
            // Without a player or surface nothing binds; currentItem stays set and no switch will
            // ever fire for it.
            if (targetTextureView == null || targetPlayer == null) {
                TraceLog.error("[AutoPlaySwitch] bind abort token=$token texture=$targetTextureView player=$targetPlayer")
                return
            }

            item.autoPlayVideo(targetTextureView, targetPlayer, startPosition, object : AutoPlayCallback {
                override fun onBufferTimeout() {
                    TraceLog.info("[AutoPlaySwitch] timeout token=$token item=${describeItem(item)} started=$started")
                    if (started) {
                        requestSwitch("playerTimeout", token, item)
                    }
                }

                override fun onCompletion() {
                    TraceLog.info("[AutoPlaySwitch] completion token=$token item=${describeItem(item)} started=$started current=${describeItem(item)}")
                    if (started) {
                        requestSwitch("playerCompletion", token, item)
                    } else {
                        TraceLog.info("[AutoPlaySwitch] ignoreCompletionBeforeStarted token=$token item=${describeItem(item)}")
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String, source: String?) {
                    TraceLog.info("[AutoPlaySwitch] error token=$token item=${describeItem(item)} code=$errorCode message=$errorMessage")
                    // Errors switch even before playback started, so a broken stream moves on to
                    // the next item.
                    requestSwitch("playerError", token, item)
                }

                override fun onPlayStateChanged(playerState: Int) {
                    if (playerState == PlayerListener3.playingState()) {
                        started = true
                        TraceLog.info("[AutoPlaySwitch] started token=$token item=${describeItem(item)}")
                    }
                }

                override fun onProgress(position: Int, text: String?, value: Long, reached: Boolean) {
                    // reached signals that the configured duration was hit; it switches only after
                    // the item actually played.
                    if (reached) {
                        TraceLog.info("[AutoPlaySwitch] threshold token=$token item=${describeItem(item)} started=$started value=$value")
                        if (started) {
                            requestSwitch("durationReached", token, item)
                        }
                    }
                }
            })
        } catch (e: Throwable) {
            TraceLog.error("[AutoPlaySwitch] bind exception=${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 校验事件 token 和来源 item 后执行切集，并记录已接受的 token 防重复。
     */
    private fun requestSwitch(reason: String, token: Long, item: AbsUICardBookItemComp<*, *>) {
        // Rejects events from old bindings (token mismatch), from replaced items (identity check),
        // or that arrive while paused.
        if (paused || token != switchToken || currentItem !== item) {
            TraceLog.info(
                "[AutoPlaySwitch] ignore reason=$reason token=$token currentToken=$switchToken source=${describeItem(item)} current=${describeItem(currentItem)} hasPause=$paused"
            )
            return
        }
        // One binding can report several end events, such as a threshold followed by completion;
        // only the first one advances.
        if (lastAcceptedToken == token) {
            TraceLog.info("[AutoPlaySwitch] ignoreDuplicate reason=$reason token=$token source=${describeItem(item)}")
            return
        }
        lastAcceptedToken = token
        TraceLog.info("[AutoPlaySwitch] accept reason=$reason token=$token source=${describeItem(item)}")
        playNext(reason)
    }

    /** 生成 item 的日志描述（书名/bookId） */
    private fun describeItem(item: AbsUICardBookItemComp<*, *>?): String {
        val info = item?.mData as? BookInfoVo
        // Missing data produces "null/null".
        return "${info?.bookName}/${info?.bookId}"
    }
}
