/*
 * Supplies the arc-shaped tab indicator for this style: it builds an ArcPagerIndicator with a 1dp
 * y offset, returns null when the context is null, and reports the arc style as on.
 */
package com.dz.business.styles.style1

import android.content.Context
import com.dz.business.base.style.StyleService
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.view.tabbar.commonnavigator.indicators.ArcPagerIndicator

class ArcIndicatorStyle : StyleService {
    override fun createArcIndicator(context: Context?): ArcPagerIndicator? {
        return context?.run {
            ArcPagerIndicator(this).apply {
                yOffset = DensityUtil.dp(1f)
            }
        }
    }

    override val isArcStyle: Boolean
        get() = true

}
