/*
 * Packs every argument of WelfareRVHelper.showRewardAd so the call can be posted as a Runnable and
 * run later, passing each value through unchanged. finishedFlag and indexRef are mutable Ref boxes
 * rather than copied values. Any change showRewardAd makes to them stays visible to whoever holds
 * the same boxes.
 */
package com.dz.business.web.util

import android.app.Activity
import com.lanvivio.base.data.showparam.RewardSkyShowParam
import com.dz.business.base.ad.AdManager
import com.dz.business.web.data.AdShowBean
import kotlin.jvm.internal.Ref

class RewardShowRunnable(
    private val adCallback: AdManager?,
    private val activity: Activity?,
    private val adShowBean: AdShowBean?,
    private val extras: Map<*, *>?,
    private val count: Int?,
    private val items: List<*>?,
    private val finishedFlag: Ref.BooleanRef,
    private val indexRef: Ref.IntRef,
    private val flag: Boolean,
    private val showParam: RewardSkyShowParam?,
    private val helperCallback: WelfareRVHelper.RewardCallback?
) :
    Runnable {

    override fun run() {
        WelfareRVHelper.showRewardAd(
            adCallback,
            activity,
            adShowBean,
            extras,
            count,
            items,
            finishedFlag,
            indexRef,
            flag,
            showParam,
            helperCallback
        )
    }
}
