/*
 * Builds the IAA retain dialog intent from the current view model state and attaches show,
 * dismiss, close and click callbacks before starting it. The show, close and click callbacks all
 * get the same scene and extra parameter, so their exposure and click events report matching
 * values.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.detail.DetailMR
import com.dz.platform.common.router.onDismiss
import com.dz.platform.common.router.onShow

/**
 * IAA解锁留存弹窗路由
 */
internal fun NewPlayDetailActivity.showIaaUnlockRetainIntent(
    unlocks: Int, notComplete: Boolean?, type: Int, scence: String, coinInfoExtParam: String
) {
    DetailMR.instance().iaaUnlockRetain()
        .apply {
            // These values are read from the view model when the intent is built, not when the
            // dialog appears.
            configVo = mViewModel.getConfigVo()
            unlockChapterSize = unlocks
            chapterInfoVo = mViewModel.getCurrentChapterInfo()
            // A null notComplete is treated as false.
            onAdNotComplete = notComplete ?: false
        }.run {
            onShow(
                IaaUnlockRetainShowCallback(
                    type, this@showIaaUnlockRetainIntent, scence, coinInfoExtParam
                )
            )
            onDismiss(
                IaaUnlockRetainDismissCallback(
                    this@showIaaUnlockRetainIntent
                )
            )
            onClose(
                IaaUnlockRetainCloseCallback(
                    this@showIaaUnlockRetainIntent, scence, coinInfoExtParam
                )
            ).onClick(
                IaaUnlockRetainClickCallback(
                    this@showIaaUnlockRetainIntent, scence, coinInfoExtParam
                )
            )
        }.start()

}
