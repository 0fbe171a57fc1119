package com.dz.business.theatre.util

import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.business.theatre.refactor.network.bean.ChannelDataItem

/**
 * The play-source tiers of a theatre card: whether its channel group is a category-filter group
 * ("分类筛选", channel group type [CATEGORY_GROUP_TYPE]) of the theatre page last loaded.
 */
object TheatreTierHelper {
    private const val CATEGORY_GROUP_TYPE = "4"

    data class Category(val id: Long, val name: String?)

    fun getCategory(channelGroupId: Long?): Category? {
        val group: ChannelDataItem = TheatreManager.getTheatreInfo()?.channelGroupData
            ?.firstOrNull { it.channelGroupId != null && it.channelGroupId == channelGroupId } ?: return null
        if (group.channelGroupType != CATEGORY_GROUP_TYPE) return null
        return Category(group.channelGroupId!!, group.channelGroupName)
    }
}
