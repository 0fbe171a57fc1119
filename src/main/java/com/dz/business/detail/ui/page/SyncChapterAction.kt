/*
 * Callback with no arguments that only calls the view model's syncChapterToIntent.
 */
package com.dz.business.detail.ui.page

/** 委托 ViewModel 同步当前章节。 */
internal class SyncChapterAction(private val activity: NewPlayDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.syncChapterToIntent()
    }
}
