/*
 * Holds the state of one filter tab: the chosen code and name for each dimension (1–4), a paging
 * flag and a running item count. It exposes filter rows, the book list and failure notices as live
 * data. onViewLoaded and every selectFilter call send a refreshing request. Paging calls pass
 * false, so the stored pageFlag is sent instead of an empty one. A successful response stores
 * hasMore and pageFlag, rebuilds the filter rows when the server sends filter config, and tags
 * each returned book with a running position and the joined selected names. A failure or an error
 * posts complete status and pushes the request's isRefresh value into refreshState.
 */
package com.dz.business.theatre.refactor.page.filter

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.vm.PageVM
import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.business.theatre.refactor.network.TheatreApi
import com.dz.business.theatre.refactor.network.bean.FilterInfo
import com.dz.business.theatre.refactor.network.bean.FilterRowVo
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.router.RouteIntent

/**
 * 多Tab筛选的公共 VM。
 * 三个 Tab（短剧/听书/小说）各自实例化此 VM，
 * 通过 Bundle 传入不同的 contentType 即可请求各自的筛选数据。
 */
class MultiGenreFilterContentVM : PageVM<RouteIntent>() {

    /** 内容类型：通过 Bundle 传入 */
    val contentType: String by lazy {
        // Falls back to "drama" when there are no arguments or the key is absent, so an unset tab
        // behaves as the drama tab.
        getArguments()?.getString("fragment_content_type") ?: "drama"
    }

    // ========== LiveData ==========
    /** 筛选维度列表（题材/时间/类型/偏好） */
    private val filterRows = CommLiveData<List<FilterRowVo>>()
    /** 剧集列表 */
    private val bookList = CommLiveData<List<BookInfoVo>>()
    /** 请求失败通知，值为本次请求是否为刷新 */
    private val refreshState = CommLiveData<Boolean>()

    // ========== 分页 ==========
    private var isRefresh = true
    /**
     * Only set through setHasMore; a success stores data.hasMore == true, so a null flag from the
     * server counts as no more pages.
     */
    private var hasMore = true
    /**
     * Reset to empty on refresh; otherwise it holds the value from the last successful response,
     * so a load-more request sends whatever page marker that response returned.
     */
    private var pageFlag: String? = null

    /**
     * Number of books delivered since the last refresh; it is the base for each book's
     * accumulatePosition.
     */
    private var itemCount = 0

    /**
     * 保存当前选中的 code，key 为 dimension_type，value 为选中的 code。
     * 四维度中如果某个维度没有选中，为 null。
     */
    private val selectedCodes = mutableMapOf<Int, String?>()

    /** 保存当前选中的 name，key 为 dimension_type */
    private val selectedNames = mutableMapOf<Int, String>()

    /**
     * The first load is a refresh, sent with every dimension code still null.
     */
    override fun onViewLoaded() {
        requestFilterData(true)
    }

    // ==================== 公开 API ====================

    /** 获取剧集列表 LiveData */
    fun getBookList(): CommLiveData<List<BookInfoVo>> = bookList

    /** 获取筛选维度 LiveData */
    fun getFilterRows(): CommLiveData<List<FilterRowVo>> = filterRows

    /**
     * 当前请求是否为刷新。
     */
    fun isRefreshing(): Boolean = isRefresh

    /**
     * 获取请求失败通知 LiveData。
     */
    fun getRefreshLiveData(): CommLiveData<Boolean> = refreshState

    /**
     * 获取当前 Tab 对应的页面懒加载标签
     */
    fun getPageLazyTag(): BaseLazyFragment.PageLazyTag {
        // Any content type outside the three known ones maps to the short-drama tag, matching the
        // contentType default.
        return when (contentType) {
            "drama" -> BaseLazyFragment.PageLazyTag.FILTER_SHORT_DRAMA
            "audiobook" -> BaseLazyFragment.PageLazyTag.FILTER_AUDIOBOOK
            "novel" -> BaseLazyFragment.PageLazyTag.FILTER_NOVEL
            else -> BaseLazyFragment.PageLazyTag.FILTER_SHORT_DRAMA
        }
    }

    /** 获取当前选中的题材 code */
    fun getGenreCode(): String? = selectedCodes[1]

