package com.lanvivio.base.data.bean.sky

import com.lanvivio.base.data.bean.AdStrategyMatrixBean
import com.lanvivio.base.data.bean.enums.AdReplaceType

/**
 * 一个代码位的策略（位序里的一项），由聚合服务端下发。
 */
class StrategyInfo {
    var agent_id: String = ""
    var chn_type: String? = null
    var chn_app_id: String? = null
    var chn_app_key: String? = null
    var chn_slot_id: String? = null

    /** 1 为 bidding 代码位 */
    var bidding_type: Int = 0

    /** 策略价格（元） */
    var ecpmYuanStr: String = "0"

    /** bidding 底价（分） */
    var blpr: String? = null
    var brpr: String? = null
    var priceDiscount: Double = 1.0
    var preEcpm: String? = null
    var preCpc: String? = null
    var layer: Int = 0
    var cache_alive_ms: Long = 0
    var imp_time: Int = 0
    var interaction_type: Int = 0
    var trace_id: String? = null
    var tracker: String? = null
    var win_trackers: List<String>? = null
    var thirdPartyWin_trackers: List<String>? = null
    var sdkPriorityMap: Map<String, Int>? = null
    var adRitType: AdReplaceType = AdReplaceType.NORMAL

    /** 广告样式码（SkyStyle.getEnum） */
    var style_type: Int = 0

    /** 模板样式 */
    var mt: Int = 0
    var currentIdIndex: Int = 0
    var mSkyInfo: SkyInfo? = null
    var close_btn_timing: Int = 0
    var closeBtnPosX: Int = 0
    var closeBtnPosY: Int = 0
    var closeBtnSizeW: Int = 0
    var closeBtnSizeH: Int = 0
    var btnBackground: String? = null
    var btnTxtBackground: String? = null
    var bannerBtnStp: Int = 0
    var anchorShowDuration: Int = 0
    var showPictureTitle: Boolean = true
    var showVideoTitle: Boolean = true

    /** 所属的位序矩阵，由 SeriesDataProvider.linkParentNode 关联 */
    @Transient
    var matrixBean: AdStrategyMatrixBean = AdStrategyMatrixBean()

    val isBiddingType: Boolean get() = bidding_type == 1

    val ecpmYuanDouble: Double get() = ecpmYuanStr.toDoubleOrNull() ?: 0.0

    val slotId: String get() = chn_slot_id ?: ""

    fun setMT(templateStyle: Int) {
        mt = templateStyle
    }

    fun isShowPictureTitle(): Boolean = showPictureTitle

    fun isShowVideoTitle(): Boolean = showVideoTitle

    /**
     * 服务端下发的素材展示信息
     */
    class SkyInfo {
        var resShowType: Int = 0
    }
}
