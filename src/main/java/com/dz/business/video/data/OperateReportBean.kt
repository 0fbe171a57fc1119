/*
 * Carries a report result with a status, a message and an optional reward response, and exposes
 * the reward response's ad popup style values through getters. Most of those getters fall back to
 * fixed defaults or null when the reward response is absent, and a debug-only method logs the main
 * fields.
 */
package com.dz.business.video.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.RewardResponse
import com.dz.foundation.base.utils.LogUtil

data class OperateReportBean(
    var status: Int,
    var msg: String,
    val rewardResponse: RewardResponse?,
    var awardNum: Int? = null,
    var count: Int? = null,
    val iaaCoin: Int? = null,
    val coin: Int? = null,
    val nextCoin: Int? = null
) : BaseBean() {
    /**************************************** 获取广告弹窗样式的值 START ****************************************/
    val winTitleDoc: String
        get() {
            // The reward response title is used first, and msg is used when the reward response or
            // its title is null.
            return rewardResponse?.winTitleDoc ?: msg ?: "恭喜，获得免广时长"
        }

    val hotWordsLimit: String?
        get() {
            return rewardResponse?.hotWordsLimit
        }
    val hotWords: String?
        get() {
            return rewardResponse?.hotWords
        }
    val lookAgainFlag: Boolean
        get() {
            // A null reward response and a null flag both yield false.
            return rewardResponse?.lookAgainFlag ?: false
        }
    val lookAgainDoc: String
        get() {
            return rewardResponse?.lookAgainDoc ?: "再看一个"
        }
    val lookAgainContentDoc: String?
        get() {
            return rewardResponse?.lookAgainContentDoc
        }
    val multiBtnConf: kotlin.collections.List<com.dz.business.base.data.bean.MultiBtnConf>?
        get() {
            return rewardResponse?.multiBtnConf
        }
    /**************************************** 获取广告弹窗样式的值 END ****************************************/


    fun printDebugInfo() {
        // Logging runs only in debug mode, and the reward response is written in full even when it
        // is null.
        if (LogUtil.isDebugMode()) {
            LogUtil.d("free_draw_ad_tag", "OperateReportBean: status=$status, msg=$msg, $rewardResponse")
        }
    }
}
