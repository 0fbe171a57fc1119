package com.dz.business.theatre.refactor.page.theatre

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.ui.BaseFragment
import com.dz.business.theatre.databinding.TheatreFragmentNewBinding
import com.dz.business.theatre.refactor.network.bean.ChannelDataItem
import com.dz.business.theatre.refactor.page.community.CommunityTabBarFragment
import com.dz.business.theatre.refactor.page.novel.NovelTabBarFragment
import com.dz.business.theatre.refactor.page.subTab.TheatreTabBarFragment

/**
 * The theatre page (the main screen's theatre tab): the channel groups of the 1125 answer as tabs over
 * their pages (community group type "3", novel group type "2", else the theatre's channel page), the
 * search bar with the operation's hot word, and the recently-watched card.
 */
open class TheatreFragment : BaseFragment<TheatreFragmentNewBinding, TheatreFragmentVM>() {

    private var groups: List<ChannelDataItem> = emptyList()

    /** The tab guide bubble while one is shown; TabGuideLayoutListener places it under its tab. */
    var tabGuideView: View? = null

    /** Reloads the page (channel groups, recent card, operation spots), as subscribeEventDelay does after its pause. */
    fun refreshContent() = mViewModel.loadTheatreData()

    open fun createTheatreTabBarFragment(): TheatreTabBarFragment = TheatreTabBarFragment()

    open fun createNovelTabBarFragment(): NovelTabBarFragment = NovelTabBarFragment()

    open fun createCommunityTabBarFragment(): CommunityTabBarFragment = CommunityTabBarFragment()

    override fun initData() {
        mViewModel.loadTheatreData()
    }

    override fun initView() {
        mViewBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = selectTab(position)
        })
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvSearch) {
            mViewModel.trackSearchHotWordClick()
            mViewModel.toSearch()
        }
        registerClickAction(mViewBinding.clRecently) {
            mViewBinding.clRecently.visibility = View.GONE
            mViewModel.onRecentPopupClick("观看")
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.channelList.observe(lifecycleOwner) { list -> showGroups(list.orEmpty()) }
        mViewModel.loadingState.observe(lifecycleOwner) { searchEnabled ->
            mViewBinding.tvSearch.visibility = if (searchEnabled == true) View.VISIBLE else View.GONE
            if (searchEnabled == true) mViewModel.trackExposure(false, true, false, "")
        }
        mViewModel.operLocationConf.observe(lifecycleOwner) { conf ->
            conf?.hotWordsWithTask?.firstOrNull()?.let { mViewBinding.tvSearch.text = it }
        }
        mViewModel.recentCardLiveData.observe(lifecycleOwner) { card ->
            val show = card != null && !card.bookId.isNullOrEmpty()
            mViewBinding.clRecently.visibility = if (show) View.VISIBLE else View.GONE
            if (show) {
                mViewBinding.tvRecentlyName.text = card?.bookName
                mViewBinding.tvRecentlyContent.text = card?.content
                mViewModel.trackExposure(true, false, false, "")
            }
        }
    }

    private fun showGroups(list: List<ChannelDataItem>) {
        groups = list
        val fragments: List<Fragment> = list.map { group ->
            when (group.channelGroupType) {
                "3" -> createCommunityTabBarFragment()
                "2" -> createNovelTabBarFragment()
                else -> createTheatreTabBarFragment()
            }.apply { arguments = Bundle().apply { putSerializable("channelGroup", group) } }
        }
        mViewBinding.llTabs.removeAllViews()
        list.forEachIndexed { index, group ->
            mViewBinding.llTabs.addView(TextView(requireContext()).apply {
                text = group.channelGroupName
                gravity = Gravity.CENTER
                setPadding(0, 0, 40, 0)
                setOnClickListener { mViewBinding.vp.currentItem = index }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        mViewBinding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        val checked = list.indexOfFirst { it.checkedFlag == true }.coerceAtLeast(0)
        mViewBinding.vp.setCurrentItem(checked, false)
        selectTab(checked)
    }

    private fun selectTab(position: Int) {
        for (i in 0 until mViewBinding.llTabs.childCount) {
            (mViewBinding.llTabs.getChildAt(i) as? TextView)?.apply {
                isSelected = i == position
                textSize = if (i == position) 18f else 15f
                setTextColor(if (i == position) 0xFF161718.toInt() else 0xFF8A8D91.toInt())
            }
        }
    }
}
