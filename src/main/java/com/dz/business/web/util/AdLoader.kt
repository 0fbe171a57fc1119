/*
 * Declares a single operation for loading an ad with a unit id into an optional container.
 */
package com.dz.business.web.util

import android.app.Activity
import android.view.ViewGroup

/**
 * 广告加载接口
 */
interface AdLoader {
    fun loadAd(activity: Activity, adContainer: ViewGroup?, adUnitId: String, isNeedAd: Boolean? = true
    )
}
