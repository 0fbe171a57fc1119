/*
 * Waits 2000 ms, then calls showAd; cancelling during the delay skips it.
 */
package com.dz.business.detail.presenter

import kotlinx.coroutines.delay

internal suspend fun showBannerAdAfterDelay(presenter: NewBannerAdPresenter) {
    // 延迟2秒后显示广告
    delay(2000)
    presenter.showAd()
}
