package com.dz.business.search.ui

import android.view.inputmethod.EditorInfo
import com.dz.business.base.BBaseMC
import com.dz.business.base.ui.BaseActivity
import com.dz.business.search.databinding.SearchActivityBinding
import com.dz.business.search.vm.SearchResultVM
import java.util.UUID

/**
 * The search page (route SearchMR.SEARCH): a word box with the route's hot word as its hint; a
 * search (the button or the keyboard's search key) shows the result tabs for the typed word, or
 * for the hot word when the box is empty.
 */
class SearchActivity : BaseActivity<SearchActivityBinding, SearchResultVM>() {
    private var pageName: String = "搜索页"

    override fun getPageName(): String = pageName

    fun updatePageName(name: String) {
        pageName = name
    }

    override fun initData() {
    }

    override fun initView() {
        mViewBinding.etSearch.hint = mViewModel.routeIntent?.hotWord ?: "搜索剧名"
        mViewBinding.compResult.setTraceIdInSearchResultFusionComp(UUID.randomUUID().toString())
        mViewBinding.compResult.setHashtagSourceInSearchResultFusionComp("")
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivBack) { onBackPressAction() }
        registerClickAction(mViewBinding.tvSearch) { search() }
        mViewBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    /** Back first leaves the results for the word box, then leaves the page. */
    override fun onBackPressAction() {
        if (mViewBinding.compResult.isShowing()) {
            mViewBinding.compResult.dismiss()
            updatePageName("搜索页")
        } else {
            super.onBackPressAction()
        }
    }

    /**
     * Searches the typed word (type 1), or the hint's hot word (type 5) when nothing is typed; the
     * word goes first in the search history (BBaseMC.searchHistoryWords, read by the theatre).
     */
    private fun search() {
        val typed = mViewBinding.etSearch.text?.toString()?.trim().orEmpty()
        val hotWord = mViewModel.routeIntent?.hotWord
        val keyWord = typed.ifEmpty { hotWord.orEmpty() }
        if (keyWord.isEmpty()) return
        BBaseMC.searchHistoryWords = (listOf(keyWord) + (BBaseMC.getSearchHistory() - keyWord)).joinToString("\n")
        val isHotWord = typed.isEmpty()
        mViewBinding.compResult.show(this)
        mViewBinding.compResult.doSearch(this, keyWord, if (isHotWord) 5 else 1, isHotWord, null)
        updatePageName(mViewBinding.compResult.getPageName())
    }
}
