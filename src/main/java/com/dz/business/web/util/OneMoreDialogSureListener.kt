/*
 * Handles the confirm button of the watch-another-ad dialog. It creates a reward-ad request id,
 * sends the click events, then starts the next reward video through WelfareRVHelper. The same id
 * goes into event 709 and into config before playback, so the click record and the ad request
 * share one id. The constructor arguments are passed on to showRewardVideo unchanged.
 */
package com.dz.business.web.util

import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.track.PageNameProvider
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.base.ui.component.BaseComp
import com.dz.business.base.utils.AdRequestIdUtil
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.business.web.data.AdShowBean
import com.dz.foundation.base.utils.LogUtil

/**
 * 再看一个弹窗确定按钮回调类
 */
class OneMoreDialogSureListener(
    private val adPositionList: List<Int>,
    private val taskInfo: Int?,
    private val isSelfRenderRVShow: Boolean,
    private val config: AdShowBean,
    private val webviewComp: BaseComp,
    private val loadConfigs: List<Any>,
    private val trackParams: Map<String, Any?>,
    private val index: Int,
    private val handleAdByNative: Boolean?
) : Function3<BaseDialogComp<*, *>, String, Boolean, Unit> {
    override fun invoke(dialog: BaseDialogComp<*, *>, btnName: String, isBehaviorStyle: Boolean) {

        LogUtil.logDebug("test", "mViewBinding.tvClaim.onSure")
        LogUtil.logAd("WelfareRVHelper", "点击再看一个")
        // The id is created before the size check, so playback gets an id even when tracking is
        // skipped.
        val adRqId = AdRequestIdUtil.createRewardAdsRequestId()
        // Tracking needs a second ad position. With one or zero entries, no event is sent and only
        // the video is shown.
        if (adPositionList.size > 1) {
            // 激励广告入口点击
            DzTrackEvents.instance.hivePv().eventId(709)
                .omap(
                    OmapNode().apply {
                        ad_type = "20"
                        ad_pos = adPositionList.getOrNull(1).toString()
                        rgts = AppSettings.getRgts()
                        nowChTime = AppSettings.getNowChTime()
                        origin = BBaseMC.getFlyKey()
                        originName = BBaseMC.getWelfarePageLabel()
                        channelId = "flzx"
                        channelName = "福利中心"
                        ad_req_id = adRqId
                        pageName = (webviewComp.activity as? PageNameProvider)?.pageName
                        clk_type = 1
                    }
                )
                .qmap(QmapNode().apply {
                    this.eventType = "ad_entrance_clk"
                })
                .eventName("ad_entrance_clk").track()
            // 激励广告入口点击
            DzTrackEvents.instance.motivateEntranceClick()
                .positionId("${taskInfo ?: adPositionList.getOrNull(1)}")
                .track()
            // 弹窗点击
            DzTrackEvents.instance.welfarePopupClick()
                .popupName("再看一个弹窗")
                .buttonName("领取奖励")
                .enterType(if (btnName.startsWith("自动")) "自动进广" else "手动进广")
                .fromPage(if (isSelfRenderRVShow) "广告页" else "福利页")
                .popupStyle(if (isBehaviorStyle) "行为激励样式" else "激励视频样式")
                .popupPosition("居中弹窗").track()

        }

        // This must be set before showRewardVideo reads config, so the tracked and requested ids
        // match.
        config.ad_req_id = adRqId
        WelfareRVHelper.showRewardVideo(
            webviewComp, config, adPositionList, loadConfigs, trackParams,
            index, true, isSelfRenderRVShow, handleAdByNative = handleAdByNative
        )
    }
}
