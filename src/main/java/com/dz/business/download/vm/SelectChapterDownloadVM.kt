/*
 * Loads one book's chapter list from the network and the book's local download records in
 * parallel, merges them into SelectChapterItem rows, and exposes rows, selection and page state
 * through CommLiveData. initData must run first: it sets bookId and bookDetail, and without them
 * the download, removal, merge and state-sync methods return early or ignore events.
 * Single-chapter clicks and confirmDownload send ChapterInfoVo lists to DownloadService2 and mark
 * the submitted rows as state 0 at once. onDownloadStateChanged and mergeLocal later write the
 * service's states back into the rows. Every method that writes selectedIds also sets
 * selectionMode to whether the new set is non-empty.
 */
package com.dz.business.download.vm

import androidx.lifecycle.viewModelScope
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.ChapterInfoVoList
import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.business.base.download.DownloadService2
import com.dz.business.base.download.intent.SelectChapterDownloadIntent
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.vm.PageVM
import com.dz.business.download.data.ChapterClickAction
import com.dz.business.download.data.PageState
import com.dz.business.download.data.SelectChapterItem
import com.dz.business.download.network.DownloadNetwork
import com.dz.business.download.network.api
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 选集下载页 ViewModel。
 *
 * - 拉取章节列表并合并本地下载状态
 * - 管理多选状态
 * - 处理单章下载、多选后批量下载及下载状态同步
 */
class SelectChapterDownloadVM : PageVM<SelectChapterDownloadIntent>() {

    companion object {
        private const val TAG = "SelectChapterDownloadVM"
    }

    /**
     * Set only by initData after it checks the value is non-empty; stays null until then.
     */
    private var bookId: String? = null
    /**
     * Stays null when the intent has no JSON or parsing fails; downloadSingleChapter and
     * confirmDownload then log and do nothing.
     */
    private var bookDetail: VideoDetailBean? = null

    /**
     * Has no initial value, so before initData posts a list the getters return 0, onChapterClick
     * returns IGNORE and the other mutators return early.
     */
    private val chapters = CommLiveData<List<SelectChapterItem>>()
    private val selectedIds = CommLiveData<Set<String>>()
    private val selectionMode = CommLiveData<Boolean>()
    private val selectedSize = CommLiveData<Long>()
    private val pageState = CommLiveData<PageState>()

    /**
     * Seeds every state except the chapter list, so observers start from no selection, a total
     * size of 0 and LOADING.
     */
    init {
        selectedIds.setValue(emptySet())
        selectionMode.setValue(false)
        selectedSize.setValue(0L)
        pageState.setValue(PageState.LOADING)
    }

    // ---------- 公开访问器 ----------

    val chapterListLiveData: CommLiveData<List<SelectChapterItem>> get() = chapters

    val selectedIdsLiveData: CommLiveData<Set<String>> get() = selectedIds

    val selectionModeLiveData: CommLiveData<Boolean> get() = selectionMode

    val selectedSizeLiveData: CommLiveData<Long> get() = selectedSize

    val pageStateLiveData: CommLiveData<PageState> get() = pageState

    /** 处于等待、下载中等可取消状态（0、1、4）的章节数。 */
    fun getDownloadingCount(): Int =
        chapters.value?.count { it.downloadState in listOf(0, 1, 4) } ?: 0

    /** 已选章节的视频总大小。 */
    fun getSelectedTotalSize(): Long {
        // With nothing selected the sum is 0; with two selected rows of 1024 and 2048 bytes the
        // result is 3072.
        val ids = selectedIds.value ?: emptySet()
        return chapters.value?.filter { it.chapterId in ids }?.sumOf { it.videoSize } ?: 0L
    }

