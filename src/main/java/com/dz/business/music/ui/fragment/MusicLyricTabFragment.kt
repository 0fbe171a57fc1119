/*
 * Shows the current track's lyrics in a list that follows playback and keeps the playing line at
 * the vertical middle. Lyric text from the activity-scoped MusicPlayerVM is parsed into lines for
 * LyricAdapter, and each position update selects the matching line and smooth-scrolls to it. After
 * the first layout the list gets top and bottom padding of half its height, and every scroll
 * aligns the item with the padded start, which is the middle. A user drag pauses following:
 * isUserScrolling and resumeTask together block auto-scroll until a delayed task jumps back to the
 * selected line.
 */
package com.dz.business.music.ui.fragment

import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.ui.BaseFragment
import com.dz.business.music.databinding.MusicFragmentLyricTabBinding
import com.dz.business.music.ui.adapter.LyricAdapter
import com.dz.business.music.utils.LrcParser
import com.dz.business.music.utils.LyricLine
import com.dz.business.music.vm.MusicPlayerVM
import com.dz.business.music.vm.MusicTabVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.event.CommonME
import com.dz.platform.common.ui.font.FontStyleManager

class MusicLyricTabFragment : BaseFragment<MusicFragmentLyricTabBinding,MusicTabVM>(){
    companion object {
    }

    override fun getPageId(): String = "music_lyric_tab"
    override fun getPageName(): String = "\u6b4c\u8bcd"
    private val lyricAdapter = LyricAdapter()
    /**
     * Replaced on every lyric emission and read by the position observer; while empty, position
     * updates are ignored.
     */
    private var lyricLines: List<LyricLine> = emptyList()
    /**
     * True from the start of a drag until the list next reports idle or settling; position updates
     * still move the selection but do not scroll.
     */
    private var isUserScrolling = false
    /**
     * Pending resume runnable; while non-null it also blocks auto-scroll, so following stays
     * paused from drag release until the task runs and clears it.
     */
    private var resumeTask: Runnable? = null

    /**
     * fontBig is checked before isLargeFont, so it wins if both are true.
     */
    private fun computeLyricTextSize(): Float {
        return when {
            FontStyleManager.fontBig() -> 19f
            FontStyleManager.isLargeFont() -> 18f
            else -> 16f
        }
    }

    // Re-centers the current line 3 s after the user stopped scrolling.
    private fun postResumeScroll() {
        // Stored so a new drag can cancel it and so the position observer can see that a resume is
        // pending.
        val task = Runnable { resumeScrollAfterDelay() }
        resumeTask = task
        mViewBinding.rvLyric.postDelayed(task, 3000L)
    }

