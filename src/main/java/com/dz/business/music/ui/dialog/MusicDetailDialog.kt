/*
 * Shows a bottom dialog with one or two song-list tabs: a "playing" tab, present only when
 * PlayingListManager.playingSongs is non-empty, followed by a "history" tab. initData builds the
 * fragments list and records where the history tab sits. initView binds the tab bar to a
 * ViewPager2 whose pages come from that list. Each fragment reports its count through a callback,
 * and updateTabTitle rewrites the matching tab title. When a playCompleted event arrives, the
 * playing tab is removed and the tab bar is rebuilt with history alone. A drag on the top touch
 * area can slide the dialog away.
 */
package com.dz.business.music.ui.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.MetricAffectingSpan
import android.util.TypedValue
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dz.business.base.R
import com.dz.business.base.music.MusicEvents
import com.dz.business.base.music.MusicService
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.music.databinding.MusicDetailDialogBinding
import com.dz.business.music.db.MusicHistoryManager
import com.dz.business.music.ui.fragment.MusicDetailListFragment
import com.dz.business.music.utils.MusicTrackUtil
import com.dz.business.music.utils.PlayingListManager
import com.dz.business.music.vm.MusicDetailVM
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.tabbar.TabBarPagerBinder
import com.dz.foundation.ui.view.tabbar.commonnavigator.CommonNavigator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.CommonNavigatorAdapter
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerTitleView
import com.dz.foundation.ui.view.tabbar.commonnavigator.titles.TextSizeTransitionPagerTitleView
import com.dz.platform.common.ui.font.FontStyleManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MusicDetailDialog(context: Context) : BaseDialogComp<MusicDetailDialogBinding, MusicDetailVM>(context) {
    private val TAG = "MusicDetailDialog"

    /**
     * Page order in this list is also the tab order; the ViewPager adapter and both navigators
     * read it by index.
     */
    val fragments = mutableListOf<MusicDetailListFragment>()
    private var tabAdapter: CommonNavigator? = null

    private var playingNum = 0
    private var historyNum = 0

    private var historyText = ""

    /**
     * Title views by tab index, filled as the navigator builds titles; updateTabTitle can only
     * reach indices stored here.
     */
    private val tabTitleViews = arrayOfNulls<TextSizeTransitionPagerTitleView>(2)

    /**
     * Index of the history tab: 1 when a playing tab comes before it, otherwise 0.
     */
    private var historyPosition = 1

    /**
     * Set just before a drag-driven dismiss so getExitAnim skips the slide-out, because the
     * container has already been animated off screen.
     */
    private var isDragDismiss = false

    /**
     * Tab title size in sp, picked from the app's font-size setting: 18 for large, 19 for medium,
     * 16 otherwise.
     */
    private val size = if (FontStyleManager.isLargeFont()) {
        18f
    } else if (FontStyleManager.isMediumFont()) {
        19f
    } else {
        16f
    }
    override fun getEnterAnim(): Int = R.anim.common_bottom_in

    override fun getExitAnim(): Int = if (isDragDismiss) 0 else R.anim.common_bottom_out

    /**
     * The playing tab is added only when songs are queued, and it is always first. The history tab
     * is always added and gets whichever index is left.
     */
    override fun initData() {
        if (PlayingListManager.playingSongs.isNotEmpty()) {
            fragments.add(MusicDetailListFragment.newInstance("playing").apply {
                playingCallback = {
                    updatePlayingCount(it)
                }
            })
        } else {
            historyPosition = 0
        }
        fragments.add(MusicDetailListFragment.newInstance("history").apply {
            historyCallback = {
                updateHistoryCount(it)
            }
        })

        dialogSetting.displayMode = 0
    }

    override fun initListener() {
        setupDragToClose()
    }

    /**
     * Builds a one-tab navigator after the playing tab is gone; its title shows historyNum, and
     * removePlayingFragment then overwrites that with the cached historyText.
     */
    private fun initHistoryOnlyTabAdapter() {
        val commonNavigator = CommonNavigator(AppModule.application).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = 1
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val pagerTitleView = object : TextSizeTransitionPagerTitleView(context) {
                        override fun supportSkinTheme() = false
                    }
                    pagerTitleView.apply {
                        setNormalColorId(R.color.common_959595)
                        setSelectedColorId(if (ThemeHelper.isDark()) R.color.common_white else R.color.common_191919)
                        paint.isFakeBoldText = true
                        setPadding(DensityUtil.dp(10), 0,
                            DensityUtil.dp(10), 0)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp(size))
                        setSelectTextSize(DensityUtil.sp(size))
                        setDeselectTextSize(DensityUtil.sp(size))
                        val historyTitle = "已播歌曲 $historyNum"
                        val spannableString = SpannableString(historyTitle)
                        // The prefix before the count is four characters plus a space, so index 5
                        // is where the number starts. For example, with "已播歌曲 37" (length 7), only
                        // "37" is drawn at 12dp.
                        spannableString.setSpan(AbsoluteSizeSpan(DensityUtil.dp(12)), 5,
                            historyTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Both overrides shift the baseline, so measurement and drawing agree;
                        // subtracting 2dp raises the smaller count text.
                        spannableString.setSpan(object : MetricAffectingSpan() {
                            override fun updateDrawState(tp: TextPaint) {
                                tp.baselineShift -= DensityUtil.dp(2)
                            }

                            override fun updateMeasureState(tp: TextPaint) {
                                tp.baselineShift -= DensityUtil.dp(2)
                            }
                        }, 5, historyTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        text = spannableString
                        tabTitleViews[index] = this
                    }
                    return pagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
        }
        mViewBinding.tabBar.setNavigator(commonNavigator)
    }

    private fun loadHistory() {
        MainScope().launch {
            val list = MusicHistoryManager.getHistory(limit = 500)
            LogUtil.logInfo("MusicDetailDialog", "loadHistory count=${list.size}")
        }
    }

    /**
     * Looks the playing tab up by type rather than assuming index 0, and does nothing when it is
     * already absent, so repeated playCompleted events are harmless.
     */
    private fun removePlayingFragment() {
        val playingIndex = fragments.indexOfFirst { it.isPlayingTab() }
        if (playingIndex < 0) return

        LogUtil.logDebug(TAG, "removePlayingFragment playingIndex = $playingIndex")
        fragments.removeAt(playingIndex)

        // History now sits at index 0, so later updateHistoryCount calls must target that slot.
        historyPosition = 0
        initHistoryOnlyTabAdapter()
        // historyText is empty until a history count has been reported; otherwise the last
        // reported count replaces the title the new navigator built.
        if (historyText.isNotEmpty()) {
            updateTabTitle(0, historyText)
        }

        val adapter = mViewBinding.vp.adapter
        // getItemId and containsItem key pages by tabType hash, so after this call the adapter
        // drops the playing page and keeps the history page.
        adapter?.notifyDataSetChanged()
        mViewBinding.vp.setCurrentItem(0)
    }

    private fun setupDragToClose() {
        val container = mViewBinding.container
        var startY = 0f

        // The touch listener sits on topTouch while the motion is applied to container. rawY is
        // screen-based, so moving the container does not change the measured distance.
        mViewBinding.topTouch.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Clamped at 0, so dragging upward never lifts the dialog above its resting
                    // place.
                    val dy = (event.rawY - startY).coerceAtLeast(0f)
                    container.translationY = dy
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val dy = (event.rawY - startY).coerceAtLeast(0f)
                    // Release past half the height dismisses. For example, with height 800 and dy
                    // 450, the container animates from 450 to 800, then dismisses. With dy 300 it
                    // animates back to 0.
                    if (dy >= container.height * 0.5f) {
                        val animator = ObjectAnimator.ofFloat(container, "translationY", dy, container.height.toFloat())
                        animator.duration = 200
                        animator.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                isDragDismiss = true
                                dismiss()
                            }
                        })
                        animator.start()
                    } else {
                        val animator = ObjectAnimator.ofFloat(container, "translationY", dy, 0f)
                        animator.duration = 200
                        animator.start()
                    }
                    true
                }

                else -> false
            }
        }
    }

    /**
     * getOrNull returns for an index outside the array and for a slot not yet filled, so counts
     * that arrive before the titles exist are dropped. The text must keep the five-character
     * prefix for the span offsets to fit.
     */
    private fun updateTabTitle(index: Int, text: String) {
        val pagerTitleView = tabTitleViews.getOrNull(index) ?: return
        val spannableString = SpannableString(text)
        spannableString.setSpan(AbsoluteSizeSpan(DensityUtil.dp(12)), 5,
            text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(object : MetricAffectingSpan() {
            override fun updateDrawState(tp: TextPaint) {
                tp.baselineShift -= DensityUtil.dp(2)
            }

            override fun updateMeasureState(tp: TextPaint) {
                tp.baselineShift -= DensityUtil.dp(2)
            }
        }, 5, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        pagerTitleView.text = spannableString
    }

    /**
     * Builds one title per fragment, labelled by tabType, and wires each click to the matching
     * pager page.
     */
    fun initTabAdapter() {
        val commonNavigator = CommonNavigator(AppModule.application).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = fragments.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val pagerTitleView = object : TextSizeTransitionPagerTitleView(context) {
                        override fun supportSkinTheme() = false
                    }
                    pagerTitleView.apply {
                        setNormalColorId(R.color.common_959595)
                        setSelectedColorId(if (ThemeHelper.isDark()) R.color.common_white else R.color.common_191919)
                        paint.isFakeBoldText = true
                        setPadding(DensityUtil.dp(10), 0,
                            DensityUtil.dp(10), 0)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp(size))
                        setSelectTextSize(DensityUtil.sp(size))
                        setDeselectTextSize(DensityUtil.sp(size))
                        // The title reads playingNum or historyNum at build time; later count
                        // changes reach it through updateTabTitle.
                        val title = if (fragments[index].tabType == "playing") {
                            "正在播放 $playingNum"
                        } else {
                            "已播歌曲 $historyNum"
                        }
                        val spannableString = SpannableString(title)
                        spannableString.setSpan(AbsoluteSizeSpan(DensityUtil.dp(12)), 5,
                            title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(object : MetricAffectingSpan() {
                            override fun updateDrawState(tp: TextPaint) {
                                tp.baselineShift -= DensityUtil.dp(2)
                            }

                            override fun updateMeasureState(tp: TextPaint) {
                                tp.baselineShift -= DensityUtil.dp(2)
                            }
                        }, 5, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        text = spannableString
                        setOnClickListener {
                            mViewBinding.vp.currentItem = index
                        }
                        // Stores the view under its tab index so updateTabTitle can rewrite it in
                        // place.
                        tabTitleViews[index] = this
                    }
                    return pagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
        }
        mViewBinding.tabBar.setNavigator(commonNavigator)
    }

    override fun initView() {
        initTabAdapter()

        TabBarPagerBinder.bind(mViewBinding.tabBar, mViewBinding.vp)
        mViewBinding.vp.apply {
            isUserInputEnabled = true
            // Keeps one neighbouring page alive, which with two tabs holds both lists in memory.
            offscreenPageLimit = 1
            val activity = context as? FragmentActivity
            // The adapter is created only once and only when the dialog's context is a
            // FragmentActivity; with any other context the pager has no pages.
            if (mViewBinding.vp.adapter == null && activity != null) {
                adapter = object : FragmentStateAdapter(activity) {
                    override fun getItemCount(): Int = fragments.size
                    override fun createFragment(position: Int): Fragment = fragments[position]
                    // A stable id per tab type lets FragmentStateAdapter match pages across the
                    // removal in removePlayingFragment rather than by position.
                    override fun getItemId(position: Int): Long {
                        return fragments[position].tabType.hashCode().toLong()
                    }

                    override fun containsItem(itemId: Long): Boolean {
                        return fragments.any { it.tabType.hashCode().toLong() == itemId }
                    }
                }
                LogUtil.logInfo(TAG, "fragments = $fragments   fragments.size = ${fragments.size} ")
            }
        }

        // Reports the current song, when the service exists and has one, each time the view is set
        // up.
        MusicService.getInstance()?.getCurrentSong()?.let {
            MusicTrackUtil.reportPlaylistClick(it)
        }
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        // Observed under TAG. The shared playing list is cleared first, so a later dialog's
        // initData builds only the history tab.
        MusicEvents.getInstance()?.playCompleted?.observe(TAG) {
            LogUtil.logDebug(TAG, "musicHistoryTookOverPlaylist: remove playing fragment")
            PlayingListManager.playingSongs.clear()
            removePlayingFragment()
        }
    }

    /**
     * Writes to historyPosition, so the same call works before and after the playing tab is
     * removed. The text is cached for the rebuild in removePlayingFragment.
     */
    fun updateHistoryCount(count: Int) {
        updateTabTitle(historyPosition, "已播歌曲 $count")
        historyText = "已播歌曲 $count"
    }

    /**
     * Always index 0, because the playing tab is only ever created in first position.
     */
    fun updatePlayingCount(count: Int) {
        updateTabTitle(0, "正在播放 $count")
    }

    override fun supportSkinTheme(): Boolean = true
}
