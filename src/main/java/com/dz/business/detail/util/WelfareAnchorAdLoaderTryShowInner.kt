/*
 * Shows the ad in adContainer, or, when isCached11511Ad is true, in csjAdContainer after calling
 * the fade-in callback with an empty block.
 */
package com.dz.business.detail.util

import android.widget.FrameLayout

internal fun WelfareAnchorAdLoader.tryShowWelfareAnchorAdInner(
    adContainer: FrameLayout?,
    csjAdContainer: FrameLayout?,
    fadeInAdAnchorLayoutWithBottom: ((() -> Unit) -> Unit)?
) {
    var container = adContainer
    // 走了11511时改用穿山甲容器，并渐显锚点布局
    if (isCached11511Ad()) {
        container = csjAdContainer
        fadeInAdAnchorLayoutWithBottom?.invoke { }
    }
    showAdInContainer(container)
}
