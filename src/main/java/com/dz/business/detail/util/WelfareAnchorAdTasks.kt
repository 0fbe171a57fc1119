package com.dz.business.detail.util

import android.widget.FrameLayout
import com.dz.platform.ad.sky.SkyAd

/** The close of the shown anchor ad, with the show count taken when it closed. */
internal fun handleAdCloseTask(container: FrameLayout?, showedCount: Int, loader: WelfareAnchorAdLoader, showNewAd: Boolean) {
    loader.handleAdClose(container, showedCount, showNewAd)
}

/** After an anchor ad shows: the next one replaces it once its show time passed. */
internal suspend fun onShowTask(loader: WelfareAnchorAdLoader, ad: SkyAd?) {
    loader.loopLoadAdOnShow(ad)
}

/** The delayed show of the cached anchor ad. */
internal fun showAdTask(
    adContainer: FrameLayout?,
    loader: WelfareAnchorAdLoader,
    csjAdContainer: FrameLayout?,
    fadeInAdAnchorLayoutWithBottom: ((() -> Unit) -> Unit)?
) {
    loader.tryShowWelfareAnchorAdInner(adContainer, csjAdContainer, fadeInAdAnchorLayoutWithBottom)
}
