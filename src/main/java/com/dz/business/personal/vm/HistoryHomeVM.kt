/*
 * Holds the state of a two-tab history page (theatre and book) and publishes every change to the
 * view through its LiveData fields. Each tab keeps a private HistoryTabUiState snapshot that is
 * replaced by a copy on each change and then posted to theatreLive or bookLive. Loads and deletes
 * call the repository on the IO dispatcher inside viewModelScope, then write the result back on
 * the scope's main dispatcher. Favorite add and remove go through PersonalNetwork requests, and
 * pendingBookIds allows only one request per book at a time. initState publishes the route's
 * content types and the starting snapshots, and switchType then clears any selection and loads the
 * chosen tab.
 */
package com.dz.business.personal.vm

import androidx.lifecycle.viewModelScope
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.dialog.DialogService
import com.dz.business.base.flutter.FlutterService
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.load.DBHelper
import com.dz.business.base.personal.intent.HistoryHomeIntent
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.utils.TargetToastUtil
import com.dz.business.base.vm.PageVM
import com.dz.business.personal.data.HistoryBookItem
import com.dz.business.personal.data.HistoryContentType
import com.dz.business.personal.data.HistoryLoadState
import com.dz.business.personal.data.HistoryMessage
import com.dz.business.personal.data.HistoryTabUiState
import com.dz.business.personal.data.HistoryTheatreItem
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.personal.repository.HistoryHomeRepository
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinally
import com.dz.foundation.network.onSuccess
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class HistoryHomeVM : PageVM<HistoryHomeIntent>() {
    /**
     * Tabs to show, in the order the route gave them, with duplicates dropped.
     */
    val typesLive = CommLiveData<List<HistoryContentType>>()
    val theatreLive = CommLiveData<HistoryTabUiState<HistoryTheatreItem>>()
    val bookLive = CommLiveData<HistoryTabUiState<HistoryBookItem>>()
    val selectedTypeLive = CommLiveData<HistoryContentType>()
    /**
     * One-shot messages, such as toasts, for the view to show.
     */
    val toastLive = CommLiveData<HistoryMessage>()

    private val repository = HistoryHomeRepository()
    /**
     * The only copy of each tab's state that methods read and write; theatreLive and bookLive
     * always receive these same objects after a change.
     */
    private var theatreState = HistoryTabUiState<HistoryTheatreItem>()
    private var bookState = HistoryTabUiState<HistoryBookItem>()
    /**
     * Book ids with a favorite add or remove request in flight. onFinally removes the id, so a
     * repeat tap on the same book is ignored until that request ends.
     */
    private val pendingBookIds = linkedSetOf<String>()
    /**
     * Stops loads from overlapping. This is needed on top of loadState because a forced load skips
     * the IDLE check.
     */
    private var theatreLoading: Boolean = false
    private var bookLoading: Boolean = false

    /**
     * Fallback order used whenever the route supplies no usable type.
     */
    fun getDefaultContentTypes(): List<HistoryContentType> {
        return listOf(HistoryContentType.THEATRE, HistoryContentType.BOOK)
    }

    fun deleteFavorite(item: HistoryTheatreItem) {
        val bookId = item.entity.bid
        // add returns false when the id is already pending, so a second request for the same book
        // is dropped.
        if (!pendingBookIds.add(bookId)) {
            return
        }

        // On error nothing changes, but onFinally still releases the id.
        PersonalNetwork.mine.removeCollect()
            .setTierBookIds(listOf(bookId), getPlaySource())
            .onSuccess {
                // The local entity flag is updated first, then the change is broadcast to other
                // parts of the app.
                updateTheatreShelfState(bookId, isAddedToShelf = false)
                syncFavoriteState(bookId, isFavorite = false)
            }.onError {
                // no-op
            }.onFinally {
                pendingBookIds.remove(bookId)
            }.launch()
    }

    fun deleteSelected(type: HistoryContentType) {
        when (type) {
            HistoryContentType.THEATRE -> deleteSelectedTheatre()
            HistoryContentType.BOOK -> deleteSelectedBooks()
        }
    }

    fun deleteSelectedBooks() {
        // The ids are copied before the coroutine starts, so selection changes made during the IO
        // call do not change which items are removed.
        val selectedIds = bookState.selectedIds.toList()
        if (selectedIds.isEmpty()) {
            return
        }

        viewModelScope.launch {
            // Both a thrown exception and a negative count abort with the failure toast and leave
            // the list unchanged.
            val deletedCount = try {
                withContext(Dispatchers.IO) {
                    repository.countBookEntries(selectedIds)
                }
            } catch (throwable: Throwable) {
                logError("deleteBookHistory", throwable)
                return@launch
            }
            if (deletedCount < 0) {
                logError("deleteBookHistory")
                return@launch
            }

            // bookState is read again after the IO call returns. The remaining items are
            // renumbered from 0 and leave edit mode. Example: items at 0, 1, 2 with index 1
            // selected become two items at 0 and 1.
            val updatedItems = bookState.items
                .filterNot { it.entity.bid in selectedIds }
                .mapIndexed { index, item ->
                    item.copy(index = index, editing = false, selected = false)
                }

            // Only loadState and items are passed, so edit mode and selectedIds take the class's
            // defaults.
            bookState = HistoryTabUiState(
                loadState = if (updatedItems.isEmpty()) HistoryLoadState.EMPTY else HistoryLoadState.CONTENT,
                items = updatedItems
            )
            bookLive.setValue(bookState)

            toastLive.setValue(HistoryMessage.Toast("删除成功"))
        }
    }

    /**
     * Same flow as deleteSelectedBooks, applied to the theatre tab.
     */
    fun deleteSelectedTheatre() {
        val selectedIds = theatreState.selectedIds.toList()
        if (selectedIds.isEmpty()) {
            return
        }

        viewModelScope.launch {
            val deletedCount = try {
                withContext(Dispatchers.IO) {
                    repository.countTheatreEntries(selectedIds)
                }
            } catch (throwable: Throwable) {
                logError("deleteTheatreHistory", throwable)
                return@launch
            }
            if (deletedCount < 0) {
                logError("deleteTheatreHistory")
                return@launch
            }

            val updatedItems = theatreState.items
                .filterNot { it.entity.bid in selectedIds }
                .mapIndexed { index, item ->
                    item.copy(index = index, editing = false, selected = false)
                }

            theatreState = HistoryTabUiState(
                loadState = if (updatedItems.isEmpty()) HistoryLoadState.EMPTY else HistoryLoadState.CONTENT,
                items = updatedItems
            )
            theatreLive.setValue(theatreState)

            toastLive.setValue(HistoryMessage.Toast("删除成功"))
        }
    }

    fun hasItems(type: HistoryContentType): Boolean {
        return when (type) {
            HistoryContentType.THEATRE -> theatreState.items.isNotEmpty()
            HistoryContentType.BOOK -> bookState.items.isNotEmpty()
        }
    }

    fun hasSelection(type: HistoryContentType): Boolean {
        return when (type) {
            HistoryContentType.THEATRE -> theatreState.hasSelection()
            HistoryContentType.BOOK -> bookState.hasSelection()
        }
    }

    fun initState() {
        // parseContentTypes never returns an empty list, so a tab is always selected here.
        val contentTypes = parseContentTypes(getRouteIntent()?.support)
        typesLive.setValue(contentTypes)
        // The current snapshots are posted even before any load, so observers get a first value.
        theatreLive.setValue(theatreState)
        bookLive.setValue(bookState)
        contentTypes.firstOrNull()?.let { selectedTypeLive.setValue(it) }
    }

    fun isAllSelected(type: HistoryContentType): Boolean {
        return when (type) {
            HistoryContentType.THEATRE -> theatreState.editing
            HistoryContentType.BOOK -> bookState.editing
        }
    }

    /**
     * isReset is passed through as force. Only a forced call reloads a tab that has already left
     * IDLE.
     */
    fun loadByType(type: HistoryContentType, isReset: Boolean) {
        when (type) {
            HistoryContentType.THEATRE -> loadTheatreHistory(isReset)
            HistoryContentType.BOOK -> loadBookHistory(isReset)
        }
    }

    fun loadBookHistory(force: Boolean) {
        // Without force, a tab loads only while IDLE. Example: switchType passes false, so
        // returning to a tab that shows CONTENT or EMPTY does not reload it.
        if (bookLoading || (!force && bookState.loadState != HistoryLoadState.IDLE)) {
            return
        }
        bookLoading = true
        // LOADING is posted before the coroutine starts, so the view shows progress right away.
        bookState = bookState.copy(loadState = HistoryLoadState.LOADING)
        bookLive.setValue(bookState)

        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    repository.loadBookHistory()
                }
            }.onSuccess { entities ->
                val items = entities.mapIndexed { index, entity ->
                    HistoryBookItem(entity = entity, index = index)
                }

                bookState = HistoryTabUiState(
                    loadState = if (items.isEmpty()) HistoryLoadState.EMPTY else HistoryLoadState.CONTENT,
                    items = items
                )
                bookLive.setValue(bookState)
            }.onFailure { throwable ->
                LogUtil.d("HistoryHomeVM", "loadBookHistory failed: ${throwable.message}")
                bookState = HistoryTabUiState(loadState = HistoryLoadState.EMPTY)
                bookLive.setValue(bookState)
            }
            // Reached after either branch, so the next load can start.
            bookLoading = false
        }
    }

    fun loadTheatreHistory(force: Boolean) {
        // Same guard as loadBookHistory, for the theatre tab.
        if (theatreLoading || (!force && theatreState.loadState != HistoryLoadState.IDLE)) {
            return
        }
        theatreLoading = true
        theatreState = theatreState.copy(loadState = HistoryLoadState.LOADING)
        theatreLive.setValue(theatreState)

        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    repository.loadTheatreHistory()
                }
            }.onSuccess { entities ->
                val items = entities.mapIndexed { index, entity ->
                    HistoryTheatreItem(entity = entity, index = index)
                }

                theatreState = HistoryTabUiState(
                    loadState = if (items.isEmpty()) HistoryLoadState.EMPTY else HistoryLoadState.CONTENT,
                    items = items
                )
                theatreLive.setValue(theatreState)
            }.onFailure { throwable ->
                LogUtil.d("HistoryHomeVM", "loadTheatreHistory failed: ${throwable.message}")
                theatreState = HistoryTabUiState(loadState = HistoryLoadState.EMPTY)
                theatreLive.setValue(theatreState)
            }
            theatreLoading = false
        }
    }

    /**
     * Every call also posts the delete-failure toast. Without a throwable, it logs the fixed DAO
     * message instead.
     */
    private fun logError(operation: String, throwable: Throwable? = null) {
        LogUtil.d(
            "HistoryHomeVM",
            "$operation failed: ${throwable?.message ?: "DAO returned -1"}"
        )
        toastLive.setValue(HistoryMessage.Toast("删除失败，请稍后重试"))
    }

    /**
     * A null value or the literal text "null" means there is no omap to send. Blank text fails
     * require, and malformed JSON makes Gson throw, so callers must catch. Example: "{}" yields an
     * empty JsonObject.
     */
    private fun parseOmap(omap: String?): JsonElement? {
        if (omap == null || omap == "null") return null
        require(omap.isNotBlank()) { "omap is blank" }
        return JsonUtil.getGson().fromJson(omap, JsonElement::class.java)
            ?: throw IllegalArgumentException("omap is not valid JSON")
    }

    /**
     * Expects a JSON array of strings. Known names are mapped, unknown names and repeats are
     * dropped, and order is kept. Example: ["book","theatre","book","x"] gives [BOOK, THEATRE].
     * Text that is not an array makes JSONArray throw, and the defaults are used.
     */
    private fun parseContentTypes(support: String?): List<HistoryContentType> {
        if (support.isNullOrBlank()) {
            return getDefaultContentTypes()
        }

        return runCatching {
            val jsonArray = JSONArray(support)
            if (jsonArray.length() == 0) {
                // runCatching is inline, so this return leaves parseContentTypes directly.
                return getDefaultContentTypes()
            }

            buildList {
                for (index in 0 until jsonArray.length()) {
                    val type = when (jsonArray.optString(index)) {
                        "theatre" -> HistoryContentType.THEATRE
                        "book" -> HistoryContentType.BOOK
                        else -> null
                    }
                    if (type != null && type !in this) {
                        add(type)
                    }
                }
            }.ifEmpty {
                getDefaultContentTypes()
            }
        }.getOrElse {
            getDefaultContentTypes()
        }
    }

    /** The page is leaving the screen: both tabs leave edit mode. */
    fun onPageStop() {
        refreshSelectionState()
    }

    fun switchType(type: HistoryContentType) {
        // The new tab is published first. Selection is then cleared on both tabs before the chosen
        // tab loads.
        selectedTypeLive.setValue(type)
        refreshSelectionState()
        loadByType(type, isReset = false)
    }

    /**
     * Spreads a favorite change through home events, the local database on a worker thread, and
     * the Flutter side. Only an add also shows a toast and, after 1500 ms, calls
     * setMaxDialogCount(1).
     */
    private fun syncFavoriteState(bookId: String, isFavorite: Boolean) {
        if (isFavorite) {
            HomeEvents.get().nameEvent.post(bookId)
            TargetToastUtil.toastContent("favorite")
            TaskManager.delayInMainThread(1500L) {
                DialogService.get()?.setMaxDialogCount(1)
            }
        } else {
            HomeEvents.get().tagListEvent.post(listOf(bookId))
        }
        HomeEvents.get().retryEvent.post(Unit)

        // The database write runs off the main thread.
        TaskManager.runOnWorkThread {
            DBHelper.syncFavoriteState(bookId, isFavorite)
        }

        val params = mapOf("value" to isFavorite, "bookId" to bookId)
        FlutterService.get()?.sendEvent("inBookShelf", params)
    }

    /**
     * Ignored outside edit mode. add returns false when the id is already selected, so a second
     * toggle removes it. Only the matching item gets a new selected flag.
     */
    fun toggleBookSelection(bookId: String) {
        if (!bookState.editing) {
            return
        }
        val selectedIds = bookState.selectedIds.toMutableSet()
        if (!selectedIds.add(bookId)) {
            selectedIds.remove(bookId)
        }
        val updatedItems = bookState.items.map { item ->
            if (item.entity.bid == bookId) {
                item.copy(selected = selectedIds.contains(bookId))
            } else {
                item
            }
        }
        bookState = bookState.copy(items = updatedItems, selectedIds = selectedIds)
        bookLive.setValue(bookState)
    }

    /**
     * Flips the tab's edit mode in either direction and clears every item's selection; an empty
     * tab is left as it is.
     */
    fun toggleSelectAll(type: HistoryContentType) {
        when (type) {
            HistoryContentType.THEATRE -> {
                if (theatreState.items.isEmpty()) {
                    return
                }
                val nextEditing = !theatreState.editing
                theatreState = theatreState.copy(
                    items = theatreState.items.map { item ->
                        item.copy(editing = nextEditing, selected = false)
                    },
                    editing = nextEditing,
                    selectedIds = emptySet()
                )
                theatreLive.setValue(theatreState)
            }

            HistoryContentType.BOOK -> {
                if (bookState.items.isEmpty()) {
                    return
                }
                val nextEditing = !bookState.editing
                bookState = bookState.copy(
                    items = bookState.items.map { item ->
                        item.copy(editing = nextEditing, selected = false)
                    },
                    editing = nextEditing,
                    selectedIds = emptySet()
                )
                bookLive.setValue(bookState)
            }
        }
    }

    fun toggleSelection(type: HistoryContentType, bookId: String) {
        when (type) {
            HistoryContentType.THEATRE -> toggleTheatreSelection(bookId)
            HistoryContentType.BOOK -> toggleBookSelection(bookId)
        }
    }

    /**
     * If the state reports all items selected, it clears every selection; otherwise it selects
     * every item's bid. Example: three items with one selected become three selected. Edit mode is
     * not checked.
     */
    fun toggleAllSelection(type: HistoryContentType) {
        when (type) {
            HistoryContentType.THEATRE -> {
                val nextAllSelected = !theatreState.isAllSelected()
                val selectedIds = if (nextAllSelected) {
                    theatreState.items.map { it.entity.bid }.toSet()
                } else {
                    emptySet()
                }
                theatreState = theatreState.copy(
                    items = theatreState.items.map { item ->
                        item.copy(selected = nextAllSelected)
                    },
                    selectedIds = selectedIds
                )
                theatreLive.setValue(theatreState)
            }

            HistoryContentType.BOOK -> {
                val nextAllSelected = !bookState.isAllSelected()
                val selectedIds = if (nextAllSelected) {
                    bookState.items.map { it.entity.bid }.toSet()
                } else {
                    emptySet()
                }
                bookState = bookState.copy(
                    items = bookState.items.map { item ->
                        item.copy(selected = nextAllSelected)
                    },
                    selectedIds = selectedIds
                )
                bookLive.setValue(bookState)
            }
        }
    }

    fun toggleTheatreSelection(bookId: String) {
        if (!theatreState.editing) {
            return
        }
        val selectedIds = theatreState.selectedIds.toMutableSet()
        if (!selectedIds.add(bookId)) {
            selectedIds.remove(bookId)
        }
        val updatedItems = theatreState.items.map { item ->
            if (item.entity.bid == bookId) {
                item.copy(selected = selectedIds.contains(bookId))
            } else {
                item
            }
        }
        theatreState = theatreState.copy(items = updatedItems, selectedIds = selectedIds)
        theatreLive.setValue(theatreState)
    }

    private fun updateTheatreShelfState(bookId: String, isAddedToShelf: Boolean) {
        // The matching entity is changed in place. If no item matches, the state is still posted
        // again.
        theatreState.items.firstOrNull { it.entity.bid == bookId }?.entity?.let {
            it.add_to_shelf = isAddedToShelf
        }
        // toList gives a new list, so the state object posted is a new value even though the
        // entity changed in place.
        theatreState = theatreState.copy(items = theatreState.items.toList())
        theatreLive.setValue(theatreState)
    }

    fun validateDeleteSelection(type: HistoryContentType): Boolean {
        // Returns true if anything is selected. Otherwise it shows a toast naming the tab's
        // content type and returns false.
        if (hasSelection(type)) {
            return true
        }
        val typeName = if (type == HistoryContentType.BOOK) "书籍" else "剧"
        toastLive.setValue(HistoryMessage.Toast("请选择要删除的$typeName"))
        return false
    }

    fun addFavorite(item: HistoryTheatreItem) {
        val bookId = item.entity.bid
        // Same in-flight guard as deleteFavorite.
        if (!pendingBookIds.add(bookId)) return

        val omapJson = try {
            // omap is parsed before any request, so an invalid value never reaches the network. On
            // failure the id is released and the generic network toast is shown.
            parseOmap(item.entity.omap)
        } catch (t: Throwable) {
            LogUtil.d(
                "HistoryHomeVM",
                "Invalid history omap, bookId=$bookId, error=${t.message}"
            )
            pendingBookIds.remove(bookId)
            toastLive.setValue(HistoryMessage.Toast("网络异常，请稍后重试"))
            return
        }

        // On success the shelf flag is set, the change is broadcast, and a confirmation toast is
        // shown. On error only the network toast appears, and onFinally releases the id either
        // way.
        PersonalNetwork.mine.addToShelf()
            .setPlayParams(bookId, item.entity.cur_cid, omapJson, getPlaySource())
            .onSuccess {
                updateTheatreShelfState(bookId, isAddedToShelf = true)
                syncFavoriteState(bookId, isFavorite = true)
                toastLive.setValue(HistoryMessage.Toast("已追剧，可在【追剧】查看"))
            }.onError {
                toastLive.setValue(HistoryMessage.Toast("网络异常，请稍后重试"))
            }.onFinally {
                pendingBookIds.remove(bookId)
            }.launch()
    }

    private fun refreshSelectionState() {
        // A tab is rebuilt and posted only when something needs resetting, so a call with no
        // effect emits nothing.
        val shouldResetTheatre = theatreState.editing ||
                theatreState.selectedIds.isNotEmpty() ||
                theatreState.items.any { it.editing || it.selected }
        if (shouldResetTheatre) {
            theatreState = theatreState.copy(
                items = theatreState.items.map { item ->
                    item.copy(editing = false, selected = false)
                },
                editing = false,
                selectedIds = emptySet()
            )
            theatreLive.setValue(theatreState)
        }

        val shouldResetBook = bookState.editing ||
                bookState.selectedIds.isNotEmpty() ||
                bookState.items.any { it.editing || it.selected }
        if (shouldResetBook) {
            bookState = bookState.copy(
                items = bookState.items.map { item ->
                    item.copy(editing = false, selected = false)
                },
                editing = false,
                selectedIds = emptySet()
            )
            bookLive.setValue(bookState)
        }
    }

    /**
     * Both favorite requests send these same three fixed labels.
     */
    private fun getPlaySource(): TierPlaySourceVo {
        return TierPlaySourceVo(
            "我的",
            "我的-历史记录",
            "我的-历史记录"
        )
    }
}
