package com.dz.business.music.ui.fragment

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.ui.BaseFragment
import com.dz.business.music.databinding.MusicFragmentSongTabBinding
import com.dz.business.music.ui.adapter.LyricAdapter
import com.dz.business.music.utils.LrcParser
import com.dz.business.music.utils.LyricLine
import com.dz.business.music.vm.MusicPlayerVM
import com.dz.business.music.vm.MusicTabVM
import com.dz.foundation.imageloader.loadImage

/**
 * 播放页“歌曲”页：封面（无封面时显示默认封面），下方几行歌词随进度滚动；用户拖动歌词后不再自动滚动，
 * 直到 [resetUserScrolling]。
 */
class MusicSongTabFragment : BaseFragment<MusicFragmentSongTabBinding, MusicTabVM>() {

    override fun getPageId(): String = "music_song_tab"
    override fun getPageName(): String = "\u6b4c\u66f2"

    private val lyricAdapter = LyricAdapter()
    private var lyricLines: List<LyricLine> = emptyList()
    private var isUserScrolling = false

    /** Lets the lyric follow the song again (the player page calls it when this tab is shown). */
    fun resetUserScrolling() {
        isUserScrolling = false
        val idx = lyricAdapter.getSelectedPosition()
        if (idx >= 0) (mViewBinding.rvLyricSong.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(idx, 0)
    }

    override fun initView() {
        mViewBinding.rvLyricSong.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.rvLyricSong.adapter = lyricAdapter
        mViewBinding.rvLyricSong.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) isUserScrolling = true
            }
        })
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        val vm = ViewModelProvider(requireActivity()).get(MusicPlayerVM::class.java)
        vm.currentSong.observe(lifecycleOwner, Observer { song ->
            val cover = song?.coverUrl
            mViewBinding.clCoverDefault.visibility = if (cover.isNullOrEmpty()) View.VISIBLE else View.GONE
            mViewBinding.ivCover.visibility = if (cover.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!cover.isNullOrEmpty()) mViewBinding.ivCover.loadImage(cover)
        })
        vm.lyric.observe(lifecycleOwner, Observer { content ->
            lyricLines = if (content.isNullOrEmpty()) emptyList() else LrcParser.parseLrc(content)
            lyricAdapter.setLines(lyricLines)
            // null: not fetched yet; "" or no timed line: the song has no lyric.
            mViewBinding.tvNoLyric.visibility = if (content != null && lyricLines.isEmpty()) View.VISIBLE else View.GONE
            mViewBinding.rvLyricSong.visibility = if (lyricLines.isEmpty()) View.GONE else View.VISIBLE
        })
        vm.position.observe(lifecycleOwner, Observer { posMs ->
            if (lyricLines.isEmpty()) return@Observer
            val idx = LrcParser.findLineIndex(lyricLines, posMs)
            if (lyricAdapter.updateSelection(idx) && idx >= 0 && !isUserScrolling) {
                (mViewBinding.rvLyricSong.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(idx, 0)
            }
        })
    }
}
