/*
 * Loads the column list for one channel page by page and keeps the paging cursor between requests.
 * loadColumnData and refresh clear the cursor before requesting, while loadMore sends the cursor
 * saved from the previous response; applyTheatreInfo sets that cursor from data loaded elsewhere.
 * After a non-empty response, setPageInfo stores the next cursor, bindColumns copies group,
 * channel and position data onto every column and video, and the columns are posted.
 * setChannelGroup should run before loading, or the group fields bindColumns copies stay null or
 * 0.
 */
package com.dz.business.theatre.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.vm.PageVM
import com.dz.business.theatre.refactor.network.TheatreApi
import com.dz.business.theatre.refactor.network.api.TheatreRequest1126
import com.dz.business.theatre.refactor.network.bean.ChannelDataItem
import com.dz.business.theatre.refactor.network.bean.ChannelDataVo
import com.dz.business.theatre.refactor.network.bean.ColumnDataItem
import com.dz.business.theatre.refactor.network.bean.TheatreInfo
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onResponse
import com.dz.foundation.network.onStart
import com.dz.foundation.router.RouteIntent

class MarketSinglePageFragmentVM : PageVM<RouteIntent>() {

    private val TAG = "MarketSinglePage"

    /**
     * Paging cursor: buildRequestParams sends these fields with every request, setPageInfo
     * overwrites them from each non-empty response, and resetPageState clears them.
     */
    var fromColumnId: String? = null
    var fromItemId: String? = null
    var storePageId: Int? = null
    var pageFlag: String? = null
    var lastColumnStyle: Int? = null
    /**
     * Starts false, so loadMore called before any successful load posts (true, false) without
     * making a request.
     */
    private var hasMore: Boolean = false

    private var channelGroup: ChannelDataItem? = null
    /**
     * channelId and channelKey are kept so the retry actions below can reload the same channel;
     * channelKey is also sent in each request.
     */
    private var channelId: Long? = null
    private var channelKey: String? = null

    val columnLiveData = CommLiveData<List<ColumnDataItem>>()
    /**
     * The first value says whether the last request succeeded and the second whether more pages
     * remain; for example (true, false) means it loaded and the end was reached.
     */
    val loadStateLiveData = CommLiveData<Pair<Boolean, Boolean>>()
    /**
     * Posted only when loadColumnData fails; refresh and loadMore report failure through
     * loadStateLiveData instead.
     */
    val errorLiveData = CommLiveData<Unit>()

    /**
     * 加载更多
     */
    fun loadMore(channelId: Long?) {
        // Once the list is exhausted there is no network call, and the UI is told it loaded
        // successfully with nothing more.
        if (!hasMore) {
            loadStateLiveData.postValue((true to false) as Pair<Boolean, Boolean>?)
            return
        }
        LogUtil.logDebug(TAG, "loadMore channelId=$channelId fromColumnId=$fromColumnId fromItemId=$fromItemId")
        TheatreApi.instance
            .theatreSubList()
            .applyParams(buildRequestParams(channelId, isRefresh = false))
            .onResponse { resp ->
                val info = resp?.data
                val cols = info?.columnData
                LogUtil.logDebug(TAG, "loadMore onResponse columns.size=${cols?.size}")
                // An empty page ends paging but keeps the old cursor, and nothing is posted to
                // columnLiveData, so the columns already shown stay.
                if (cols.isNullOrEmpty()) {
                    hasMore = false
                    loadStateLiveData.postValue((true to false) as Pair<Boolean, Boolean>?)
                    return@onResponse
                }
                // The !! holds because cols came from a non-null info. Without a server value, the
                // style of the last column is used: if it has styleType 3, the next request sends
                // 3.
                val last = info!!.lastColumnStyle ?: cols.lastOrNull()?.styleType
                setPageInfo(
                    hasMore = info.hasMore,
                    fromColumnId = info.fromColumnId,
                    fromItemId = info.fromItemId,
                    storePageId = info.storePageId,
                    pageFlag = info.pageFlag,
                    lastColumnStyle = last
                )
                // Matches the channelId argument, not the stored field. The result is null when no
                // group is set or nothing matches, and bindColumns then falls back to each
                // column's own currentChannel.
                val currentChannel = channelGroup?.channelData?.firstOrNull { it.channelId == channelId }
                bindColumns(cols, currentChannel)
                // Only this page's columns are posted, not a running list.
                columnLiveData.postValue(cols)
                // This reads the hasMore just stored by setPageInfo, where a null from the server
                // became false.
                loadStateLiveData.postValue((true to isHasMore()) as Pair<Boolean, Boolean>?)
            }
            .onError { e ->
                LogUtil.logError(TAG, "loadMore onError $e")
                // 反馈失败给 UI
                loadStateLiveData.postValue((false to false) as Pair<Boolean, Boolean>?)
            }
            .request()
    }

