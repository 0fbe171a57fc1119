/*
 * Mirrors HistoryBookItem for a HistoryEntity: an index plus edit and selection flags, all val, so
 * changes go through copy().
 */
package com.dz.business.personal.data

import com.dz.business.repository.entity.HistoryEntity

/** 短剧历史项 */
data class HistoryTheatreItem(
    val entity: HistoryEntity,
    val index: Int,
    val editing: Boolean = false,
    val selected: Boolean = false
) {
    fun isEditing(): Boolean = editing
    fun isSelected(): Boolean = selected
}
