/*
 * Handles a click on the IAA retain dialog: it records where the exit came from, resets the retain
 * state and starts a reward ad for the chapter passed in. One request id is created for each
 * click. The ad-entrance event and the unlock request share it, so both point to the same ad
 * request. An operation click event then reports the scene and extra parameter given at
 * construction.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.utils.AdRequestIdUtil
import com.dz.business.detail.data.ExitIaaBean
import com.dz.business.detail.data.DetailDataStore
import com.dz.business.detail.layer.PreviewUnlockLayer
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.foundation.base.utils.LogUtil

/**
 * IAA解锁留存弹窗点击回调
 */
class IaaUnlockRetainClickCallback(
    private val activity: NewPlayDetailActivity,
    private val scence: String,
    private val coinInfoExtParam: String
) :
    (ChapterInfoVo, String) -> Unit {
    override fun invoke(data: ChapterInfoVo, speedStr: String) {
        // 退出信息数据
        val exitIaaBean = ExitIaaBean().apply {
            playEnterFrom = "IAA-集数挽留弹窗"
        }
        // The exit bean is stored on PreviewUnlockLayer and the retain state is set to 0 before
        // the ad is requested.
        PreviewUnlockLayer.setExitIaaBean(exitIaaBean)
        DetailDataStore.instance.setIaaRetainState(0)
        // This id is created before both the tracking event and startUnlockRewardAd, so the
        // event's ad_req_id matches the request that is made.
        val adRequestId = AdRequestIdUtil.createRewardAdsRequestId()
        // 广告上报
        DzTrackEvents.instance.hivePv().eventId(709)
            .omap(
                OmapNode().apply {
                    pageName = "二级播放器"
                    ad_pos = "103"
                    ad_req_id = adRequestId
                    clk_type = 1
                }
            )
            .qmap(
                QmapNode().apply {
                    eventType = "ad_entrance_clk"
                }
            )
            .eventName("ad_entrance_clk")
            .track()

        activity.mViewModel.startUnlockRewardAd(
            data,
            null,
            3,
            adRequestId
        )
        DzTrackEvents.instance.operationClick()
            .adJumpBack("IAA集数挽留弹窗点击播放广告")
            .clickScene(scence)
            .extParam(coinInfoExtParam)
            .track()
        LogUtil.d("打印", " iAA 解锁集弹窗 进入广告")
    }
}
