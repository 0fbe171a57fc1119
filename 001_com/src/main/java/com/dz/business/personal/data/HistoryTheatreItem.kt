package com.dz.business.personal.data

import com.dz.business.repository.entity.HistoryEntity

/** 短剧历史项 */
data class HistoryTheatreItem(
    val entity: HistoryEntity,
    val index: Int,
    val isEditing: Boolean = false,
    val isSelected: Boolean = false
)
