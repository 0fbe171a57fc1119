/*
 * Sends each text the search box emits to onSearchTextChanged; collect suspends the caller until
 * the flow ends.
 */
package com.dz.business.theatre.refactor.page.theatre

import kotlinx.coroutines.flow.collect

/**
 * [功能]
 * 监听搜索框的文本变化
 */
internal suspend fun TheatreFragment.observeSearchText() {
    mViewBinding.tvSearch.onTextChangedFlow
        .collect {
            onSearchTextChanged(it)
        }
}
