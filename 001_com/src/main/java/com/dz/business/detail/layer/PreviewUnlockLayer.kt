package com.dz.business.detail.layer

import com.dz.business.base.data.bean.ChapterInfoVo

/**
 * The trial-watch ("试看") cover of a paid episode (isCharge 5, as TrialCheckCallback reads it). The
 * page's layers ask it whether an episode is a trial one; the cover shows the drama's name and AI
 * notice itself, so the info layer hides while it covers the episode.
 */
class PreviewUnlockLayer {
    companion object {
        fun isPreviewUnlock(chapter: ChapterInfoVo): Boolean = chapter.isCharge == 5

        fun isLocked(chapter: ChapterInfoVo): Boolean = isPreviewUnlock(chapter)
    }
}
