/*
 * Loads the filter options and one page of matching videos from `applyFilters`, and publishes both
 * as `RecyclerCell2` lists through LiveData. Each of the four dimensions keeps a chosen code and a
 * display name. A chip click stores them, sends a track event and calls `requestFilterData(true)`,
 * which restarts paging. `pageFlag` carries the server's paging cursor from one response to the
 * next request. `refreshing` and `accumulatedCount` give each book a running position across
 * pages.
 */
package com.dz.business.theatre.refactor.page.filter

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.theatre.intent.FilterIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.theatre.refactor.component.filterComp.FilterTypeItemComp
import com.dz.business.theatre.refactor.component.filterComp.ThreeCardFilterBookItemComp
import com.dz.business.theatre.refactor.network.TheatreApi
import com.dz.business.theatre.refactor.network.bean.FilterInfo
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.toast.ToastManager

class FilterVM: PageVM<FilterIntent>() {
  /**
   * Chosen code per dimension, null until the user picks one; all four are sent with every
   * request.
   */
  private var topicCode: String? = null
  private var timeCode: String? = null
  private var typeCode: String? = null
  private var popularityCode: String? = null

  /**
   * Paging cursor: an empty string asks for the first page, and later requests reuse the value
   * from the last successful response.
   */
  private var pageFlag: String? = null

  /**
   * Default display names; they are replaced by the chosen names and joined into each book's
   * `filterTypeListContent`.
   */
  private var topicName: String = "全部题材"
  private var timeName: String = "全部时间"
  private var typeName: String = "全部类型"
  private var preferenceName: String = "全部偏好"

  /**
   * Chip lists per dimension; each successful response rebuilds them, load-more pages included.
   */
  val topicLiveData: CommLiveData<List<RecyclerCell2<*>>> = CommLiveData()
  val timeLiveData: CommLiveData<List<RecyclerCell2<*>>> = CommLiveData()
  val typeLiveData: CommLiveData<List<RecyclerCell2<*>>> = CommLiveData()
  val preferenceLiveData: CommLiveData<List<RecyclerCell2<*>>> = CommLiveData()

  /**
   * Holds only the books of the latest response; `refreshing` tells whether that batch began a new
   * list.
   */
  var videoLiveData: CommLiveData<List<RecyclerCell2<*>>> = CommLiveData()

  var refreshing = true
  var hasMore = true
  /**
   * Number of books built since the last refresh. For example, pages of 10 and then 8 get
   * positions 0–9 and 10–17, leaving 18.
   */
  private var accumulatedCount = 0

  fun requestFilterData(isRefresh: Boolean) {
    // Must be set before the request, because `buildBookItems` reads it when the response
    // succeeds.
    refreshing = isRefresh
    if (isRefresh) {
      pageFlag = ""
    }
    TheatreApi.instance.theatreRelated()
      .applyFilters(topicCode, timeCode, typeCode, popularityCode, pageFlag)
      .onStart {
      }
      .onSuccess {
        // A missing `data` counts as no more pages.
        hasMore = it.data?.hasMore == true
        // Can become null if the response has no `data`.
        pageFlag = it.data?.pageFlag
        (it.data)?.let { filterInfo ->
          filterInfo.filterConf?.forEach { typeData ->
            if (typeData.dimensionType == 1) {
              // 题材
              var typeList = mutableListOf<FilterInfo.FilterType>()
              typeData.items?.forEach { item ->
                typeList.add(
                  FilterInfo.FilterType(
                    item["name"] as String?,
                    item["code"] as String?
                  )
                )
              }
              // Selection is recomputed against the current codes, so the chosen chip stays marked
              // after a reload.
              topicLiveData.value = buildFilterItems(typeList, typeData.dimensionType)
            } else if (typeData.dimensionType == 2) {
              // 时间
              var typeList = mutableListOf<FilterInfo.FilterType>()
              typeData.items?.forEach { item ->
                typeList.add(
                  FilterInfo.FilterType(
                    item["name"] as String?,
                    item["code"] as String?
                  )
                )
              }
              timeLiveData.value = buildFilterItems(typeList, typeData.dimensionType)
            } else if (typeData.dimensionType == 3) {
              // 类型
              var typeList = mutableListOf<FilterInfo.FilterType>()
              typeData.items?.forEach { item ->
                typeList.add(
                  FilterInfo.FilterType(
                    item["name"] as String?,
                    item["code"] as String?
                  )
                )
              }
              typeLiveData.value = buildFilterItems(typeList, typeData.dimensionType)
            } else if (typeData.dimensionType == 4) {
              // 偏好
              var typeList = mutableListOf<FilterInfo.FilterType>()
              typeData.items?.forEach { item ->
                typeList.add(
                  FilterInfo.FilterType(
                    item["name"] as String?,
                    item["code"] as String?
                  )
                )
              }
              preferenceLiveData.value = buildFilterItems(typeList, typeData.dimensionType)
            }
          }
        }
        // Runs even when `videoData` is null, which publishes an empty list.
        videoLiveData.value = buildBookItems(it.data?.videoData, it.data?.columnStyle)
      }
      .onError {
        // On error, `hasMore` and `pageFlag` keep their earlier values, so a later load-more
        // retries the same cursor.
        ToastManager.showTextIfActive("网络异常，请稍后重试")
        LogUtil.d("FilterVM", "reservationRequest:e = ${it.message}")
      }
      .onFinish {
      }
      .request()
  }

