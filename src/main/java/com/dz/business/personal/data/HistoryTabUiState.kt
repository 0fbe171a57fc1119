/*
 * Holds a tab's load state, items, edit mode and selected ids; the helpers below derive status
 * from these fields.
 */
package com.dz.business.personal.data

/**
 * 历史列表页单个 tab 的 UI 状态。
 */
data class HistoryTabUiState<T>(
    val loadState: HistoryLoadState = HistoryLoadState.IDLE,
    val items: List<T> = emptyList(),
    val editing: Boolean = false,
    val selectedIds: Set<String> = emptySet()
) {
    fun isEditing(): Boolean = editing
    fun hasSelection(): Boolean = selectedIds.isNotEmpty()
    /**
     * Compares counts only: 3 items with 3 selected ids gives true, even if an id matches no item;
     * an empty list never counts as all selected.
     */
    fun isAllSelected(): Boolean = items.isNotEmpty() && selectedIds.size == items.size
}
