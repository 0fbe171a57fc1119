/*
 * Extends the shared ad and media listener contracts with onReward, whose empty default body lets
 * implementers skip it.
 */
package com.oblatix.adsdk.biz.rewardvideo

import androidx.annotation.Keep

import com.oblatix.adsdk.biz.OblatixAdInfo
import com.oblatix.adsdk.biz.OblatixAdListener
import com.oblatix.adsdk.biz.OblatixAdMediaListener

@Keep
interface OblatixRewardVideoAdListener:OblatixAdListener,OblatixAdMediaListener {
    /**
     *  奖励回调
     */
    fun onReward(adInfo: OblatixAdInfo){
    }
}
