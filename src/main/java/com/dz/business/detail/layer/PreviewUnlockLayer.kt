package com.dz.business.detail.layer

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.detail.data.ExitIaaBean
import com.dz.business.detail.databinding.DetailLayerPreviewUnlockBinding
import com.dz.business.video.enums.GestureType
import com.dz.business.video.enums.PlayState

/**
 * The trial-watch ("试看") cover of a paid episode (isCharge 5, as TrialCheckCallback reads it). The
 * page's layers ask it whether an episode is a trial one; the cover shows the drama's name and AI
 * notice itself, so the info layer hides while it covers the episode. Its mask and unlock rows
 * stay hidden: nothing in the page gives their words, coins or times.
 */
class PreviewUnlockLayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DetailBaseLayer<DetailLayerPreviewUnlockBinding, ChapterInfoVo>(context, attrs, defStyleAttr) {
    /** The cover's state (26 while the unlock-retain dialog is over it, 0 again once it is gone). */
    var uiState = 0
        private set

    fun setPreviewUIState(state: Int) {
        uiState = state
    }

    /** The episode shown and its drama (1131's info, else the episode's own). */
    fun bindData(videoInfo: VideoInfoVo, chapter: ChapterInfoVo) {
        super.bindData(chapter)
        mViewBinding.tvBookName.text = videoInfo.bookName
        mViewBinding.aiComp.bindData(videoInfo)
        mViewBinding.aiComp.visibility = if (videoInfo.aiDramaPrompt.isNullOrEmpty()) GONE else VISIBLE
        refreshView()
    }

    override fun refreshView() {
        visibility = if (mData?.let { isPreviewUnlock(it) } == true) VISIBLE else GONE
    }

    override fun initView() {
        mViewBinding.groupMask.visibility = GONE
        mViewBinding.groupUnlock.visibility = GONE
        mViewBinding.progressBar.visibility = GONE
    }

    override fun initData() {}

    override fun initListener() {}

    override fun getBaseLayerListener(): BaseLayerListener? = null

    override fun onGestureStart(gesture: GestureType) {}

    override fun onPlayStateChanged(playState: PlayState) {}

    override fun onSpeedPressTipStart() {}

    override fun onSpeedPressTipEnd() {}

    companion object {
        /** Where the viewer came to the IAA unlock from (the retain dialog's click sets it before the ad). */
        var exitIaaBean: ExitIaaBean? = null
            private set

        fun setExitIaaBean(bean: ExitIaaBean?) {
            exitIaaBean = bean
        }

        fun isPreviewUnlock(chapter: ChapterInfoVo): Boolean = chapter.isCharge == 5

        fun isLocked(chapter: ChapterInfoVo): Boolean = isPreviewUnlock(chapter)
    }
}
