package com.dz.business.base.detail.intent

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.ContinuousConfigVo
import com.dz.platform.common.router.DialogRouteIntent

/** The dialog that keeps a user in the ad unlock: what a click on the unlock button and a close do. */
class IaaUnlockRetainIntent : DialogRouteIntent() {
    var configVo: ContinuousConfigVo? = null
    var unlockChapterSize: Int = 0
    var chapterInfoVo: ChapterInfoVo? = null

    /** Whether the last ad was left before it ended (the button then offers to watch again). */
    var onAdNotComplete: Boolean = false

    private var clickBlock: ((ChapterInfoVo, String) -> Unit)? = null
    private var closeBlock: (() -> Unit)? = null

    fun onClick(block: (ChapterInfoVo, String) -> Unit): IaaUnlockRetainIntent {
        clickBlock = block
        return this
    }

    fun onClose(block: () -> Unit): IaaUnlockRetainIntent {
        closeBlock = block
        return this
    }

    fun doOnClick(chapter: ChapterInfoVo, source: String) {
        clickBlock?.invoke(chapter, source)
    }

    fun doOnClose() {
        closeBlock?.invoke()
    }
}
