/*
 * Lets the banner presenter ask whether the current chapter is a trial episode; when there is no
 * current chapter, the answer is false.
 */
package com.dz.business.detail.ui.page

import com.dz.business.detail.presenter.NewBannerAdPresenter

/** 底部广告回调：当前章节 isCharge 为 5 时返回 true。 */
internal class TrialCheckCallback(private val activity: NewPlayDetailActivity) :
    NewBannerAdPresenter.TrialCallback {
    override fun isTrialEpisode(): Boolean {
        return activity.mViewModel.currentChapter?.isCharge == 5
    }
}
