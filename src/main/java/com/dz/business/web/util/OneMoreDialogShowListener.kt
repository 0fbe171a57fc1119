/*
 * Tracks exposure when the watch-another-ad dialog is shown. It logs the ad id, then sends
 * page-view event 707 with an omap of ad position, registration and origin fields and an
 * ad_entrance_exp qmap. Those fields are read from AppSettings and BBaseMC at show time, not at
 * construction, so they reflect the current state.
 */
package com.dz.business.web.util

import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.track.PageNameProvider
import com.dz.business.base.ui.component.BaseComp
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.business.web.data.AdShowBean
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.base.ui.dialog.PDialogComponent

/**
 * 再看一个弹窗曝光回调类
 */
class OneMoreDialogShowListener(
    private val config: AdShowBean,
    private val adPositionList: List<Int>,
    private val webviewComp: BaseComp
) : Function1<PDialogComponent<*>, Unit> {
    override fun invoke(dialog: PDialogComponent<*>) {
        LogUtil.logAd("WelfareRVHelper", "再看一个弹窗onShow adId:${config.adId}")
        LogUtil.logDebug("test", "mViewBinding.tvClaim.onShow")
        DzTrackEvents.instance.hivePv().eventId(707)
            .omap(
                OmapNode().apply {
                    ad_type = "20"
                    // Uses the second configured position. With fewer than two entries, getOrNull
                    // gives null and toString reports the text "null".
                    ad_pos = adPositionList.getOrNull(1).toString()
                    rgts = AppSettings.getRgts()
                    nowChTime = AppSettings.getNowChTime()
                    origin = BBaseMC.getFlyKey()
                    originName = BBaseMC.getWelfarePageLabel()
                    channelId = "flzx"
                    channelName = "福利中心"
                    // The page name is null when the hosting activity is not a PageNameProvider.
                    pageName = (webviewComp.activity as? PageNameProvider)?.pageName
                }
            )
            .qmap(QmapNode().apply {
                this.eventType = "ad_entrance_exp"
            })
            .eventName("ad_entrance_exp")
            .track()
    }
}
