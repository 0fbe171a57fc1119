package com.dz.business.watching.ui.page.tabs

import com.dz.business.repository.entity.HistoryEntity

/** 我的在追：the watched dramas that were added to the follow list. */
class FollowTabFragment : WatchingListTabFragment() {

    override val state: TabState get() = tabState

    override val emptyText: String get() = "还没有在追的剧"

    override fun accept(entity: HistoryEntity): Boolean = entity.add_to_shelf == true

    override fun getPageName(): String = "follow"

    companion object {
        private val tabState = TabState()

        fun isEmpty(): Boolean = tabState.empty

        /** Editing is locked while the list is loading. */
        fun isEditLocked(): Boolean = tabState.loading

        fun isEditing(): Boolean = tabState.editing
    }
}
