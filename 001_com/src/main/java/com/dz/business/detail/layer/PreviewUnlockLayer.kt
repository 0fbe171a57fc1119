package com.dz.business.detail.layer

import com.dz.business.base.data.bean.ChapterInfoVo

/**
 * The trial-watch ("试看") cover of a paid episode. The page's layers ask it whether an episode is
 * a trial one (isCharge 4: it plays a while before it locks) or locked (isCharge 1: it plays only once
 * unlocked); they hide while it covers the episode.
 */
class PreviewUnlockLayer {
    companion object {
        fun isPreviewUnlock(chapter: ChapterInfoVo): Boolean = chapter.isCharge == 4

        fun isLocked(chapter: ChapterInfoVo): Boolean = chapter.isCharge == 1
    }
}
