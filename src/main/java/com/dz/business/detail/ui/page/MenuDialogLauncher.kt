/*
 * Fills a menu intent from the activity's book info and from the view model's current chapter and
 * playback state. It then hands the intent to the router along with one callback object per menu
 * event, and each callback sends its action back to this activity.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.detail.DetailMR
import com.dz.platform.common.router.Router

/**
 * 打开二级播放页菜单弹窗（VideoMenuIntent）。
 * hasDownloaded：当前章节是否已下载。
 */
internal fun NewPlayDetailActivity.showMenuDialog(hasDownloaded: Boolean) {
    // When the menu component is unavailable, the dialog is silently not shown.
    val videoMenuIntent = DetailMR.get().showMenuDialogComp() ?: return
    videoMenuIntent.bookId = getBookInfo()?.bookId
    videoMenuIntent.bookName = getBookInfo()?.bookName
    videoMenuIntent.chapterIndex = mViewModel.currentChapter?.chapterIndex
    videoMenuIntent.chapterId = mViewModel.currentChapter?.chapterId
    videoMenuIntent.downLoaded = hasDownloaded
    videoMenuIntent.recVideo = mViewModel.currentChapter?.isRecVideo()
    videoMenuIntent.resolutionRates = getBookInfo()?.content?.resolutionRates
    videoMenuIntent.callback = resolutionCallback
    videoMenuIntent.currentResolution = mViewModel.currentScene
    videoMenuIntent.currentSpeed = mViewModel.playbackRatio

    // Each callback wraps the activity; the open and close callbacks are attached through onIntent
    // and onResult, and nothing is shown until start() runs.
    val videoMenuParams = Router
        .onResult(
            Router.onIntent(videoMenuIntent, MenuDialogOpenCallback(this)),
            MenuDialogCloseCallback(this)
        )
        .onSure(MenuSureCallback(this))
        .onSelect(MenuSelectAction(this))
        .onSpeedSelect(MenuSpeedAction(this))
        .onWxShareSelect(MenuWxShareAction(this))
        .onMomentShareSelect(MenuMomentShareAction(this))

    videoMenuParams.start()
}
