package com.dz.business.theatre.refactor.page.theatre

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.data.AppSettings
import com.dz.business.base.ui.BaseFragment
import com.dz.business.base.utils.fadeOut
import com.dz.business.theatre.databinding.TheatreFragmentNewBinding
import com.dz.business.theatre.refactor.network.bean.ChannelDataItem
import com.dz.business.theatre.refactor.page.community.CommunityTabBarFragment
import com.dz.business.theatre.refactor.page.novel.NovelTabBarFragment
import com.dz.business.theatre.refactor.page.subTab.TheatreTabBarFragment
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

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
        lifecycleScope.launch { observeSearchText() }
    }

    /**
     * A channel page's list scrolled: with the little card switched on, the recently-watched card
     * folds from its wide form into the little vertical one.
     */
    fun onChannelListScrolled() {
        if (AppSettings.littleCardSwitch && mViewBinding.clRecentlyHorizontal.visibility == View.VISIBLE) {
            lifecycleScope.launch { changeClRecentlyLayoutWithAnimation() }
        }
    }

    /** The recently-watched panel fades out (300 ms) and leaves the layout. */
    fun hideClRecently() {
        mViewBinding.clRecently.fadeOut(300) { mViewBinding.clRecently.visibility = View.GONE }
    }

    /** The recently-watched panel shows again in its current form, with the card's book name. */
    fun updateRecentlyLayout() {
        mViewBinding.tvRecentlyVertical.text = mViewModel.recentCardLiveData.value?.bookName
        mViewBinding.clRecently.animate().cancel()
        mViewBinding.clRecently.alpha = 1f
        mViewBinding.clRecently.visibility = View.VISIBLE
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

/** The texts the view shows, one at each change (the search box's hot word set by the operation spot). */
internal val TextView.onTextChangedFlow: Flow<String>
    get() = callbackFlow {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                trySend(s?.toString().orEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        addTextChangedListener(watcher)
        awaitClose { removeTextChangedListener(watcher) }
    }