    /** 获取当前选中的时间 code */
    fun getTimeCode(): String? = selectedCodes[2]

    /** 获取当前选中的类型 code */
    fun getTypeCode(): String? = selectedCodes[3]

    /** 获取当前选中的偏好 code */
    fun getPreferenceCode(): String? = selectedCodes[4]

    /** 是否还有更多数据 */
    fun isHasMore(): Boolean = hasMore

    /**
     * 获取当前Tab对应的接口 card_type_id。
     */
    fun getCardTypeId(): Int {
        // Unknown content types fall back to the theatre card, consistent with getPageLazyTag.
        return when (contentType) {
            "drama" -> TheatreManager.MultiCard.theatre.value.toInt()
            "audiobook" -> TheatreManager.MultiCard.audio.value.toInt()
            "novel" -> TheatreManager.MultiCard.book.value.toInt()
            else -> TheatreManager.MultiCard.theatre.value.toInt()
        }
    }

    // ==================== 筛选逻辑 ====================

    /**
     * 用户选择某个筛选值
     * @param dimensionType 筛选维度类型
     * @param code 选中值 code
     * @param name 显示名称（埋点用）
     */
    fun selectFilter(dimensionType: Int, code: String, name: String) {
        // Overwrites any earlier choice for this dimension. Keys outside 1–4 are stored but never
        // sent, because the request reads only keys 1 to 4.
        selectedCodes[dimensionType] = code
        selectedNames[dimensionType] = name

        // 埋点：点击筛选标签
        val filterName = when (dimensionType) {
            1 -> "题材"
            2 -> "时间"
            3 -> "类型"
            4 -> "偏好"
            else -> ""
        }
        // For dimensions outside 1–4, the button type and element name are sent as an empty
        // string.
        DzTrackEvents.get().buttonClick()
            .buttonType(filterName)
            .buttonName(name)
            .columnName("筛选内容")
            .elementName(filterName)
            .pageName("筛选页")
            .track()

        // Each selection restarts from the first page: pageFlag is cleared now, and itemCount is
        // reset when the response is positioned.
        requestFilterData(true)
    }

    // ==================== 请求 ====================

    /**
     * 请求筛选接口数据。
     * @param isRefresh 是否刷新
     */
    fun requestFilterData(isRefresh: Boolean) {
        // The field is read later by assignItemPositions and isRefreshing; the callbacks below use
        // the parameter captured for this call.
        this.isRefresh = isRefresh
        if (isRefresh) {
            // An empty pageFlag requests the first page.
            pageFlag = ""
        }

        // Codes are read at call time, so defaults that buildFilterRows wrote into selectedCodes
        // on an earlier response are included here.
        val req = TheatreApi.instance.theatreRelated()
            .applyFilters(
                getGenreCode(),
                getTimeCode(),
                getTypeCode(),
                getPreferenceCode(),
                pageFlag,
                getCardTypeId()
            )

        req.onStart {
            if (isRefresh) {
                // Only a refresh shows the loading state; a load-more request leaves the current
                // screen as it is.
                this@MultiGenreFilterContentVM.getStatusPoster().loading().post()
            }
        }.onSuccess { response ->
            this@MultiGenreFilterContentVM.getStatusPoster().complete().post()
            // A business failure completes the status and then tells refreshState whether the
            // failed request was a refresh, so observers can tell a failed first page from a
            // failed next page.
            if (!response.isSuccess) {
                this@MultiGenreFilterContentVM.refreshState.value = isRefresh
                LogUtil.d("MultiGenreFilterContentVM",
                    "requestFilterData fail: code=${response.code}, msg=${response.msg}")
                return@onSuccess
            }
            // When data is null, nothing further changes and bookList emits nothing.
            response.data?.let { data ->
                setHasMore(data.hasMore == true)
                pageFlag = data.pageFlag

                // 更新筛选维度数据
                if (!data.filterConf.isNullOrEmpty()) {
                    // Rows are replaced only when the config is non-empty; otherwise the old rows
                    // and selections stay. This step runs before assignItemPositions, so the
                    // joined names already reflect any defaults chosen here.
                    this@MultiGenreFilterContentVM.filterRows.value = buildFilterRows(data.filterConf)
                }

                // Emits only this page's items, even when the list is empty; an observer can use
                // isRefreshing to decide whether to replace or extend its list.
                this@MultiGenreFilterContentVM.bookList.value = assignItemPositions(data.videoData)
            }
        }.onError { exception: RequestException ->
            this@MultiGenreFilterContentVM.getStatusPoster().complete().post()
            // The error path mirrors the business-failure path: complete status, then the refresh
            // flag.
            this@MultiGenreFilterContentVM.refreshState.value = isRefresh
            LogUtil.d("MultiGenreFilterContentVM", "requestFilterData error: ${exception.message}")
        }.onFinish {
        }.doRequest()
    }