    /** 在多选/单选模式下，处理章节点击。 */
    fun onChapterClick(chapterId: String): ChapterClickAction {
        // An id that is not in the loaded list is ignored.
        val item = chapters.value?.firstOrNull { it.chapterId == chapterId } ?: return ChapterClickAction.IGNORE
        // selectionMode is true only while selectedIds is non-empty, so the first selection has to
        // come from setSelectedIds or toggleSelectAll, not from this click.
        val isMultiSelectMode = selectionMode.value == true
        if (isMultiSelectMode) {
            // 仅状态 3、5 的章节可被选中
            if (item.downloadState == 3 || item.downloadState == 5) {
                val current = selectedIds.value ?: emptySet()
                // Toggles membership: with {a, b}, clicking a gives {b}. Removing the last id sets
                // selectionMode to false, which leaves multi-select.
                val next = if (current.contains(chapterId)) current - chapterId else current + chapterId
                selectedIds.setValue(next)
                selectionMode.setValue(next.isNotEmpty())
                return ChapterClickAction.TOGGLE_SELECT
            }
            return ChapterClickAction.IGNORE
        }
        // In single mode, states 3 and 5 start a download and 0, 1 and 4 ask the caller to confirm
        // cancellation; state 2 and unknown states do nothing.
        return when (item.downloadState) {
            5 -> {
                downloadSingleChapter(chapterId)
                ChapterClickAction.ADD_DOWNLOAD
            }
            3 -> {
                downloadSingleChapter(chapterId)
                ChapterClickAction.ADD_DOWNLOAD
            }
            0, 1, 4 -> ChapterClickAction.SHOW_CANCEL_DIALOG
            2 -> ChapterClickAction.IGNORE
            else -> ChapterClickAction.IGNORE
        }
    }

    /** 直接设置已选章节集合。 */
    fun setSelectedIds(ids: Set<String>) {
        // Stores the set as given, without checking the ids against the list or their download
        // states.
        selectedIds.setValue(ids)
        selectionMode.setValue(ids.isNotEmpty())
    }

    /**
     * 切换全选 / 取消选择全部。
     */
    fun toggleSelectAll() {
        // Only rows in state 3 or 5 can be selected; this is the same rule onChapterClick applies.
        val selectable = chapters.value
            ?.filter { it.downloadState == 3 || it.downloadState == 5 }
            ?.map { it.chapterId }
            ?.toSet() ?: emptySet()
        val current = selectedIds.value ?: emptySet()
        // Clears the selection when every selectable row is already selected, and otherwise
        // selects exactly the selectable rows, dropping any others. With selectable {a, b},
        // current {a} becomes {a, b} and current {a, b} becomes empty. With nothing selectable,
        // the else branch sets an empty set and false.
        if (current.containsAll(selectable) && selectable.isNotEmpty()) {
            selectedIds.setValue(emptySet())
            selectionMode.setValue(false)
        } else {
            selectedIds.setValue(selectable)
            selectionMode.setValue(selectable.isNotEmpty())
        }
    }

    // ---------- 加载 ----------