    private fun resumeScrollAfterDelay() {
        // The delayed task can fire after the view is gone; resumeTask is still cleared so it does
        // not keep auto-scroll blocked.
        if (!isAdded || view == null) {
            resumeTask = null
            return
        }
        val idx = lyricAdapter.getSelectedPosition()
        // A negative index means no selection, so nothing moves; otherwise it jumps without
        // animation, offset 0 placing the line's top at paddingTop.
        if (idx >= 0) {
            (mViewBinding.rvLyric.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(idx, 0)
            LogUtil.logDebug("MusicLyricTabFragment", "resumeScroll after 3s idx=$idx")
        }
        resumeTask = null
    }

    fun scrollToCurrentLyric() {
        val idx = lyricAdapter.getSelectedPosition()
        val h = mViewBinding.rvLyric.height
        val p = mViewBinding.rvLyric.paddingTop
        if (idx < 0) return
        // Zero padding means scrollToCurrentLyricOnLayout has not run yet, so aligning now would
        // put the line at the top edge rather than the middle.
        if (p <= 0) return
        mViewBinding.rvLyric.post {
            scrollToLyricIndex(idx)
        }
    }

    private fun scrollToLyricIndex(targetIndex: Int) {
        val lm = mViewBinding.rvLyric.layoutManager as? LinearLayoutManager
        if (lm == null) {
            LogUtil.logError("MusicLyricTabFragment", "scrollToCurrentLyric abort: layoutManager null")
            return
        }
        // Stops any running smooth scroll so it cannot carry the list away after the jump.
        mViewBinding.rvLyric.stopScroll()
        lm.scrollToPositionWithOffset(targetIndex, 0)
    }

    private fun smoothScrollLyricToCenter(recyclerView: RecyclerView, targetIndex: Int) {
        val paddingTop = recyclerView.paddingTop
        if (paddingTop <= 0) return
        LogUtil.logDebug(
            "MusicLyricTabFragment",
            "smoothScrollLyricToCenter start: idx=$targetIndex paddingTop=$paddingTop scrollState=${recyclerView.scrollState}"
        )
        // SNAP_TO_START aligns the target with the start after top padding, so with half-height
        // padding the line settles at the middle.
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            // Milliseconds per pixel; at 480 dpi this is 150/480 = 0.3125, so an 800 px move takes
            // about 250 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 150f / displayMetrics.densityDpi
            }

            override fun onStop() {
                super.onStop()
                LogUtil.logDebug("MusicLyricTabFragment", "smoothScrollLyricToCenter stopped: idx=$targetIndex")
            }
        }
        scroller.targetPosition = targetIndex
        recyclerView.layoutManager?.startSmoothScroll(scroller)
    }

    /**
     * Mode 2 gives 19 sp and 1 gives 18 sp; any other value falls back to 16 sp. Lyric lines are
     * redrawn by refresh, while the notice is resized only if it is showing.
     */
    private fun updateUiStyleMode(mode: Int) {
        val size = when (mode) {
            2 -> 19f
            1 -> 18f
            else -> 16f
        }
        lyricAdapter.refresh()
        if (mViewBinding.tvNoLyric.visibility == View.VISIBLE) {
            mViewBinding.tvNoLyric.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        }
        LogUtil.logDebug("MusicLyricTabFragment", "updateUiStyleMode mode=$mode")
    }

    private fun scrollToCurrentLyricOnLayout() {
        // With a height of 1200 px, 600 px of padding goes on each side, so even the first and
        // last lines can reach the middle.
        val half = mViewBinding.rvLyric.height / 2
        mViewBinding.rvLyric.setPadding(0, half, 0, half)
        val idx = lyricAdapter.getSelectedPosition()
        if (idx >= 0) {
            mViewBinding.rvLyric.stopScroll()
            (mViewBinding.rvLyric.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(idx, 0)
        } else {
            LogUtil.logDebug("MusicLyricTabFragment", "initView initial scroll skip: idx=$idx")
        }
    }

    override fun initView() {
        mViewBinding.rvLyric.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.rvLyric.adapter = lyricAdapter
        mViewBinding.rvLyric.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isUserScrolling = true
                        // A new drag cancels the pending resume, so the 3 s delay counts from the
                        // latest release.
                        resumeTask?.let { recyclerView.removeCallbacks(it) }
                        resumeTask = null
                        LogUtil.logDebug("MusicLyricTabFragment", "userScroll started")
                    }
                    // SETTLING is included, so after a fling the delay starts at release rather
                    // than when the fling ends.
                    RecyclerView.SCROLL_STATE_IDLE,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        if (isUserScrolling) {
                            isUserScrolling = false
                            postResumeScroll()
                        }
                    }
                }
            }
        })
        // Posted so the list has been measured; before layout its height is 0 and the padding
        // would be 0.
        mViewBinding.rvLyric.post { scrollToCurrentLyricOnLayout() }
    }

    override fun initData() {
    }

    override fun initListener() {
    }


    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        CommonME.get().uiStyleModeChanged().observe(lifecycleTag, Observer {
            updateUiStyleMode(it)
        })
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        val vm = ViewModelProvider(requireActivity()).get(MusicPlayerVM::class.java)
        vm.loadState.observe(lifecycleOwner, Observer {
            // The value is used as an ARGB colour: clearing the alpha byte keeps the RGB, for
            // example 0xFF1A1A1A becomes 0x001A1A1A, so each fade runs from the opaque colour to
            // the same colour fully transparent.
            val transparent = it and 0x00FFFFFF
            mViewBinding.vLyricFadeTop.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(it, transparent)
            )
            mViewBinding.vLyricFadeBottom.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(transparent, it)
            )
        })
        vm.lyric.observe(lifecycleOwner, Observer {
            val content = it
            // Null or empty text yields no lines without calling the parser.
            lyricLines = if (content.isNullOrEmpty()) emptyList() else LrcParser.parseLrc(content)
            lyricAdapter.setLines(lyricLines)
            val empty = lyricLines.isEmpty()
            // The notice shows only when text arrived but produced no lines, such as an empty
            // string; null hides it.
            mViewBinding.tvNoLyric.visibility =
                if (content == null || !empty) View.GONE else View.VISIBLE
            if (content != null && empty) {
                mViewBinding.tvNoLyric.setTextSize(TypedValue.COMPLEX_UNIT_SP, computeLyricTextSize())
            }
            LogUtil.logDebug(
                "MusicLyricTabFragment",
                "lyricContent updated 纯歌词 lrc_len=${content?.length} lines=${lyricLines.size}"
            )
            if (lyricLines.isNotEmpty()) {
                // With no position yet this uses 0 ms, and the initial line is jumped to directly
                // rather than animated.
                val posMs = vm.position.value ?: 0L
                val idx = LrcParser.findLineIndex(lyricLines, posMs)
                if (idx >= 0) {
                    lyricAdapter.updateSelection(idx)
                    mViewBinding.rvLyric.post {
                        mViewBinding.rvLyric.stopScroll()
                        (mViewBinding.rvLyric.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(idx, 0)
                    }
                    LogUtil.logDebug(
                        "MusicLyricTabFragment",
                        "lyricContent loaded: posMs=$posMs scrollTo idx=$idx"
                    )
                }
            }

        })
        vm.position.observe(lifecycleOwner, Observer { posMs ->
            if (lyricLines.isNotEmpty()) {
                val idx = LrcParser.findLineIndex(lyricLines, posMs)
                // Scrolling only on a real change keeps repeated ticks within one line from
                // restarting the scroller.
                val changed = lyricAdapter.updateSelection(idx)
                // Skipped during a drag and while a resume is pending; the selection still
                // updates, and the resume task later jumps to it.
                if (changed && idx >= 0 && !isUserScrolling && resumeTask == null) {
                    LogUtil.logDebug(
                        "MusicLyricTabFragment",
                        "progressMs changed: idx=$idx posMs=$posMs, smoothScrollToCenter"
                    )
                    smoothScrollLyricToCenter(mViewBinding.rvLyric, idx)
                }
            }
        })
    }
}
