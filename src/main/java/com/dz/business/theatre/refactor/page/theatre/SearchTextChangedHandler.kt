/*
 * Starts the view model's coin search handling only when the text holds both keywords; any other
 * text is ignored.
 */
package com.dz.business.theatre.refactor.page.theatre

/**
 * [功能]
 * 处理搜索文本变化的逻辑。
 */
internal suspend fun TheatreFragment.onSearchTextChanged(it: String) {
    if (it.contains("最高") && it.contains("金币")) {
        mViewModel.handleCoinSearchText()
    }
}
