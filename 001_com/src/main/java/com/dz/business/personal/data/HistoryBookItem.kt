package com.dz.business.personal.data

import com.dz.business.reader.repository.entity.NovelBookEntity

/** 小说历史项 */
data class HistoryBookItem(
    val entity: NovelBookEntity,
    val index: Int,
    val isEditing: Boolean = false,
    val isSelected: Boolean = false
)
