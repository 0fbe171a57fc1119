/*
 * Callback that replays the view model's current chapter, passing false, and does nothing when
 * there is no current chapter or no chapter id.
 */
package com.dz.business.detail.ui.page

class ChapterPlayAction(
    private val activity: NewPlayDetailActivity,
) : () -> Unit {
    override fun invoke() {
        val info = activity.mViewModel.currentChapter
        info?.chapterId?.let { chapterId ->
            activity.mViewModel.playChapter(chapterId, false)
        }
    }
}
