/*
 * Keeps the favourite-video list for the personal list screens. onRefresh and onLoadMore page
 * through queryFavorites using a pageFlag cursor that the server returns with each page, and
 * deleteSelected removes the chosen items by bookId. Each page is wrapped as PersonalListEditBean
 * items, appended to dataList and passed to the LoadListener. The base class's loading flag keeps
 * at most one page request running at a time. A delete with status 1 is broadcast through
 * HomeEvents, FlutterService and the local database before the listener is told it has finished.
 */
package com.dz.business.personal.repository

import com.dz.business.base.flutter.FlutterService
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.load.DBHelper
import com.dz.business.personal.data.PersonalListEditBean
import com.dz.business.personal.data.ShelfVideoInfo
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.personal.ui.page.FavouriteActivity
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess

class FavoriteVideosRepository(
    source: String,
    loadListener: BaseListRepository.LoadListener
) : BaseListRepository<ShelfVideoInfo>(source, loadListener) {


    /**
     * Cursor for the next page; an empty value means the next load starts from the first page and
     * replaces the list.
     */
    private var pageFlag: String = ""


    private var hasMore = true


    override fun deleteSelected(data: List<PersonalListEditBean<ShelfVideoInfo>>) {
        // Items whose data or bookId is null or empty are dropped, so the ids ["a", null, ""]
        // become ["a"].
        val data=data.filter { !it.data?.bookId.isNullOrEmpty() }.map { it.data?.bookId!! }
        deleteItemsById(data)
    }

    override fun onRefresh() {
        // Clearing pageFlag is what makes loadData treat the next request as a refresh.
        pageFlag = ""
        hasMore = true
        loadData()
    }

    override fun onLoadMore() {
        loadData()
    }

    private fun deleteItemsById(bookIds: List<String>){
        PersonalNetwork.instance.getBookApi().deleteItems(bookIds,"11")
            .onStart {
                loadListener.onStart()
            }
            .onSuccess { data ->
                FavouriteActivity.setRefreshing(false)
                // Only status 1 triggers the broadcasts below, but the listener is told the delete
                // finished whatever the status.
                if (data?.data?.status == 1) {
                    HomeEvents.keyEvent.tagListEvent.post(bookIds)
                    bookIds.forEach {
                        FlutterService.get()?.sendEvent("inBookShelf", mapOf("value" to false,"bookId" to it))
                        // The favourite flag in the local database is cleared through TaskManager,
                        // one task per id.
                        TaskManager.launchTask {
                            DBHelper.syncFavoriteState(it, false)
                        }
                    }
                    HomeEvents.keyEvent.retryEvent.post(Unit)
                }
                loadListener.hideLoading()
                loadListener.onSuccess()
            }
            .onError {
                loadListener.hideLoading()
                loadListener.onError()
            }.request()
    }


    private fun loadData() {
        // Ignores the call while a page request is running, so a quick refresh or scroll cannot
        // fetch the same page twice.
        if (isLoading()) return
        val isRefresh = pageFlag.isEmpty()

        PersonalNetwork.instance.getVideoApi().queryFavorites(
            pageFlag,
            type = 2
        )
            .onStart {
                loadListener.onStart()
                setLoading(true)
            }
            .onSuccess { response ->
                response.data?.let { followedData ->
                    if (isRefresh) {
                        // The old list is cleared only after the first page succeeds, so a failed
                        // refresh leaves the current list on screen.
                        resetData(mutableListOf())
                    }

                    // 更新分页信息
                    pageFlag = followedData.pageFlag
                    hasMore = followedData.hasMore

                    // 数据映射：ShelfVideoInfo 转 PersonalListEditBean<ShelfVideoInfo>
                    val listBeans = followedData.content?.map { bookInfo ->
                        PersonalListEditBean<ShelfVideoInfo>().apply {
                            data = bookInfo
                        }
                    }

                    // 添加到数据源
                    dataList.addAll(listBeans ?: emptyList())

                    // 回调成功
                    loadListener.hideLoading()
                    loadListener.showData(
                        list = listBeans ?: emptyList(),
                        isRefresh = isRefresh,
                        hasMore = followedData.hasMore
                    )
                }
            }
            .onError { exception ->
                loadListener.hideLoading()
                // isRefresh here means the first page failed.
                loadListener.showError(isRefresh, exception)
            }
            .onFinish {
                // Runs after both success and error, so the loading flag is always cleared and the
                // next load can start.
                setLoading(false)
            }
            .request()
    }
}