    /**
     * 刷新接口
     */
    fun refresh(channelId: Long?, channelKey: String?) {
        // Stored before the request is built so buildRequestParams picks up the new channelKey.
        this.channelId = channelId
        this.channelKey = channelKey
        // Must run before buildRequestParams so the first-page request carries no cursor from an
        // earlier page.
        resetPageState()
        LogUtil.logDebug(TAG, "refresh channelId=$channelId")
        TheatreApi.instance
            .theatreSubList()
            .applyParams(buildRequestParams(channelId, isRefresh = true))
            .onResponse { resp ->
                val info = resp?.data
                val cols = info?.columnData
                LogUtil.logDebug(TAG, "refresh onResponse columns.size=${cols?.size}")
                if (!cols.isNullOrEmpty()) {
                    val last = info!!.lastColumnStyle ?: cols.lastOrNull()?.styleType
                    setPageInfo(
                        hasMore = info.hasMore,
                        fromColumnId = info.fromColumnId,
                        fromItemId = info.fromItemId,
                        storePageId = info.storePageId,
                        pageFlag = info.pageFlag,
                        lastColumnStyle = last
                    )
                    val currentChannel = channelGroup?.channelData?.firstOrNull { it.channelId == channelId }
                    bindColumns(cols, currentChannel)
                    columnLiveData.postValue(cols)
                } else {
                    // An empty refresh still posts (true, false) and leaves columnLiveData
                    // unchanged.
                    hasMore = false
                }
                loadStateLiveData.postValue((true to isHasMore()) as Pair<Boolean, Boolean>?)
            }
            .onError { e ->
                LogUtil.logError(TAG, "refresh onError $e")
                loadStateLiveData.postValue((false to false) as Pair<Boolean, Boolean>?)
            }
            .request()
    }

    /**
     * 重置初始化分页参数
     */
    private fun resetPageState() {
        fromColumnId = null
        fromItemId = null
        storePageId = null
        pageFlag = null
        lastColumnStyle = null
        hasMore = false
    }

    /**
     * 一次性设置分页相关字段
     */
    private fun setPageInfo(
        hasMore: Boolean?,
        fromColumnId: String?,
        fromItemId: String?,
        storePageId: Int?,
        pageFlag: String?,
        lastColumnStyle: Int?
    ) {
        // A missing hasMore counts as the end of the list.
        this.hasMore = hasMore ?: false
        this.fromColumnId = fromColumnId
        this.fromItemId = fromItemId
        this.storePageId = storePageId
        this.pageFlag = pageFlag
        this.lastColumnStyle = lastColumnStyle
    }

    /**
     * 统一构造请求
     */
    private fun buildRequestParams(channelId: Long?, isRefresh: Boolean): TheatreRequest1126.I1126Params {
        // isPreload and extra are fixed for all callers; isRefresh is true only when refresh calls
        // this.
        return TheatreRequest1126.I1126Params(
            isRefresh = isRefresh,
            selectCh = channelId,
            channelKey = channelKey,
            lastColumnStyle = lastColumnStyle,
            fromColumnId = fromColumnId,
            fromItemId = fromItemId,
            storePageId = storePageId,
            pageFlag = pageFlag,
            isPreload = false,
            extra = null
        )
    }