    fun initData() {
        // Without a route intent nothing changes, so pageState stays at LOADING.
        val pageIntent = getRouteIntent() ?: return

        val id = pageIntent.bookId
        if (id.isNullOrEmpty()) {
            LogUtil.logError(TAG, "initData: bookId is null or empty")
            pageState.setValue(PageState.FAIL)
            return
        }
        bookId = id

        // 从 intent 的 JSON 中解析出 VideoDetailBean
        val detailJson = pageIntent.videoDetailJson
        // A parse failure only logs; the list still loads, but downloads will not be submitted.
        if (detailJson != null) {
            bookDetail = runCatching {
                JsonUtil.parseObject(detailJson, VideoDetailBean::class.java)
            }.onFailure { e ->
                LogUtil.logError(TAG, "parse videoDetailBean failed: ${e.message}")
            }.getOrNull()
        }

        // Runs on IO, so LiveData is written with postValue until code switches to Main.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 并行加载本地章节 + 远端章节列表
                val localChaptersDeferred = async {
                    DownloadService2.instance()?.loadChapters(id)
                }
                // Wraps the callback-based request as a suspend call. Both outcomes resume with a
                // Result, so a request error does not throw here, and cancelling the coroutine
                // cancels the request.
                val resultChapters = suspendCancellableCoroutine<Result<HttpResponseModel<ChapterInfoVoList>>> { cont ->
                    val request = DownloadNetwork.instance.api.getChapters(id)
                        .onSuccess { model -> cont.resume(Result.success(model)) }
                        .onError { throwable -> cont.resume(Result.failure(throwable)) }
                    request.start()
                    cont.invokeOnCancellation { request.cancel() }
                }

                // A request failure shows FAIL and the retry page without using the local records.
                if (resultChapters.isFailure) {
                    LogUtil.logError(TAG, "initData request error: ${resultChapters.exceptionOrNull()?.message}")
                    pageState.postValue(PageState.FAIL)
                    showNetworkError(resultChapters.exceptionOrNull())
                    return@launch
                }

                val model = resultChapters.getOrNull()
                val localChapters = localChaptersDeferred.await()

                val list = model?.data?.chapterList
                // A null model or an empty list counts as EMPTY, not as a failure.
                if (list.isNullOrEmpty()) {
                    LogUtil.logInfo(TAG, "initData: chapter list empty, code=${model?.code}")
                    pageState.postValue(PageState.EMPTY)
                    statusPoster.statusDismiss().post()
                    return@launch
                }

                // 构建本地状态索引
                val localStateById = localChapters?.filter { it.chapterId.isNullOrEmpty().not() }
                    ?.associate { it.chapterId!! to (it.downloadState ?: 5) }
                    ?: emptyMap()

                // Marks which row is the currently playing chapter.
                val currentChapterId = pageIntent.chapterId

                // Local records without an id are dropped and a missing local state becomes 5;
                // with duplicate ids, associate keeps the last one. Remote chapters without an id
                // are skipped, chapters with no local record get state 5, and remote size is
                // multiplied by 1024, e.g. 500 becomes 512000.
                val items = list.mapNotNull { chapter ->
                    val ch = chapter.chapterId ?: return@mapNotNull null
                    SelectChapterItem(
                        chapterId = ch,
                        chapterIndex = chapter.chapterIndex ?: 0,
                        chapterName = chapter.chapterName,
                        chapterImg = chapter.chapterImg,
                        videoSize = (chapter.videoSize ?: 0) * 1024,
                        downloadState = localStateById[ch] ?: 5,
                        isCurrentPlaying = ch == currentChapterId
                    )
                }

                // The list may still be empty if every remote chapter lacked an id, in which case
                // the page shows EMPTY.
                chapters.postValue(items)

                // 发送页面数据到 UI 线程
                pageState.postValue(if (items.isEmpty()) PageState.EMPTY else PageState.SUCCESS)
                statusPoster.statusDismiss().post()
                LogUtil.logInfo(TAG, "initData: loaded ${items.size} chapters")
            } catch (e: Exception) {
                // Also catches exceptions thrown by the local load when it is awaited; the page
                // shows FAIL and the retry page.
                LogUtil.logError(TAG, "initData error: ${e.message}")
                pageState.postValue(PageState.FAIL)
                showNetworkError(e)
            }
        }
    }

    /**
     * 将本地下载状态合并到当前章节列表。
     */
    fun mergeLocal() {
        val bid = bookId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null service or a null result leaves the list unchanged.
                val localChapters = DownloadService2.instance()?.loadChapters(bid) ?: return@launch
                val localStateById = localChapters.filter { it.chapterId.isNullOrEmpty().not() }
                    .associate { it.chapterId!! to (it.downloadState ?: 5) }
                // The list is read and written on Main, the same thread the other mutators use, so
                // the merge starts from the latest rows. Only rows whose local state differs are
                // changed; rows without a local record keep their current state, unlike initData,
                // which defaults them to 5.
                withContext(Dispatchers.Main) {
                val current = chapters.value ?: return@withContext
                val merged = current.map {
                    val localState = localStateById[it.chapterId]
                    if (localState != null && localState != it.downloadState) {
                        it.copy(downloadState = localState)
                    } else it
                }
                chapters.setValue(merged)
                }
                LogUtil.logDebug(TAG, "mergeLocal done")
            } catch (e: Exception) {
                LogUtil.logError(TAG, "mergeLocal error: ${e.message}")
            }
        }
    }

    /**
     * 网络/加载错误时显示错误页。
     * 点击刷新会重新加载数据。
     */
    private fun showNetworkError(throwable: Throwable?) {
        // The refresh action shows the loading status and calls initData again, which rereads the
        // intent and reloads both sources.
        statusPoster.statusNetError(throwable?.message)
            .setDescription("无网络连接，请检查网络设置")
            .setActionText("刷新")
            .setActionListener {
                statusPoster.statusLoading().post()
                initData()
            }
            .post()
        LogUtil.logInfo(TAG, "showNetworkError: retry page is visible")
    }

    // ---------- 单章点击 ----------

    /**
     * 单章下载：构建 ChapterInfoVo 并调用 DownloadService2.saveBookChapters。
     * 先同步将该章节状态更新为等待（0）。
     */
    private fun downloadSingleChapter(chapterId: String) {
        // Needs a loaded list, the target row, bookDetail and bookId; if any is missing, nothing
        // is submitted and no row changes.
        val currentList = chapters.value ?: return
        val target = currentList.find { it.chapterId == chapterId } ?: return
        val vdb = bookDetail ?: run {
            LogUtil.logError(TAG, "downloadSingleChapter: videoDetailBean is null")
            return
        }
        val bid = bookId ?: return

        // 同步更新本地状态为 WAITING 以获得即时 UI 反馈
        val updatedList = currentList.map {
            // Only the clicked row becomes 0. The list comparison that follows skips setValue when
            // that row was already 0, since copy returns an equal value.
            if (it.chapterId == chapterId && it.downloadState != 0) {
                it.copy(downloadState = 0)
            } else it
        }
        if (updatedList != currentList) {
            chapters.setValue(updatedList)
            LogUtil.logInfo(TAG, "downloadSingleChapter: chapterId=$chapterId, state=WAITING")
        }

        // The snapshot of target taken before the update is used here; buildChapterInfo sets state
        // 0 anyway.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val chapterInfo = buildChapterInfo(bid, target)
                // A failure is only logged; the row stays at 0 until a state event or mergeLocal
                // changes it.
                DownloadService2.instance()?.saveBookChapters(vdb, mutableListOf(chapterInfo))
                LogUtil.logInfo(TAG, "downloadSingleChapter: chapterId=$chapterId")
            } catch (e: Exception) {
                LogUtil.logError(TAG, "downloadSingleChapter error: ${e.message}")
            }
        }
    }

    /**
     * 删除某章节的下载。
     */
    fun removeChapterDownload(chapterId: String) {
        val bid = bookId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Does not change any row here; the displayed state changes only through
                // onDownloadStateChanged or mergeLocal.
                DownloadService2.instance()?.batchDownload(bid, mutableListOf(chapterId), false)
                LogUtil.logInfo(TAG, "removeChapterDownload: chapterId=$chapterId")
            } catch (e: Exception) {
                LogUtil.logError(TAG, "removeChapterDownload error: ${e.message}")
            }
        }
    }

    // ---------- 批量下载 ----------

    /**
     * 为选中的章节触发批量下载：
     * 按 ChapterInfoVo 构建并调用 saveBookChapters。
     */
    fun confirmDownload() {
        // Acts only in selection mode, once bookId and bookDetail have been set.
        if (selectionMode.value != true) return
        val selected = selectedIds.value ?: return
        val vdb = bookDetail ?: run {
            LogUtil.logError(TAG, "confirmDownload: videoDetailBean is null")
            return
        }
        val bid = bookId ?: return
        val items = chapters.value ?: return

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Submission order follows the chapter list, not the selection order, and selected
                // ids missing from the list are dropped.
                val targets = items.filter { it.chapterId in selected }
                    .map { buildChapterInfo(bid, it) }

                LogUtil.logDebug(TAG, "confirmDownload submit: bookId=$bid, selectedCount=${targets.size}, selected=${targets.joinToString(limit = 20, truncated = "...") { "${it.chapterId}:${it.downloadState}" }}")
                DownloadService2.instance()?.saveBookChapters(vdb, targets.toMutableList())
                LogUtil.logDebug(TAG, "confirmDownload returned: bookId=$bid, selectedCount=${targets.size}")

                // 在主线程中将已提交章节的状态设为等待，并清空选择
                val submittedIds = targets.map { it.chapterId }.toSet()
                // After the save returns, the current list is reread on Main and only rows still
                // in state 3 or 5 are set to 0, so states written meanwhile by state events are
                // kept. An exception skips this block, and the selection is then not cleared.
                withContext(Dispatchers.Main) {
                    chapters.setValue(chapters.value.orEmpty().map {
                        if (it.chapterId in submittedIds &&
                            (it.downloadState == 5 || it.downloadState == 3)
                        ) {
                            it.copy(downloadState = 0)
                        } else it
                    })
                    selectedIds.setValue(emptySet())
                    selectionMode.setValue(false)
                }
            } catch (e: Exception) {
                LogUtil.logError(TAG, "confirmDownload error: ${e.message}")
            }
        }
    }

    /**
     * 从 SelectChapterItem 构建 ChapterInfoVo。
     * - videoSize：bytes 转回 KB
     * - downloadState：初始为 0（等待）
     */
    private fun buildChapterInfo(bid: String, item: SelectChapterItem): ChapterInfoVo {
        // Integer division undoes the multiplication in initData: 512000 bytes becomes 500.
        return ChapterInfoVo().apply {
            bookId = bid
            chapterId = item.chapterId
            chapterIndex = item.chapterIndex
            chapterName = item.chapterName
            chapterImg = item.chapterImg
            videoSize = item.videoSize / 1024 // bytes → KB
            downloadState = 0
        }
    }

    // ---------- 增量状态同步 ----------

    /**
     * 处理下载状态变化。
     * bookId 不匹配或找不到章节项的事件将被忽略。
     */
    fun onDownloadStateChanged(eventBookId: String?, chapterId: String?, newState: Int) {
        // Events for another book are ignored; before initData, bookId is null, so only events
        // without a book id get past this check, and they stop at the next one.
        if (eventBookId != bookId) {
            LogUtil.logDebug(TAG, "downloadStateChanged ignored: eventBookId=$eventBookId, pageBookId=$bookId, chapterId=$chapterId, state=$newState")
            return
        }
        val current = chapters.value ?: run {
            LogUtil.logError(TAG, "downloadStateChanged ignored: chapterList is null, chapterId=$chapterId, state=$newState")
            return
        }
        // Rows always have a non-null id, so an event with a null chapterId is never matched.
        val target = current.firstOrNull { it.chapterId == chapterId } ?: run {
            LogUtil.logError(TAG, "downloadStateChanged ignored: chapter not found, chapterId=$chapterId, state=$newState")
            return
        }
        LogUtil.logDebug(TAG, "downloadStateChanged apply: chapterId=$chapterId, oldState=${target.downloadState}, newState=$newState")

        // setValue is called even when the state is already newState, which still notifies
        // observers.
        val next = current.map {
            if (it.chapterId == chapterId && it.downloadState != newState) {
                it.copy(downloadState = newState)
            } else it
        }
        chapters.setValue(next)
        val stateSummary = next.groupingBy { it.downloadState }.eachCount()
        LogUtil.logDebug(TAG, "downloadStateChanged rendered: chapterId=$chapterId, stateSummary=$stateSummary")

        // 有已选章节时同步更新选择
        val curIds = selectedIds.value ?: emptySet()
        // Only the chapter in the event can leave the selection, and only if its new state is not
        // 3 or 5. For example, {a, b} with a moving to 0 becomes {b}; an empty result sets
        // selectionMode to false.
        if (curIds.isNotEmpty()) {
            // 选中章节变为不可选状态时将其移出选择
            val stillSelectable = curIds.filter { chId ->
                // 当前章节仅在新状态为可选状态（3、5）时保留
                chId != chapterId || newState in listOf(3, 5)
            }.toSet()
            if (stillSelectable != curIds) {
                selectedIds.setValue(stillSelectable)
                selectionMode.setValue(stillSelectable.isNotEmpty())
            }
        }
    }
}
