/*
 * Reports search-result item events for the list-style result cells: each exposure posts true on
 * the empty-state bus and sends exposure tracking, and each click sends click tracking.
 */
package com.dz.business.search.ui

import com.dz.business.base.search.SearchEvents
import com.dz.business.base.search.data.SearchNovelVo
import com.dz.business.search.ui.component.NovelSearchResultListItem
import com.dz.business.search.util.SearchUtil

class ListItemListener() : NovelSearchResultListItem.ItemActionListener {
    override fun onItemExpose(data: SearchNovelVo?) {
        // Every exposure posts true, not only the first one for an item.
        SearchEvents.getBus().observeEmptyState().post(true)
        SearchUtil.trackExpose(data, "搜索页面", "ssjg", "搜索结果", "gjc", data?.keyword, data?.iconName)
    }

    override fun onItemClick(data: SearchNovelVo?) {
        SearchUtil.trackClick(data, "ssjg", "搜索结果", "gjc", data?.keyword, "ssym_ssjg")
    }
}