    /**
     * 统一给每个 ColumnDataItem 补充字段
     */
    fun bindColumns(cols: List<ColumnDataItem>, currentChannel: ChannelDataVo?) {
        // columnPos is the index within this response only, so every loadMore page numbers its
        // columns from 0 again.
        cols.forEachIndexed { index, column ->
            column.bdChannelGroupName = channelGroup?.channelGroupName
            column.bdChannelGroupId = channelGroup?.channelGroupId
            // Falls back to 0 when no group is set or the group has no position.
            column.bdChannelGroupPos = channelGroup?.bdChannelGroupPos ?: 0
            column.columnPos = index

            column.videoData?.forEachIndexed { i, vo ->
                vo.columnPos = column.columnPos
                vo.elementId = column.columnId
                vo.styleTypeCn = column.styleTypeCn
                vo.localStyleType = column.styleType
                vo.listIndex = i
                vo.groupId = channelGroup?.channelGroupId?.toString()
                vo.groupName = channelGroup?.channelGroupName
                vo.groupPos = channelGroup?.bdChannelGroupPos ?: 0
                // The channel passed in takes priority over the column's own currentChannel.
                val ch = currentChannel ?: column.currentChannel
                vo.channelId = ch?.channelId
                vo.channelName = ch?.channelName
                // This uses the channel's own index if it has one, otherwise its position in the
                // group's channelData. For example, with group channels [A, B, C] and ch being C
                // without an index, the result is 2; with no match, indexOfFirst gives -1, which
                // takeIf turns into null.
                vo.channelPos = ch?.index ?: channelGroup?.channelData
                    ?.indexOfFirst { it.channelId == ch?.channelId }
                    ?.takeIf { it >= 0 }
                vo.columnName = column.columnTitle
            }
        }
    }

    // region 对外查询与控制
    fun setChannelGroup(group: ChannelDataItem) {
        channelGroup = group
    }

    fun isHasMore(): Boolean = hasMore

    /**
     * 用已加载的 TheatreInfo 填充分页信息
     */
    fun applyTheatreInfo(info: TheatreInfo) {
        val cols = info.columnData
        // There is no reset first, but setPageInfo overwrites every cursor field anyway; columns
        // are neither bound nor posted here, so this only prepares the next loadMore.
        val last = info.lastColumnStyle ?: cols?.lastOrNull()?.styleType
        setPageInfo(
            hasMore = info.hasMore,
            fromColumnId = info.fromColumnId,
            fromItemId = info.fromItemId,
            storePageId = info.storePageId,
            pageFlag = info.pageFlag,
            lastColumnStyle = last
        )
    }

    /**
     * 加载指定频道数据
     */
    fun loadColumnData(channelId: Long?, channelKey: String?) {
        this.channelId = channelId
        this.channelKey = channelKey
        // Clears the cursor like refresh does, but the request is sent with isRefresh false.
        resetPageState()
        LogUtil.logDebug(TAG, "loadColumnData channelId=$channelId")
        TheatreApi.instance
            .theatreSubList()
            .applyParams(buildRequestParams(channelId, isRefresh = false))
            .onStart {
                // Shows the page loading state before the request; refresh and loadMore do not do
                // this.
                statusPoster().loading().post()
            }
            .onResponse { resp ->
                val info = resp?.data
                val cols = info?.columnData
                LogUtil.logDebug(TAG, "loadColumnData onResponse columns.size=${cols?.size}")
                if (!cols.isNullOrEmpty()) {
                    val last = info!!.lastColumnStyle ?: cols.lastOrNull()?.styleType
                    setPageInfo(
                        hasMore = info.hasMore,
                        fromColumnId = info.fromColumnId,
                        fromItemId = info.fromItemId,
                        storePageId = info.storePageId,
                        pageFlag = info.pageFlag,
                        lastColumnStyle = last
                    )
                    val currentChannel = channelGroup?.channelData?.firstOrNull { it.channelId == channelId }
                    bindColumns(cols, currentChannel)
                    columnLiveData.postValue(cols)
                    statusPoster().statusSuccess().post()
                } else {
                    // On an empty result hasMore stays false from resetPageState, and an empty
                    // view with a "刷新" action is shown instead of posting columns.
                    statusPoster().empty().setActionText("刷新").setActionListener {
                        // The retry reads the stored channelId and channelKey when tapped, so it
                        // reloads whichever channel was requested last.
                        loadColumnData(this.channelId, this.channelKey)
                    }.post()
                }
            }
            .onError {
                // Shows a network error with the exception message and a retry action;
                // loadStateLiveData is not posted on this path.
                statusPoster().statusNetError(it.message).setActionListener {
                    loadColumnData(this@MarketSinglePageFragmentVM.channelId, this@MarketSinglePageFragmentVM.channelKey)
                }.post()
                errorLiveData.postValue(Unit)
            }
            .request()
    }
}
