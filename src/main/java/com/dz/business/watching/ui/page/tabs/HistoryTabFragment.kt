package com.dz.business.watching.ui.page.tabs

import com.dz.business.repository.entity.HistoryEntity

/** 浏览记录：every watched drama. */
class HistoryTabFragment : WatchingListTabFragment() {

    override val state: TabState get() = tabState

    override val emptyText: String get() = "还没有浏览记录"

    override fun accept(entity: HistoryEntity): Boolean = true

    override fun getPageName(): String = "history"

    companion object {
        private val tabState = TabState()

        fun isEmpty(): Boolean = tabState.empty

        /** Editing is locked while the list is loading. */
        fun isEditLocked(): Boolean = tabState.loading

        fun isEditing(): Boolean = tabState.editing
    }
}