  /**
   * Builds one chip per option, marking its position, whether it is first or last, and whether it
   * is selected. The click handler records the choice, triggers a refresh and updates the
   * selection marks in the clicked list.
   */
  private fun buildFilterItems(
    data: MutableList<FilterInfo.FilterType>?,
    _selectType: Int?
  ): ArrayList<RecyclerCell2<*>> {
    return ArrayList<RecyclerCell2<*>>().apply {
      data?.forEachIndexed { index, item ->
        item.index = index

        item.isFirst = index == 0
        item.isEnd = index == data.size - 1
        item.isSelected = selectFilterType(_selectType, item.code)
        add(
          RecyclerCell2<FilterInfo.FilterType>().apply {
            setViewClass(FilterTypeItemComp::class.java)
            setViewData(item)
            setActionListener(object : FilterTypeItemComp.FilterTypeActionListener {
              override fun onItemClick(data: FilterInfo.FilterType, recyclerView: DzRecyclerView?) {
                // Despite its name this is the clicked chip's index, which is used to re-mark
                // selection by index.
                val bookId = data.index ?: 0
                // The refresh request starts before the local selection marks are redrawn.
                onFilterSelected(_selectType ?: 0, data.code ?: "", data.name ?: "")
                val p = recyclerView ?: return@onItemClick
                p.allCells?.forEach {
                  val itemData = it?.getViewData()
                  if (itemData is FilterInfo.FilterType) {
                    itemData.isSelected = itemData.index == bookId
                  }
                }
                p.notifyDataSetChanged()
                // Scrolls so that the chip after the clicked one is visible. Clicking index 2 of 5
                // scrolls to 3; clicking the last, index 4, does not scroll.
                if (bookId < p.allCells.size - 1) {
                  p.smoothScrollToPosition(bookId + 1)
                }
              }
            })
          }
        )
      }
    }
  }

  /**
   * Types 1–4 update the matching name and code. Any other type changes no state, but still tracks
   * an event with an empty type and refreshes.
   */
  private fun onFilterSelected(filterType: Int, code: String, name: String) {
    var type = ""
    when (filterType) {
      1 -> {
        topicName = name
        topicCode = code
        type = "题材"
      }
      2 -> {
        timeName = name
        timeCode = code
        type = "时间"
      }
      3 -> {
        typeName = name
        typeCode = code
        type = "类型"
      }
      4 -> {
        preferenceName = name
        popularityCode = code
        type = "偏好"
      }
    }
    DzTrackEvents
      .adClose()
      .buttonClick()
      .be_name(type)
      .button_name(name)
      .button_posi("筛选内容")
      .desc_theatre_name(type)
      .current_page("筛选页")
      .track()
    // A refresh resets `pageFlag` here and `accumulatedCount` in `buildBookItems`.
    requestFilterData(true)
  }

  // An item is selected when its code matches the chosen one, or when it is the
  // "all" entry of its dimension and nothing has been chosen yet.
  private fun selectFilterType(type: Int?, key: String?): Boolean {
    // Each dimension has its own "all" code: empty for topic, "0" for time and type, "all" for
    // preference. For example, with `timeCode` null, key "0" is selected and key "5" is not.
    var selected = true
    when (type) {
      1 -> {
        if (topicCode != key) {
          if (key.isNullOrEmpty()) {
            if (!topicCode.isNullOrEmpty()) {
              selected = false
            }
          } else {
            selected = false
          }
        }
      }
      2 -> {
        if (timeCode != key) {
          if (key == "0") {
            if (!timeCode.isNullOrEmpty()) {
              selected = false
            }
          } else {
            selected = false
          }
        }
      }
      3 -> {
        if (typeCode != key) {
          if (key == "0") {
            if (!typeCode.isNullOrEmpty()) {
              selected = false
            }
          } else {
            selected = false
          }
        }
      }
      4 -> {
        if (popularityCode != key) {
          if (key == "all") {
            if (!popularityCode.isNullOrEmpty()) {
              selected = false
            }
          } else {
            selected = false
          }
        }
      }
      else -> {
        // Unknown dimensions are never selected.
        selected = false
      }
    }
    return selected
  }

  private fun buildBookItems(
    data: MutableList<BookInfoVo>?,
    columnStyle: Int?
  ): ArrayList<RecyclerCell2<*>> {
    return ArrayList<RecyclerCell2<*>>().apply {
      // Positions restart at 0 for a refreshed list.
      if (refreshing) {
        accumulatedCount = 0
      }
      val sizeOfCurrentBatch = data?.size ?: 0
      data?.forEachIndexed { index, bookInfo ->
        bookInfo.accumulatePosition = index + accumulatedCount
        // Captures the names current at build time; later choices do not change books that were
        // already built.
        bookInfo.filterTypeListContent = "$topicName,$timeName,$typeName,$preferenceName"
        add(
          RecyclerCell2<BookInfoVo>().apply {
            setViewClass(ThreeCardFilterBookItemComp::class.java)
            setViewData(bookInfo)
          }
        )
      }
      // Updated after the loop so that positions within this batch start from the previous total.
      accumulatedCount += sizeOfCurrentBatch
    }
  }
}
