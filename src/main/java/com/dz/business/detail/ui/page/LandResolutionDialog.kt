/*
 * Fills the landscape resolution dialog with book, chapter, download state, available rates and
 * current scene, then opens it with show and dismiss handlers.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.detail.DetailMR
import com.dz.platform.common.router.onDismiss
import com.dz.platform.common.router.onShow

/**
 * 显示横屏清晰度选择Dialog
 */
internal fun NewPlayDetailActivity.showLandResolutionDialog(hasDownloaded: Boolean) {
    // If the router returns no dialog, nothing is shown.
    DetailMR.get().landResolutionDialog()?.apply {
        bookId = getBookInfo()?.bookId
        bookName = getBookInfo()?.bookName
        chapterId = mViewModel.currentChapter?.chapterId
        downLoaded = hasDownloaded
        resolutionRates = getBookInfo()?.content?.resolutionRates
        callback = resolutionCallback
        currentResolution = mViewModel.currentScene
        // Handlers are registered before start().
        onShow(landResolutionConfirm())
            .onDismiss(landResolutionCancel())
            .start()
    }
}
