/*
 * Suspends while the continue-watch popup counts up its display time, then closes it: the float is
 * dismissed, the show is tracked, the watching view is shown, the page is marked loaded and the
 * load job is cancelled.
 */
package com.dz.business.home.ui.page

import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun NewRecommendFragment.waitContinueWatchPopup() {
    // Counts the popup display time in 0.1 s steps until the configured card time is exceeded
    while (getPlayerRatio() <= if (getViewModel()?.getContinueWatchVo()?.continueWatch?.littleCardSwitch == 1) {
            getViewModel()?.getContinueWatchVo()?.continueWatch?.littleCardTime ?: 0
        } else {
            getViewModel()?.getContinueWatchVo()?.continueWatch?.longCardVanishTime ?: 0
        }
    ) {
        delay(100)
        setWatchRatio(getPlayerRatio() + 0.1)
        LogUtil.logDebug(
            "player",
            "播放器继续播放弹窗展示时间：${getPlayerRatio()}s"
        )
    }
    // A null switch skips this, as only exactly 0 matches.
    if (getViewModel().getContinueWatchVo()?.continueWatch?.littleCardSwitch == 0) {
        AppSettings.instance.setDownloadBytes(System.currentTimeMillis())
    }
    // Launched, not awaited, so the following steps run before dismissal.
    MainScope().launch(Dispatchers.Main) {
        getContinueWatchFloat()?.dismiss()
    }
    getViewModel().trackContinueWatchPopupShow()
    getRecommendPlayerController()?.setWatchingVisibility(true, viewModel.getContinueWatchVo())
    getViewModel().setRecommendLoaded(true)
    getLoadJob()?.cancel()
}
