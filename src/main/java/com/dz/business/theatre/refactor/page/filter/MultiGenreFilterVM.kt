/*
 * Builds the three filter tabs (drama, audiobook, novel) and keeps their titles, fragments and
 * current index for the page. onViewLoaded calls buildTabs, which clears both lists and refills
 * them in the same order, so index i of the titles, the fragments and the content types always
 * describes one tab. Each fragment receives its content type in its arguments, under the key
 * MultiGenreFilterContentVM reads.
 */
package com.dz.business.theatre.refactor.page.filter

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dz.business.base.theatre.intent.MultiGenreFilterIntent
import com.dz.business.base.vm.PageVM
import com.dz.foundation.base.module.AppModule
import com.dz.business.theatre.R

/**
 * 多Tab筛选页面 VM，管理 Tab 标题、Fragment 列表和当前 Tab 索引。
 */
class MultiGenreFilterVM : PageVM<MultiGenreFilterIntent>() {

    /** 当前选中的 Tab 索引 */
    @get:JvmName("currentIndexValue")
    @set:JvmName("currentIndexValue")
    var currentIndex = 0

    /** Tab 标题列表 */
    val tabTitles = mutableListOf<String>()

    /** Tab 对应的 Fragment 列表 */
    @get:JvmName("fragmentsValue")
    val fragments = mutableListOf<Fragment>()

    override fun onViewLoaded() {
        buildTabs()
    }

    /**
     * 构建三个 Tab 的标题和 Fragment
     */
    fun buildTabs() {
        // Clearing first keeps repeated calls from duplicating tabs; every call creates new
        // fragment instances.
        tabTitles.clear()
        fragments.clear()

        val fragmentContext = AppModule.getApplication()

        val tabTitles: List<Int> = listOf(
            R.string.theatre_filter_tab_drama,
            R.string.theatre_filter_tab_audiobook,
            R.string.theatre_filter_tab_novel
        )

        // contentType 与 API 传参一致
        val contentTypes = listOf("drama", "audiobook", "novel")

        // The loop runs over the title ids, so contentTypes must stay at least as long or the
        // indexing below throws.
        for (i in tabTitles.indices) {
            val title = fragmentContext.getString(tabTitles[i])
            val contentType = contentTypes[i]

            this.tabTitles.add(title)

            val fragment = MultiGenreFilterContentFragment().apply {
                arguments = Bundle().apply {
                    putString("fragment_content_type", contentType)
                }
            }
            fragments.add(fragment)
        }
    }

    /**
     * 获取当前 Tab 索引
     */
    fun getCurrentIndex(): Int = currentIndex

    /**
     * 获取指定位置的 Fragment
     */
    fun getFragment(position: Int): Fragment? {
        // An out-of-range position returns null instead of throwing.
        return if (position in fragments.indices) fragments[position] else null
    }

    fun getFragments(): List<Fragment> = fragments

    fun getTitles(): List<String> = tabTitles

    /**
     * The index is stored without any range check against the fragment list.
     */
    fun setCurrentIndex(index: Int) {
        this.currentIndex = index
    }

}
