package com.dz.business.detail.layer

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.detail.data.ExitIaaBean

/**
 * The trial-watch ("试看") cover of a paid episode (isCharge 5, as TrialCheckCallback reads it). The
 * page's layers ask it whether an episode is a trial one; the cover shows the drama's name and AI
 * notice itself, so the info layer hides while it covers the episode.
 */
class PreviewUnlockLayer {
    /** The cover's state (26 while the unlock-retain dialog is over it, 0 again once it is gone). */
    var uiState = 0
        private set

    fun setPreviewUIState(state: Int) {
        uiState = state
    }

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