    // ==================== 工具方法 ====================

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * Builds rows in server order and skips any dimension without a type. Each item takes its
     * "name" and "code" entries from the raw map, gets index and first/last flags, and is selected
     * through isCodeSelected.
     */
    private fun buildFilterRows(raw: List<FilterInfo.FilterDimensionVo>?): List<FilterRowVo> {
        val result = mutableListOf<FilterRowVo>()
        if (raw != null) {
            for (dimension in raw) {
                val dimType = dimension.dimensionType ?: continue
                val items = dimension.items.orEmpty()
                // An empty item list gives -1 here, so no item is flagged as the end, and the row
                // is still added with no items.
                val lastIndex = items.size - 1
                val filterTypes = items.mapIndexed { index, rawItem ->
                    FilterInfo.FilterType(rawItem["name"], rawItem["code"]).apply {
                        this.index = index
                        isFirst = index == 0
                        isEnd = index == lastIndex
                        isSelected = isCodeSelected(dimType, code)
                    }
                }
                // 确保至少选中第一个
                if (filterTypes.isNotEmpty() && filterTypes.none { it.isSelected }) {
                    filterTypes[0].isSelected = true
                    selectedCodes[dimType] = filterTypes[0].code
                    selectedNames[dimType] = filterTypes[0].name ?: ""
                }
                result.add(FilterRowVo(dimType, filterTypes))
            }
        }
        return result
    }

    /**
     * 判断某个 code 是否应该被选中。
     * 如果当前维度有选中值，则只有匹配的才被选中；
     * 如果没选中值，按维度的默认 code 判断。
     */
    fun isCodeSelected(dimensionType: Int, code: String?): Boolean {
        // A stored non-null code wins outright; a stored null counts as no selection. Example:
        // with nothing stored, dimension 4 selects the item coded "all", and dimension 1 selects
        // an item whose code is null or empty.
        val currentCode = selectedCodes[dimensionType]
        if (currentCode != null) {
            return code == currentCode
        }
        // 无选中值时按维度默认值判断
        return when (dimensionType) {
            1 -> code.isNullOrEmpty()
            2 -> code == "0"
            3 -> code == "0"
            4 -> code == "all"
            else -> code.isNullOrEmpty() || code == "0" || code == "all"
        }
    }

    /**
     * Example: a refresh returning 20 books gives positions 0–19 and itemCount 20; the next page
     * of 20 gives positions 20–39.
     */
    private fun assignItemPositions(raw: List<BookInfoVo>?): List<BookInfoVo> {
        if (isRefresh) itemCount = 0
        val items = raw.orEmpty()
        // 取当前所有选中的名称，用逗号分隔
        val selectedName = joinSelectedNames()
        for ((index, item) in items.withIndex()) {
            item.accumulatePosition = itemCount + index
            item.filterTypeListContent = selectedName
        }
        itemCount += items.size
        return items
    }

    /** 收集当前所有维度选中的名称，用逗号分隔 */
    fun joinSelectedNames(): String? {
        // Returns null only when no filter rows have been set yet; the books in that response then
        // carry a null filter summary.
        val rows = filterRows.value ?: return null
        val names = mutableListOf<String>()
        for (row in rows) {
            // 优先用 selectedNames 中记录的名称，否则用当前选中项的名称
            val name = selectedNames[row.dimensionType]
                ?: row.items.firstOrNull { it.isSelected }?.name
            // Names are joined in row order. A row with no recorded name and no selected item is
            // skipped, so the string can hold fewer names than there are rows.
            if (name != null) names.add(name)
        }
        return names.joinToString(",")
    }
}
