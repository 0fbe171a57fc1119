/*
 * Pairs a novel entity with an index and edit and selection flags; all fields are val, so changes
 * go through copy().
 */
package com.dz.business.personal.data

import com.dz.business.reader.repository.entity.NovelBookEntity

/** 小说历史项 */
data class HistoryBookItem(
    val entity: NovelBookEntity,
    val index: Int,
    val editing: Boolean = false,
    val selected: Boolean = false
) {
    fun isEditing(): Boolean = editing
    fun isSelected(): Boolean = selected
}
